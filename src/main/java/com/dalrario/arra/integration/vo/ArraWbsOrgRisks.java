/*
 * Pairs a WBS code and name with the risks filed under it; the project test reads these per
 * organization and counts their risks.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One WBS of an organization, with its name and the risks recorded against it.
 */
public class ArraWbsOrgRisks implements Serializable {

	private static final long serialVersionUID = -1190452215380772061L;
	private String wbsCode;
	private String wbsName;
	/**
	 * The setter keeps the list it is given and the getter returns that same list, so a change
	 * made through either reference shows in the other.
	 */
	private List<ArraRisk> listRisk;

	public String getWbsCode() {
		return wbsCode;
	}

	public void setWbsCode(String wbsCode) {
		this.wbsCode = wbsCode;
	}

	public String getWbsName() {
		return wbsName;
	}

	public void setWbsName(String wbsName) {
		this.wbsName = wbsName;
	}

	public List<ArraRisk> getListRisk() {
		return listRisk;
	}

	public void setListRisk(List<ArraRisk> listRisk) {
		this.listRisk = listRisk;
	}
}
