package com.dalrario.arra.db.models;

import java.io.Serializable;

/**
 * Name of an uploaded file under a ReportingElement; the file itself lies in the upload folder.
 */
public class ReportingActivityAttachment extends ReportingElementBase implements Serializable {

  private static final long serialVersionUID = -1847568578624925243L;

  private String attachment;

  public String getAttachment() {
    return attachment;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }

}
