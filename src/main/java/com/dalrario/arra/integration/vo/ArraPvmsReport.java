package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * Cost, budget and estimate figures for one task or wbs item. Numbers are nullable Doubles; dates
 * are unparsed strings.
 */
public class ArraPvmsReport implements Serializable {

    /**
     * Changing it breaks deserialization of instances already written.
     */
    private static final long serialVersionUID = -7355795792064964325L;
    /**
     * Null means not supplied; unboxing a null Double throws NullPointerException, so check each
     * value before computing with it.
     */
    private Double actCostWrkPerformed;
    private Double budgCostWrkPerformed;
    private Double budgCostWrkScheduled;
    private Double estimateComplete;
    private Double budgCompletion;
    /**
     * Text identifiers with no format enforced in this class.
     */
    private String wbsItemNumber;
    private String taskName;
    /**
     * Start and end dates are strings, so ordering or comparing them depends on the producer's
     * format.
     */
    private String actualStartDate;
    private String actualEndDate;
    /**
     * Nullable like the other Double fields.
     */
    private Double cumulativeExp;
    private String taskId;
    /**
     * @return the actCostWrkPerformed
     */
    public Double getActCostWrkPerformed() {
	return actCostWrkPerformed;
    }

    /**
     * @param actCostWrkPerformed
     *            the actCostWrkPerformed to set
     */
    public void setActCostWrkPerformed(final Double actCostWrkPerformed) {
	this.actCostWrkPerformed = actCostWrkPerformed;
    }

    /**
     * @return the budgCostWrkPerformed
     */
    public Double getBudgCostWrkPerformed() {
	return budgCostWrkPerformed;
    }

    /**
     * @param budgCostWrkPerformed
     *            the budgCostWrkPerformed to set
     */
    public void setBudgCostWrkPerformed(final Double budgCostWrkPerformed) {
	this.budgCostWrkPerformed = budgCostWrkPerformed;
    }

    /**
     * @return the budgCostWrkScheduled
     */
    public Double getBudgCostWrkScheduled() {
	return budgCostWrkScheduled;
    }

    /**
     * @param budgCostWrkScheduled
     *            the budgCostWrkScheduled to set
     */
    public void setBudgCostWrkScheduled(final Double budgCostWrkScheduled) {
	this.budgCostWrkScheduled = budgCostWrkScheduled;
    }

    /**
     * @return the estimateComplete
     */
    public Double getEstimateComplete() {
	return estimateComplete;
    }

    /**
     * @param estimateComplete
     *            the estimateComplete to set
     */
    public void setEstimateComplete(final Double estimateComplete) {
	this.estimateComplete = estimateComplete;
    }

    /**
     * @return the budgCompletion
     */
    public Double getBudgCompletion() {
	return budgCompletion;
    }

    /**
     * @param budgCompletion
     *            the budgCompletion to set
     */
    public void setBudgCompletion(final Double budgCompletion) {
	this.budgCompletion = budgCompletion;
    }

    /**
     * @return the wbsItemNumber
     */
    public String getWbsItemNumber() {
	return wbsItemNumber;
    }

    /**
     * @param wbsItemNumber
     *            the wbsItemNumber to set
     */
    public void setWbsItemNumber(final String wbsItemNumber) {
	this.wbsItemNumber = wbsItemNumber;
    }

    /**
     * @return the taskName
     */
    public String getTaskName() {
	return taskName;
    }

    /**
     * @param taskName
     *            the taskName to set
     */
    public void setTaskName(final String taskName) {
	this.taskName = taskName;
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
    public void setActualStartDate(final String actualStartDate) {
	this.actualStartDate = actualStartDate;
    }

    /**
     * @return the actualEndDate
     */
    public String getActualEndDate() {
	return actualEndDate;
    }

    /**
     * @param actualEndDate
     *            the actualEndDate to set
     */
    public void setActualEndDate(final String actualEndDate) {
	this.actualEndDate = actualEndDate;
    }

    /**
     * @return the cumulativeExp
     */
    public Double getCumulativeExp() {
	return cumulativeExp;
    }

    /**
     * @param cumulativeExp
     *            the cumulativeExp to set
     */
    public void setCumulativeExp(Double cumulativeExp) {
	this.cumulativeExp = cumulativeExp;
    }

    /**
     * @return the taskId
     */
    public String getTaskId() {
	return taskId;
    }

    /**
     * @param taskId
     *            the taskId to set
     */
    public void setTaskId(String taskId) {
	this.taskId = taskId;
    }

}
