/*
 * Child record of a ReportingElement describing one activity resource: object ids, budgeted,
 * actual and reporting units, planned and actual start and finish dates, remaining duration and an
 * expected finish date, all with plain accessors. It carries the same fields as ReportingMilestone
 * plus resReportingUnits, resRemainingDuration and expectedFinishDt.
 */
package com.dalrario.arra.db.models;

import java.io.Serializable;
import java.util.Date;

public class ReportingActivity extends ReportingElementBase implements
    Serializable {

  /**
   * Several other model classes share this value. Java checks serialVersionUID per class name, so
   * the shared number does not mix their streams.
   */
  private static final long serialVersionUID = -1847568578624925243L;

  private Long resObjId;

  /**
   * Numbers are boxed Doubles, so a missing value stays null, and arithmetic on them must check
   * for null before unboxing.
   */
  private Double resBudgetUnits;

  private Double resActualUnits;

  private Double resReportingUnits;

  /**
   * Being a Boolean, this can be null as well as true or false.
   */
  private Boolean status;

  private String activityName;

  /**
   * Getters and setters pass the Date object itself, so changing a returned Date changes this
   * record.
   */
  private Date resPlannedStartDt;
  
  private Date resPlannedFinishDt;

  private Date resActualStartDt;
  
  private Date resActualFinishDt;

  private String resName;

  private Long resAssignObjId;
  
  private Double resRemainingDuration;

  private Date expectedFinishDt;


/**
 * This value is stored and returned unchanged; nothing here derives it from the planned or actual
 * dates.
 */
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

public Double getResReportingUnits() {
    return resReportingUnits;
}

public void setResReportingUnits(Double resReportingUnits) {
    this.resReportingUnits = resReportingUnits;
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
