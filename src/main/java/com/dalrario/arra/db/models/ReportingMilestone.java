/*
 * Child record of a ReportingElement for one milestone resource, with object ids, budgeted and
 * actual units, a status flag, an activity name, a resource name, and planned and actual start and
 * finish dates. Its fields match ReportingActivity except that it has no reporting units,
 * remaining duration or expected finish date.
 */
package com.dalrario.arra.db.models;

import java.io.Serializable;
import java.util.Date;

public class ReportingMilestone extends ReportingElementBase implements
		Serializable {

	private static final long serialVersionUID = -1847568578624925243L;

	/**
	 * Object ids are boxed Longs, so an unset id reads as null.
	 */
	private Long resObjId;

	/**
	 * Unit values are nullable Doubles. Check for null before arithmetic, since unboxing null
	 * throws NullPointerException.
	 */
	private Double resBudgetUnits;

	private Double resActualUnits;

	private Boolean status;

	private String activityName;

	/**
	 * Date getters and setters pass the same Date object, not a copy, so edits to it show through.
	 */
	private Date resPlannedStartDt;

	private Date resPlannedFinishDt;

	private Date resActualStartDt;

	private Date resActualFinishDt;

	private String resName;

	private Long resAssignObjId;

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public Long getResObjId() {
		return resObjId;
	}

	public void setResObjId(Long resObjId) {
		this.resObjId = resObjId;
	}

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

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Date getResPlannedStartDt() {
		return resPlannedStartDt;
	}

	public void setResPlannedStartDt(Date resPlannedStartDt) {
		this.resPlannedStartDt = resPlannedStartDt;
	}

	public Date getResPlannedFinishDt() {
		return resPlannedFinishDt;
	}

	public void setResPlannedFinishDt(Date resPlannedFinishDt) {
		this.resPlannedFinishDt = resPlannedFinishDt;
	}

	public Date getResActualStartDt() {
		return resActualStartDt;
	}

	public void setResActualStartDt(Date resActualStartDt) {
		this.resActualStartDt = resActualStartDt;
	}

	public Date getResActualFinishDt() {
		return resActualFinishDt;
	}

	public void setResActualFinishDt(Date resActualFinishDt) {
		this.resActualFinishDt = resActualFinishDt;
	}

	public Long getResAssignObjId() {
		return resAssignObjId;
	}

	public void setResAssignObjId(Long resAssignObjId) {
		this.resAssignObjId = resAssignObjId;
	}

}
