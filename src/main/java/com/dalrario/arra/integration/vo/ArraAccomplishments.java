/*
 * Serializable carrier of four text fields with plain getters and setters; nothing is checked or
 * defaulted, so each field stays null until it is set.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * One accomplishment row of the monthly progress report, with the activity and organization it
 * belongs to.
 */
public class ArraAccomplishments implements Serializable {

	private static final long serialVersionUID = -2793049311203853571L;
	private String accomplishment;
	private String comments;
	/**
	 * The activity and the organization are held as plain text, not as references to stored
	 * objects, so matching a row to its activity means comparing these strings.
	 */
	private String activityId;
	private String organization;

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
