package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

/**
 * Audit entry: an action type (one of the ARRAConstants AUDIT_ST_* tags), its text, the acting user
 * and, where there is one, the reporting element it concerns.
 */
public class AuditInfo extends BaseAuditModel implements Serializable {

  private static final long serialVersionUID = -2381936225415917541L;

  private String actionType;

  private String info;

  private String actionBy;

  private ReportingElement reportElement;

  public String getActionType() {
    return actionType;
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public String getActionBy() {
    return actionBy;
  }

  public void setActionBy(String actionBy) {
    this.actionBy = actionBy;
  }

  public ReportingElement getReportElement() {
    return reportElement;
  }

  public void setReportElement(ReportingElement reportElement) {
    this.reportElement = reportElement;
  }

}
