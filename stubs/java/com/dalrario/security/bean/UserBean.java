/*
 * Stand-in for the platform's signed-in user (com.dalrario.security.bean.UserBean), kept in the
 * session as "stiUser". The sign-in stand-in fills it.
 */
package com.dalrario.security.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String loginId;
	private Long organizationId;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
}
