package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

/**
 * Maps an organization, held only by its Long id, to a participant activity code of the schedule.
 */
public class OrganizationActCodeMapping extends BaseAuditModel implements
    Serializable {

  private static final long serialVersionUID = -1847568678624965244L;

  private Long organizationId;

  private String activityCode;

  public Long getOrganizationId() {
    return this.organizationId;
  }

  public void setOrganizationId(Long organizationId) {
    this.organizationId = organizationId;
  }

  public String getActivityCode() {
    return this.activityCode;
  }

  public void setActivityCode(String activityCode) {
    this.activityCode = activityCode;
  }

}
