package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

/**
 * Reporting template identified by its name, naming the IValidator class that checks an upload made
 * for it.
 */
public class ElementTemplate extends BaseAuditModel implements Serializable {

  private static final long serialVersionUID = -5735021563358127164L;

  private String name;

  private String validationClass;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValidationClass() {
    return validationClass;
  }

  public void setValidationClass(String validationClass) {
    this.validationClass = validationClass;
  }

}
