package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * One issue row: the issue, the action to resolve it, whether that action is completed or planned,
 * and the activity and organization it belongs to.
 */
public class ArraAnticipatedProbs implements Serializable {

	/**
	 * Keep this id stable, or stored serialized instances will no longer deserialize.
	 */
	private static final long serialVersionUID = -6547059093664254215L;
	private String	issue;
	private String actionToResolve;
	/**
	 * Free text; nothing here limits it to particular values.
	 */
	private String completedOrPlanned;
	private String activityId;
	private String organization;
	/**
	 * @return the issue
	 */
	public String getIssue() {
		return issue;
	}
	/**
	 * @param issue the issue to set
	 */
	public void setIssue(String issue) {
		this.issue = issue;
	}
	/**
	 * @return the actionToResolve
	 */
	public String getActionToResolve() {
		return actionToResolve;
	}
	/**
	 * @param actionToResolve the actionToResolve to set
	 */
	public void setActionToResolve(String actionToResolve) {
		this.actionToResolve = actionToResolve;
	}
	/**
	 * @return the completedOrPlanned
	 */
	public String getCompletedOrPlanned() {
		return completedOrPlanned;
	}
	/**
	 * @param completedOrPlanned the completedOrPlanned to set
	 */
	public void setCompletedOrPlanned(String completedOrPlanned) {
	    this.completedOrPlanned = completedOrPlanned;
	}
	/**
	 * @return the activityId
	 */
	public String getActivityId() {
	    return activityId;
	}
	/**
	 * @param activityId
	 *            the activityId to set
	 */
	public void setActivityId(String activityId) {
	    this.activityId = activityId;
	}
	/**
	 * @return the organization
	 */
	public String getOrganization() {
		return organization;
	}
	/**
	 * @param organization the organization to set
	 */
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	
	
	
}
