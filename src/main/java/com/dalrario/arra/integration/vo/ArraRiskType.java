/*
 * Pairs a risk type's integer object id with its name in a serializable bean; the id is a wrapper,
 * so it stays null until set, and nothing here links either field to ArraRisk.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

public class ArraRiskType implements  Serializable {

	private static final long serialVersionUID = -8425045848533285988L;
	private Integer riskTypeObjId;
	private String riskTypeName;
	
	
	public Integer getRiskTypeObjId() {
		return riskTypeObjId;
	}
	public void setRiskTypeObjId(Integer riskTypeObjId) {
		this.riskTypeObjId = riskTypeObjId;
	}
	public String getRiskTypeName() {
		return riskTypeName;
	}
	public void setRiskTypeName(String riskTypeName) {
		this.riskTypeName = riskTypeName;
	}
	
	

}
