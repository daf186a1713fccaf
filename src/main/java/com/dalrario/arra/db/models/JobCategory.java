/*
 * Audited persistent model holding one job category label. Its fixed serialVersionUID keeps
 * serialized instances readable as long as the field layout stays compatible.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

public class JobCategory extends BaseAuditModel implements Serializable {

	private static final long serialVersionUID = 9122191340072637208L;
	private String jobCategory;

	public String getJobCategory() {
		return jobCategory;
	}

	public void setJobCategory(String jobCategory) {
		this.jobCategory = jobCategory;
	}

}
