/*
 * Child record of a ReportingElement that adds accomplishment text and comments to the report
 * element link, activity id and deleted flag it inherits from ReportingElementBase.
 */
package com.dalrario.arra.db.models;

import java.io.Serializable;

public class ReportingAccomplishment extends ReportingElementBase implements
    Serializable {

  private static final long serialVersionUID = -1847568578624925243L;

  private String accomplishment;
  private String comments;

  public String getAccomplishment() {
    return accomplishment;
  }

  public void setAccomplishment(String accomplishment) {
    this.accomplishment = accomplishment;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

}
