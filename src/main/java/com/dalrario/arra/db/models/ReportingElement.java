/*
 * Central report record with a name, organization, cycle date, current status, owner, reviewer,
 * color, comments and a percentage flag, plus sets of changes, issues, activities, milestones,
 * attachments, accomplishments and history entries. The change, activity, milestone and
 * accomplishment children point back through ReportingElementBase.reportElement. Nothing here sets
 * that link when a child is added to a set, so callers must set both sides.
 * ProjectManagementAction reads cycleDate and queries on currentStatus.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;
import com.dalrario.db.platform.model.Organization;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ReportingElement extends BaseAuditModel implements Serializable {

  private static final long serialVersionUID = -1847568578624925243L;

  private String name;

  /**
   * Compared as text with the ARRAConstants status values; for example, the query in
   * ProjectManagementAction excludes New.
   */
  private String currentStatus;

  private String ownedBy;

  private Organization organization;

  private String reviewedBy;

  private String color;

  private Date cycleDate;

  private String comments;
  
  /**
   * A primitive, so it defaults to false and cannot be null. Its accessors are named
   * getIsPercentage and setIsPercentage.
   */
  private boolean isPercentage;

  /**
   * Transient, so it is not serialized. getOrgName refills it from organization when one is set.
   */
  private transient String orgName;

  /**
   * Every set starts empty rather than null, so getters return a usable set unless a setter was
   * given null. Setters keep the caller's set itself rather than a copy.
   */
  private Set<ReportingChange> changes = new HashSet<ReportingChange>();

  private Set<ReportingIssue> issues = new HashSet<ReportingIssue>();

  /** Reporting Activities **/
  private Set<ReportingActivity> activities = new HashSet<ReportingActivity>();

  private Set<ReportingMilestone> milestones = new HashSet<ReportingMilestone>();

  private Set<ReportingActivityAttachment> attachments = new HashSet<ReportingActivityAttachment>();

  private Set<ReportingAccomplishment> accomplishments = new HashSet<ReportingAccomplishment>();

  public Set<ReportingActivity> getActivities() {
    return activities;
  }

  public void setActivities(Set<ReportingActivity> activities) {
    this.activities = activities;
  }

  public Set<ReportingAccomplishment> getAccomplishments() {
    return accomplishments;
  }

  public void setAccomplishments(Set<ReportingAccomplishment> accomplishments) {
    this.accomplishments = accomplishments;
  }

  private Set<ReportingElementHistory> history = new HashSet<ReportingElementHistory>();

  public Set<ReportingElementHistory> getHistory() {
    return this.history;
  }

  public void setHistory(Set<ReportingElementHistory> history) {
    this.history = history;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCurrentStatus() {
    return currentStatus;
  }

  public void setCurrentStatus(String currentStatus) {
    this.currentStatus = currentStatus;
  }

  public String getOwnedBy() {
    return ownedBy;
  }

  public void setOwnedBy(String ownedBy) {
    this.ownedBy = ownedBy;
  }

  public String getReviewedBy() {
    return reviewedBy;
  }

  public void setReviewedBy(String reviewedBy) {
    this.reviewedBy = reviewedBy;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public Organization getOrganization() {
    return organization;
  }

  public void setOrganization(Organization organization) {
    this.organization = organization;
  }

  /**
   * When an organization is set, its name overwrites any value from setOrgName; otherwise the
   * stored value is returned.
   */
  public String getOrgName() {
    if (organization != null) {
      orgName = organization.getName();
    }
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public Date getCycleDate() {
    return cycleDate;
  }

  public void setCycleDate(Date cycleDate) {
    this.cycleDate = cycleDate;
  }

  public Set<ReportingChange> getChanges() {
    return changes;
  }

  public void setChanges(Set<ReportingChange> changes) {
    this.changes = changes;
  }

  public Set<ReportingIssue> getIssues() {
    return issues;
  }

  public void setIssues(Set<ReportingIssue> issues) {
    this.issues = issues;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public Set<ReportingActivityAttachment> getAttachments() {
    return this.attachments;
  }

  public void setAttachments(Set<ReportingActivityAttachment> attachments) {
    this.attachments = attachments;
  }

  public Set<ReportingMilestone> getMilestones() {
    return this.milestones;
  }

  public void setMilestones(Set<ReportingMilestone> milestones) {
    this.milestones = milestones;
  }

  public boolean getIsPercentage(){
	  return isPercentage;
  }
  
  public void setIsPercentage(boolean val){
	  this.isPercentage=val;
  }
}
