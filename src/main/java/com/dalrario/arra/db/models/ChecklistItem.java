package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

/**
 * Checklist item identified by its name. criteria is the number of days after the reporting start
 * date by which the item is due; message is worked out on each lookup and not stored.
 */
public class ChecklistItem extends BaseAuditModel implements Serializable {

  private static final long serialVersionUID = 6385130402871766092L;

  private String name;

  private String status;

  private String criteria;

  private String detailsLink;

  private transient String message;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getCriteria() {
    return criteria;
  }

  public void setCriteria(String criteria) {
    this.criteria = criteria;
  }

  public String getDetailsLink() {
    return detailsLink;
  }

  public void setDetailsLink(String detailsLink) {
    this.detailsLink = detailsLink;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

}
