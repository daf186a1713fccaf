package com.dalrario.arra.db.models;

import java.io.Serializable;

/**
 * Anticipated problem under a ReportingElement, with the action to resolve it. status is boxed: only
 * an explicit true counts as completed.
 */
public class ReportingIssue extends ReportingElementBase implements Serializable {

  private static final long serialVersionUID = -1847568578624925243L;

  private String issue;

  private String resolution;

  private Boolean status;

  public String getIssue() {
    return issue;
  }

  public void setIssue(String issue) {
    this.issue = issue;
  }

  public String getResolution() {
    return resolution;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }

  public Boolean getStatus() {
    return status;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

}
