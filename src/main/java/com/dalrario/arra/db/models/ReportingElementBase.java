/*
 * Common parent of the per-element child records. It holds the back reference to their
 * ReportingElement, a string activity id and a Boolean isDeleted, which may be null and must be
 * checked before unboxing.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

public class ReportingElementBase extends BaseAuditModel implements
    Serializable {

  private static final long serialVersionUID = 1294193974139511479L;

  private ReportingElement reportElement;

  private String activityId;

  private Boolean isDeleted;

  public Boolean getIsDeleted() {
    return isDeleted;
  }

  public void setIsDeleted(Boolean isDeleted) {
    this.isDeleted = isDeleted;
  }

  public ReportingElement getReportElement() {
    return reportElement;
  }

  public void setReportElement(ReportingElement reportElement) {
    this.reportElement = reportElement;
  }

  public String getActivityId() {
    return this.activityId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

}
