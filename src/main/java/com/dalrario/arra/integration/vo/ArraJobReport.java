/*
 * Holds one row of job-category hours and cost figures for a report as a serializable bean. Values
 * are set and read only through plain getters and setters, with no checks or derived values.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

public class ArraJobReport implements Serializable {

	
	/**
	 * Fixed version id: serialized instances stay readable across builds only while this value is
	 * unchanged and field changes stay compatible.
	 */
	private static final long serialVersionUID = 492202829793744368L;
	private String jobCategory;
	/**
	 * Hour, cost and FTE figures are boxed Doubles that start as null, not 0, so callers must
	 * check for null before unboxing.
	 */
	private Double totalPlannedHours;
	private Double totalActualHours;
	private Double totalCost;
	private String orgName;
	private String groupColumn;
	/**
	 * Kept as text rather than a number, so any arithmetic needs the caller to parse it, which can
	 * fail on non-numeric input.
	 */
	private String percentFundedByArra;
	private Double arraHoursWorkedInPeriod;
	private Double arraFTEsThisPeriod;
	private Double indirectHoursThisPeriod;
	
	public String getJobCategory() {
		return jobCategory;
	}
	/**
	 * The value, including null or empty, is stored unchanged, without trimming or validation.
	 */
	public void setJobCategory(String jobCategory) {
		this.jobCategory = jobCategory;
	}
	public Double getTotalPlannedHours() {
		return totalPlannedHours;
	}
	public void setTotalPlannedHours(Double totalPlannedHours) {
		this.totalPlannedHours = totalPlannedHours;
	}
	public Double getTotalActualHours() {
		return totalActualHours;
	}
	public void setTotalActualHours(Double totalActualHours) {
		this.totalActualHours = totalActualHours;
	}
	
	public Double getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}
	/**
	 * @return the orgName
	 */
	public String getOrgName() {
		return orgName;
	}
	/**
	 * @param orgName the orgName to set
	 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	/**
	 * @return the groupColumn
	 */
	public String getGroupColumn() {
		return groupColumn;
	}
	/**
	 * @param groupColumn the groupColumn to set
	 */
	public void setGroupColumn(String groupColumn) {
		this.groupColumn = groupColumn;
	}
	
	public String getPercentFundedByArra() {
		return percentFundedByArra;
	}
	public void setPercentFundedByArra(String percentFundedByArra) {
		this.percentFundedByArra = percentFundedByArra;
	}
	
	public Double getArraHoursWorkedInPeriod() {
		return arraHoursWorkedInPeriod;
	}
	public void setArraHoursWorkedInPeriod(Double arraHoursWorkedInPeriod) {
		this.arraHoursWorkedInPeriod = arraHoursWorkedInPeriod;
	}
	/**
	 * @return the arraFTEsThisPeriod
	 */
	public Double getArraFTEsThisPeriod() {
		return arraFTEsThisPeriod;
	}
	/**
	 * @param arraFTEsThisPeriod the arraFTEsThisPeriod to set
	 */
	public void setArraFTEsThisPeriod(Double arraFTEsThisPeriod) {
		this.arraFTEsThisPeriod = arraFTEsThisPeriod;
	}
	public Double getIndirectHoursThisPeriod() {
		return indirectHoursThisPeriod;
	}
	/**
	 * Like every setter here, it overwrites the field directly, so passing null clears an earlier
	 * figure.
	 */
	public void setIndirectHoursThisPeriod(Double indirectHoursThisPeriod) {
		this.indirectHoursThisPeriod = indirectHoursThisPeriod;
	}
	
}
