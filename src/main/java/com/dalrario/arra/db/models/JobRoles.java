/*
 * Audited model of a job role with a code, a description and a linked JobCategory.
 */
package com.dalrario.arra.db.models;

import com.dalrario.db.model.BaseAuditModel;

import java.io.Serializable;

public class JobRoles extends BaseAuditModel implements Serializable {

	private static final long serialVersionUID = -4545431191746274308L;
	private String code;
	private String roleDesc;
	private JobCategory jobCategory;
	private transient String categoryDesc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public JobCategory getJobCat() {
		return jobCategory;
	}

	public void setJobCategory(JobCategory jobCategory) {
		this.jobCategory = jobCategory;
	}

	/**
	 * Refreshes the transient categoryDesc from the linked category when one is set; otherwise it
	 * returns whatever setCategory stored. After deserialization categoryDesc starts as null until
	 * this call copies it again.
	 */
	public String getJobCategory() {
		if (jobCategory != null) {
			categoryDesc = jobCategory.getJobCategory();
		}
		return categoryDesc;
	}

	public void setCategory(String category) {
		this.categoryDesc = category;
	}

}
