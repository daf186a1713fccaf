/*
 * Flat, serializable row that the submission status services build and return in lists, with plain
 * getters and setters and no checks. The tests read the organization name, contact person, status
 * and colour from it, so these fields carry values ready to show rather than ids.
 */
package com.dalrario.arra.models;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a submission status list: the element, who submitted it, when, for which cycle and
 * organization, and its status with the status colour.
 */
public class Submission implements Serializable {

	private static final long serialVersionUID = -5231908172260518442L;
	private String name;
	private String subRecipient;
	/**
	 * Both dates are held by reference; neither the getters nor the setters make a copy.
	 */
	private Date startDate;
	private Date lastSubmittedDate;
	/**
	 * In the tests this holds a last name: the element owner's in the internal list, and the
	 * reviewer's in the list of posted elements.
	 */
	private String contactPerson;
	private String reportingCycle;
	private String notificationSet;
	private String organizationName;
	private String status;
	/**
	 * Colour as hexadecimal text; the tests expect 0x3300CC for a Review Pending row.
	 */
	private String color;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubRecipient() {
		return subRecipient;
	}

	public void setSubRecipient(String subRecipient) {
		this.subRecipient = subRecipient;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getLastSubmittedDate() {
		return lastSubmittedDate;
	}

	public void setLastSubmittedDate(Date lastSubmittedDate) {
		this.lastSubmittedDate = lastSubmittedDate;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getReportingCycle() {
		return reportingCycle;
	}

	public void setReportingCycle(String reportingCycle) {
		this.reportingCycle = reportingCycle;
	}

	public String getNotificationSet() {
		return notificationSet;
	}

	public void setNotificationSet(String notificationSet) {
		this.notificationSet = notificationSet;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
