/*
 * Holds one risk record as a mutable serializable bean. Each field is written and read only
 * through its own getter and setter pair, with no validation, defaulting or cross-field checks.
 * Values therefore leave exactly as they arrived, so any consistency between related fields, such
 * as a display name and its object id, is left to the code that fills the bean.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;
import java.util.Date;

public class ArraRisk implements Serializable {

	/**
	 * Java serialization compares this value when deserializing; changing it makes previously
	 * serialized instances fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = -8724766086170181106L;
	private String projectId;
	private String wbsCode;
	private String wbsName;
	private String riskIdentifier;
	private String riskName;
	private String riskDescription;
	private String riskOccurance;
	private String riskCostSchuduleImpact;
	private String riskConsequences;
	private String riskStrategy;
	private String riskCommments;
	private String riskResourceId;
	private String riskResourceName;
	private String riskResource;
	/**
	 * This is a wrapper type, so an unset id is null rather than 0; the same holds for the other
	 * Integer ids and for performOperation below.
	 */
	private Integer riskResourceObjId;
	private String riskRespManager;
	private Integer riskRespMgrObjId;
	private String riskType;
	private Integer riskTypeObjectId;
	private String riskStatus;
	private String riskPriority;
	/**
	 * Both dates are stored and returned by reference, so mutating a Date taken from a getter, or
	 * one already passed to a setter, changes this bean's value too.
	 */
	private Date riskIdentifiedDate;
	private Date riskImpactDate;
	/**
	 * Labor and nonlabor units are kept as text, while the expense cost beside them is a double;
	 * nothing here converts or checks the text, so numeric handling falls to callers.
	 */
	private String riskImpactLaborUnits;
	private String riskImpactNonlaborUnits;
	/**
	 * This is a primitive, so it defaults to 0.0 and cannot be null; an expense cost that was
	 * never set reads the same as one set to zero.
	 */
	private double riskImpactExpenseCost;
	/**
	 * No range is enforced: any int is accepted, and a probability that was never set reads as 0.
	 */
	private int riskProbability;
	private String riskExpLaborUnits;
	private String riskExpNonlaborUnits;
	private double riskExpExpenseCost;
	private String riskControlPlan;
	/**
	 * Null until set; unboxing it directly in a condition, as in if (risk.getPerformOperation()),
	 * throws NullPointerException while it is still null.
	 */
	private Boolean performOperation;
	
	
	
	public Boolean getPerformOperation() {
		return performOperation;
	}
	public void setPerformOperation(Boolean performOperation) {
		this.performOperation = performOperation;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getWbsCode() {
		return wbsCode;
	}
	public void setWbsCode(String wbsCode) {
		this.wbsCode = wbsCode;
	}
	public String getRiskIdentifier() {
		return riskIdentifier;
	}
	public void setRiskIdentifier(String riskIdentifier) {
		this.riskIdentifier = riskIdentifier;
	}
	public String getRiskName() {
		return riskName;
	}
	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}
	public String getRiskDescription() {
		return riskDescription;
	}
	public void setRiskDescription(String riskDescription) {
		this.riskDescription = riskDescription;
	}
	public String getRiskOccurance() {
		return riskOccurance;
	}
	public void setRiskOccurance(String riskOccurance) {
		this.riskOccurance = riskOccurance;
	}
	public String getRiskCostSchuduleImpact() {
		return riskCostSchuduleImpact;
	}
	public void setRiskCostSchuduleImpact(String riskCostSchuduleImpact) {
		this.riskCostSchuduleImpact = riskCostSchuduleImpact;
	}
	public String getRiskConsequences() {
		return riskConsequences;
	}
	public void setRiskConsequences(String riskConsequences) {
		this.riskConsequences = riskConsequences;
	}
	public String getRiskStrategy() {
		return riskStrategy;
	}
	public void setRiskStrategy(String riskStrategy) {
		this.riskStrategy = riskStrategy;
	}
	public String getRiskCommments() {
		return riskCommments;
	}
	public void setRiskCommments(String riskCommments) {
		this.riskCommments = riskCommments;
	}
	public String getRiskResourceId() {
		return riskResourceId;
	}
	public void setRiskResourceId(String riskResourceId) {
		this.riskResourceId = riskResourceId;
	}
	public String getRiskResourceName() {
		return riskResourceName;
	}
	public void setRiskResourceName(String riskResourceName) {
		this.riskResourceName = riskResourceName;
	}
	public String getRiskRespManager() {
		return riskRespManager;
	}
	public void setRiskRespManager(String riskRespManager) {
		this.riskRespManager = riskRespManager;
	}
	public String getRiskType() {
		return riskType;
	}
	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}
	public String getRiskStatus() {
		return riskStatus;
	}
	public void setRiskStatus(String riskStatus) {
		this.riskStatus = riskStatus;
	}
	public String getRiskPriority() {
		return riskPriority;
	}
	public void setRiskPriority(String riskPriority) {
		this.riskPriority = riskPriority;
	}
	public Date getRiskIdentifiedDate() {
		return riskIdentifiedDate;
	}
	public void setRiskIdentifiedDate(Date riskIdentifiedDate) {
		this.riskIdentifiedDate = riskIdentifiedDate;
	}
	public Date getRiskImpactDate() {
		return riskImpactDate;
	}
	public void setRiskImpactDate(Date riskImpactDate) {
		this.riskImpactDate = riskImpactDate;
	}
	public String getRiskImpactLaborUnits() {
		return riskImpactLaborUnits;
	}
	public void setRiskImpactLaborUnits(String riskImpactLaborUnits) {
		this.riskImpactLaborUnits = riskImpactLaborUnits;
	}
	public String getRiskImpactNonlaborUnits() {
		return riskImpactNonlaborUnits;
	}
	public void setRiskImpactNonlaborUnits(String riskImpactNonlaborUnits) {
		this.riskImpactNonlaborUnits = riskImpactNonlaborUnits;
	}
	public double getRiskImpactExpenseCost() {
		return riskImpactExpenseCost;
	}
	public void setRiskImpactExpenseCost(double riskImpactExpenseCost) {
		this.riskImpactExpenseCost = riskImpactExpenseCost;
	}
	public int getRiskProbability() {
		return riskProbability;
	}
	public void setRiskProbability(int riskProbability) {
		this.riskProbability = riskProbability;
	}
	public String getRiskExpLaborUnits() {
		return riskExpLaborUnits;
	}
	public void setRiskExpLaborUnits(String riskExpLaborUnits) {
		this.riskExpLaborUnits = riskExpLaborUnits;
	}
	public String getRiskExpNonlaborUnits() {
		return riskExpNonlaborUnits;
	}
	public void setRiskExpNonlaborUnits(String riskExpNonlaborUnits) {
		this.riskExpNonlaborUnits = riskExpNonlaborUnits;
	}
	public double getRiskExpExpenseCost() {
		return riskExpExpenseCost;
	}
	public void setRiskExpExpenseCost(double riskExpExpenseCost) {
		this.riskExpExpenseCost = riskExpExpenseCost;
	}
	public String getRiskControlPlan() {
		return riskControlPlan;
	}
	public void setRiskControlPlan(String riskControlPlan) {
		this.riskControlPlan = riskControlPlan;
	}
	public String getRiskResource() {
		return riskResource;
	}
	public void setRiskResource(String riskResource) {
		this.riskResource = riskResource;
	}
	/**
	 * The type name and this object id are set independently; setting one never updates the other,
	 * so a caller changing the type must set both.
	 */
	public Integer getRiskTypeObjectId() {
		return riskTypeObjectId;
	}
	public void setRiskTypeObjectId(Integer riskTypeObjectId) {
		this.riskTypeObjectId = riskTypeObjectId;
	}
	/**
	 * This id is paired with riskRespManager only by name; each setter writes a single field.
	 */
	public Integer getRiskRespMgrObjId() {
		return riskRespMgrObjId;
	}
	public void setRiskRespMgrObjId(Integer riskRespMgrObjId) {
		this.riskRespMgrObjId = riskRespMgrObjId;
	}
	/**
	 * This id is likewise independent of riskResource, riskResourceId and riskResourceName, which
	 * are three separate strings with no link enforced among them.
	 */
	public Integer getRiskResourceObjId() {
		return riskResourceObjId;
	}
	public void setRiskResourceObjId(Integer riskResourceObjId) {
		this.riskResourceObjId = riskResourceObjId;
	}
	public String getWbsName() {
		return wbsName;
	}
	public void setWbsName(String wbsName) {
		this.wbsName = wbsName;
	}
}
