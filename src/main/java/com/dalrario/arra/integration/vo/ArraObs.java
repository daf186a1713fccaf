package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * Pairs an obs name with its object id. Either can be null until set.
 */
public class ArraObs implements Serializable {
	
	/**
	 * Fixed id for serialization compatibility.
	 */
	private static final long serialVersionUID = 4462337197506057417L;
	private String obsName;
	private Integer obsObjectId;
	/**
	 * @return the obsName
	 */
	public String getObsName() {
		return obsName;
	}
	/**
	 * @param obsName the obsName to set
	 */
	public void setObsName(String obsName) {
		this.obsName = obsName;
	}
	/**
	 * @return the obsObjectId
	 */
	public Integer getObsObjectId() {
		return obsObjectId;
	}
	/**
	 * @param obsObjectId the obsObjectId to set
	 */
	public void setObsObjectId(Integer obsObjectId) {
		this.obsObjectId = obsObjectId;
	}
	
}
