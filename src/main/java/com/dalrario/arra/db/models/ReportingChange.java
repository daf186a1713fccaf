/*
 * Child record of a ReportingElement describing a change in approach: the new and previous
 * approach, the reason, a status flag and an approval date.
 */
package com.dalrario.arra.db.models;

import java.io.Serializable;
import java.util.Date;

public class ReportingChange extends ReportingElementBase implements
    Serializable {

  private static final long serialVersionUID = -1847568578624925243L;

  private String changeInApproach;

  private String previousApproach;

  private String reasonForChange;

  /**
   * Being a boxed Boolean, this can be null as well as true or false, so it must be checked before
   * unboxing.
   */
  private Boolean status;

  /**
   * The setter keeps the caller's Date object itself, so later changes to that object show up
   * here.
   */
  private Date approvalDate;

  public String getChangeInApproach() {
    return this.changeInApproach;
  }

  public void setChangeInApproach(String changeInApproach) {
    this.changeInApproach = changeInApproach;
  }

  public String getPreviousApproach() {
    return this.previousApproach;
  }

  public void setPreviousApproach(String previousApproach) {
    this.previousApproach = previousApproach;
  }

  public String getReasonForChange() {
    return this.reasonForChange;
  }

  public void setReasonForChange(String reasonForChange) {
    this.reasonForChange = reasonForChange;
  }

  public Boolean getStatus() {
    return this.status;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

  public Date getApprovalDate() {
    return this.approvalDate;
  }

  public void setApprovalDate(Date approvalDate) {
    this.approvalDate = approvalDate;
  }

}
