/*
 * Serializable carrier of seven text fields for one change of approach, with plain getters and
 * setters and no checks, so every field is null until set. Like the accomplishment rows, each row
 * keeps its activity and organization as text rather than as references.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * One change-in-approach row of the monthly progress report. approvedBy holds Yes or No, and
 * comments holds the formatted approval date.
 */
public class ArraApproachChanges implements Serializable {

	private static final long serialVersionUID = 6087319911390517247L;
	private String previousApproach;
	private String approachChange;
	private String reasonForChange;
	/**
	 * Typed as free text although it carries only a yes-or-no answer, so readers must compare
	 * strings rather than test a boolean.
	 */
	private String approvedBy;
	/**
	 * The approval date arrives here as text that is already formatted; nothing in this class
	 * parses it, so its format is whatever the code that fills the row used.
	 */
	private String comments;
	private String activityId;
	private String organization;

	public String getPreviousApproach() {
		return previousApproach;
	}

	public void setPreviousApproach(String previousApproach) {
		this.previousApproach = previousApproach;
	}

	public String getApproachChange() {
		return approachChange;
	}

	public void setApproachChange(String approachChange) {
		this.approachChange = approachChange;
	}

	public String getReasonForChange() {
		return reasonForChange;
	}

	public void setReasonForChange(String reasonForChange) {
		this.reasonForChange = reasonForChange;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
}
