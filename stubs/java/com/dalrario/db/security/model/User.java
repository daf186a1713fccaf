/*
 * Stand-in for the platform's user record (com.dalrario.db.security.model), which is not
 * available. Stored in the USERS table.
 */
package com.dalrario.db.security.model;

import com.dalrario.db.model.BaseAuditModel;

public class User extends BaseAuditModel {

	private static final long serialVersionUID = 1L;
	private String loginId;
	private String firstName;
	private String lastName;
	private String email;
	private Boolean active;
	private Long organizationId;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
}
