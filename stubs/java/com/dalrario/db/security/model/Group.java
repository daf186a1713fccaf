/*
 * Stand-in for the platform's user group (com.dalrario.db.security.model), which is not available.
 * Stored in the USER_GROUPS table.
 */
package com.dalrario.db.security.model;

import com.dalrario.db.model.BaseAuditModel;

public class Group extends BaseAuditModel {

	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
