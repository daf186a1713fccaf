package com.dalrario.arra.integration.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Activity values carried between the integration layer and reports. It has no behaviour beyond
 * plain get/set.
 */
public class ArraActivity implements Serializable {

	/**
	 * Changing this id makes previously serialized instances fail to deserialize, so keep it fixed
	 * while field types stay compatible.
	 */
	private static final long serialVersionUID = -4814427994575728403L;
	private String activityId;
	private String activityName;
	/**
	 * The actual and planned dates and durations are kept as strings and never parsed here. Their
	 * format is whatever the producer set.
	 */
	private String actualStartDate;
	private String actualFinishDate;
	private String actualDuration;
	private String plannedStartDate;
	private String plannedFinishDate;
	private String plannedDuration;
	private String actualPlannedDiff;
	/**
	 * A primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean status;
	private String wbsName;
	private String wbsCode;
	private String originalDuration;
	private String remainingDuration;
	private String activityPercentComplete;
	private String duration;
	private String resName;
	/**
	 * Wrapper types: null means not set. Unboxing a null into int or double throws
	 * NullPointerException.
	 */
	private Integer resObjId;
	private Integer resAssignObjId;
	private Double resBudgetUnits;
	private Double resActualUnits;
	private Double resReportingUnits;
	/**
	 * These Date fields store and return the caller's instance. Mutating a Date after set or get
	 * changes this object too.
	 */
	private Date resActualStartDt;
	private Date resActualFinishDt;
	private Date resPlannedStartDt;
	private Date resPlannedFinishDt;
	/**
	 * The field and its accessors share this spelling, so the bean property is partcipantName. Any
	 * name-based mapping must use it as written.
	 */
	private String partcipantName;
	private String reportingCycleDate;
	private Double resRemainingDuration;
	private Date expectedFinishDt;
	/**
	 * Defaults to false. Because the accessor is getIsPercentage, the bean property name is
	 * isPercentage, not percentage.
	 */
	private boolean isPercentage;

	/**
	 * @return the activityName
	 */
	public String getActivityName() {
		return activityName;
	}

	/**
	 * @param activityName
	 *            the activityName to set
	 */
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * @return the actualStartDate
	 */
	public String getActualStartDate() {
		return actualStartDate;
	}

	/**
	 * @param actualStartDate
	 *            the actualStartDate to set
	 */
	public void setActualStartDate(String actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	/**
	 * @return the actualFinishDate
	 */
	public String getActualFinishDate() {
		return actualFinishDate;
	}

	/**
	 * @param actualFinishDate
	 *            the actualFinishDate to set
	 */
	public void setActualFinishDate(String actualFinishDate) {
		this.actualFinishDate = actualFinishDate;
	}

	/**
	 * @return the actualDuration
	 */
	public String getActualDuration() {
		return actualDuration;
	}

	/**
	 * @param actualDuration
	 *            the actualDuration to set
	 */
	public void setActualDuration(String actualDuration) {
		this.actualDuration = actualDuration;
	}

	/**
	 * @return the plannedStartDate
	 */
	public String getPlannedStartDate() {
		return plannedStartDate;
	}

	/**
	 * @param plannedStartDate
	 *            the plannedStartDate to set
	 */
	public void setPlannedStartDate(String plannedStartDate) {
		this.plannedStartDate = plannedStartDate;
	}

	/**
	 * @return the plannedFinishDate
	 */
	public String getPlannedFinishDate() {
		return plannedFinishDate;
	}

	/**
	 * @param plannedFinishDate
	 *            the plannedFinishDate to set
	 */
	public void setPlannedFinishDate(String plannedFinishDate) {
		this.plannedFinishDate = plannedFinishDate;
	}

	/**
	 * @return the plannedDuration
	 */
	public String getPlannedDuration() {
		return plannedDuration;
	}

	/**
	 * @param plannedDuration
	 *            the plannedDuration to set
	 */
	public void setPlannedDuration(String plannedDuration) {
		this.plannedDuration = plannedDuration;
	}

	/**
	 * @return the status
	 */
	public boolean getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * @return the wbsName
	 */
	public String getWbsName() {
		return wbsName;
	}

	/**
	 * @param wbsName
	 *            the wbsName to set
	 */
	public void setWbsName(String wbsName) {
		this.wbsName = wbsName;
	}

	/**
	 * @return the wbsCode
	 */
	public String getWbsCode() {
		return wbsCode;
	}

	/**
	 * @param wbsCode
	 *            the wbsCode to set
	 */
	public void setWbsCode(String wbsCode) {
		this.wbsCode = wbsCode;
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
	 * @return the actualPlannedDiff.
	 */
	public String getActualPlannedDiff() {
		return actualPlannedDiff;
	}

	/**
	 * @param actualPlannedDiff
	 *            The actualPlannedDiff to set.
	 */
	public void setActualPlannedDiff(String actualPlannedDiff) {
		this.actualPlannedDiff = actualPlannedDiff;
	}

	/**
	 * @return the originalDuration
	 */
	public String getOriginalDuration() {
		return originalDuration;
	}

	/**
	 * @param originalDuration
	 *            the originalDuration to set
	 */
	public void setOriginalDuration(String originalDuration) {
		this.originalDuration = originalDuration;
	}

	/**
	 * @return the remainingDuration
	 */
	public String getRemainingDuration() {
		return remainingDuration;
	}

	/**
	 * @param remainingDuration
	 *            the remainingDuration to set
	 */
	public void setRemainingDuration(String remainingDuration) {
		this.remainingDuration = remainingDuration;
	}

	/**
	 * @return the activityPercentComplete
	 */
	public String getActivityPercentComplete() {
		return activityPercentComplete;
	}

	/**
	 * @param activityPercentComplete
	 *            the activityPercentComplete to set
	 */
	public void setActivityPercentComplete(String activityPercentComplete) {
		this.activityPercentComplete = activityPercentComplete;
	}

	/**
	 * @return the duration
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * @return the resName
	 */
	public String getResName() {
		return resName;
	}

	/**
	 * @param resName
	 *            the resName to set
	 */
	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * @return the resObjId
	 */
	public Integer getResObjId() {
		return resObjId;
	}

	/**
	 * @param resObjId
	 *            the resObjId to set
	 */
	public void setResObjId(Integer resObjId) {
		this.resObjId = resObjId;
	}

	/**
	 * @return the resActualStartDt
	 */
	public Date getResActualStartDt() {
		// Returns the stored Date itself, not a copy.
		return resActualStartDt;
	}

	/**
	 * @param resActualStartDt
	 *            the resActualStartDt to set
	 */
	public void setResActualStartDt(Date resActualStartDt) {
		// Keeps the reference passed in; a later change to that Date shows here.
		this.resActualStartDt = resActualStartDt;
	}

	/**
	 * @return the resActualFinishDt
	 */
	public Date getResActualFinishDt() {
		return resActualFinishDt;
	}

	/**
	 * @param resActualFinishDt
	 *            the resActualFinishDt to set
	 */
	public void setResActualFinishDt(Date resActualFinishDt) {
		this.resActualFinishDt = resActualFinishDt;
	}

	/**
	 * @return the resPlannedStartDt
	 */
	public Date getResPlannedStartDt() {
		return resPlannedStartDt;
	}

	/**
	 * @param resPlannedStartDt
	 *            the resPlannedStartDt to set
	 */
	public void setResPlannedStartDt(Date resPlannedStartDt) {
		this.resPlannedStartDt = resPlannedStartDt;
	}

	/**
	 * @return the resPlannedFinishDt
	 */
	public Date getResPlannedFinishDt() {
		return resPlannedFinishDt;
	}

	/**
	 * @param resPlannedFinishDt
	 *            the resPlannedFinishDt to set
	 */
	public void setResPlannedFinishDt(Date resPlannedFinishDt) {
		this.resPlannedFinishDt = resPlannedFinishDt;
	}

	/**
	 * May return null if never set; guard before arithmetic.
	 */
	public Double getResBudgetUnits() {
		return resBudgetUnits;
	}

	public void setResBudgetUnits(Double resBudgetUnits) {
		this.resBudgetUnits = resBudgetUnits;
	}

	public Double getResActualUnits() {
		return resActualUnits;
	}

	public void setResActualUnits(Double resActualUnits) {
		this.resActualUnits = resActualUnits;
	}

	public Double getResReportingUnits() {
		return resReportingUnits;
	}

	public void setResReportingUnits(Double resReportingUnits) {
		this.resReportingUnits = resReportingUnits;
	}

	/**
	 * @return the partcipantName
	 */
	public String getPartcipantName() {
		return partcipantName;
	}

	/**
	 * @param partcipantName
	 *            the partcipantName to set
	 */
	public void setPartcipantName(String partcipantName) {
		this.partcipantName = partcipantName;
	}

	public Integer getResAssignObjId() {
		return resAssignObjId;
	}

	public void setResAssignObjId(Integer resAssignObjId) {
		this.resAssignObjId = resAssignObjId;
	}

	/**
	 * @return the reportingCycleDate
	 */
	public String getReportingCycleDate() {
		return reportingCycleDate;
	}

	/**
	 * @param reportingCycleDate
	 *            the reportingCycleDate to set
	 */
	public void setReportingCycleDate(String reportingCycleDate) {
		this.reportingCycleDate = reportingCycleDate;
	}

	public Double getResRemainingDuration() {
		return resRemainingDuration;
	}

	public void setResRemainingDuration(Double resRemainingDuration) {
		this.resRemainingDuration = resRemainingDuration;
	}

	public Date getExpectedFinishDt() {
		return expectedFinishDt;
	}

	public void setExpectedFinishDt(Date expectedFinishDt) {
		this.expectedFinishDt = expectedFinishDt;
	}

	/**
	 * Pairs with setIsPercentage below; both keep the is prefix inside the property name.
	 */
	public boolean getIsPercentage() {
		return isPercentage;
	}

	public void setIsPercentage(boolean isPercentage) {
		this.isPercentage = isPercentage;
	}

}
