/*
 * Audited model pairing an organization id with a wbsCode string. It holds the id as a Long rather
 * than an Organization reference, so nothing here loads or checks the organization itself.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

public class OrganizationWBSMapping extends BaseAuditModel implements
    Serializable {

  private static final long serialVersionUID = -1847568678624965243L;

  private Long organizationId;

  private String wbsCode;

  public Long getOrganizationId() {
    return this.organizationId;
  }

  public void setOrganizationId(Long organizationId) {
    this.organizationId = organizationId;
  }

  public String getWbsCode() {
    return this.wbsCode;
  }

  public void setWbsCode(String wbsCode) {
    this.wbsCode = wbsCode;
  }

}
