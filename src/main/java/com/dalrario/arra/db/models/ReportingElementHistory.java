/*
 * Persisted review comment that points back to its element and carries the audit fields of
 * BaseAuditModel. The review test reads these entries through the element's history, where each
 * approve or reject adds one, so an approve followed by a reject leaves two.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;
import java.util.Date;

/**
 * One review comment on a ReportingElement: who wrote it, when, and what.
 */
public class ReportingElementHistory extends BaseAuditModel implements Serializable {

  private static final long serialVersionUID = 4212536931214571863L;

  /**
   * The back-reference to the element the comment belongs to; it is the only link between the two
   * held in this class.
   */
  private ReportingElement reportElement;

  private String comments;

  private String commentsBy;

  private Date commentDate;

  public ReportingElement getReportElement() {
    return reportElement;
  }

  public void setReportElement(ReportingElement reportElement) {
    this.reportElement = reportElement;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public String getCommentsBy() {
    return commentsBy;
  }

  public void setCommentsBy(String commentsBy) {
    this.commentsBy = commentsBy;
  }

  public Date getCommentDate() {
    return commentDate;
  }

  public void setCommentDate(Date commentDate) {
    this.commentDate = commentDate;
  }

}
