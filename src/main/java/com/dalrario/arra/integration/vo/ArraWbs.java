/*
 * Stores one wbs entry's id, code, name, status, opening date and closing date as plain strings
 * that stay null until set, with no validation.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

public class ArraWbs implements Serializable {

	private static final long serialVersionUID = -9034881834036824346L;

	private String wbsId;
	private String wbsCode;
	private String wbsName;
	private String wbsStatus;
	/**
	 * These dates are text, not Date values as in ArraRisk, and no format is checked or parsed
	 * here, so ordering or comparing them needs parsing by the caller.
	 */
	private String wbsOpeningDate;
	private String wbsClosingDate;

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

	public String getWbsStatus() {
		return wbsStatus;
	}

	public void setWbsStatus(String wbsStatus) {
		this.wbsStatus = wbsStatus;
	}

	public String getWbsOpeningDate() {
		return wbsOpeningDate;
	}

	public void setWbsOpeningDate(String wbsOpeningDate) {
		this.wbsOpeningDate = wbsOpeningDate;
	}

	public String getWbsClosingDate() {
		return wbsClosingDate;
	}

	public void setWbsClosingDate(String wbsClosingDate) {
		this.wbsClosingDate = wbsClosingDate;
	}

	public String getWbsId() {
		return wbsId;
	}

	public void setWbsId(String wbsId) {
		this.wbsId = wbsId;
	}

}
