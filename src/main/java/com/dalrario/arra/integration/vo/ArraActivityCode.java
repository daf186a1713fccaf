package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * Holds an activity code's id, value and name as plain strings, with no checks on any of them.
 */
public class ArraActivityCode implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable; change it only together with an incompatible
	 * field change.
	 */
	private static final long serialVersionUID = -964108746484993219L;
	private String	activityCodeId;
	private String	activityCodeValue;
	private String	activityCodeName;
	/**
	 * @return the activityCodeId
	 */
	public String getActivityCodeId() {
		return activityCodeId;
	}
	/**
	 * @param activityCodeId the activityCodeId to set
	 */
	public void setActivityCodeId(String activityCodeId) {
		this.activityCodeId = activityCodeId;
	}
	/**
	 * @return the activityCodeValue
	 */
	public String getActivityCodeValue() {
		return activityCodeValue;
	}
	/**
	 * @param activityCodeValue the activityCodeValue to set
	 */
	public void setActivityCodeValue(String activityCodeValue) {
		this.activityCodeValue = activityCodeValue;
	}
	/**
	 * @return the activityCodeName
	 */
	public String getActivityCodeName() {
		return activityCodeName;
	}
	/**
	 * @param activityCodeName the activityCodeName to set
	 */
	public void setActivityCodeName(String activityCodeName) {
		this.activityCodeName = activityCodeName;
	}
	

}
