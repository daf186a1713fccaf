/*
 * Stand-in for the platform's organisation record (com.dalrario.db.platform.model), which is not
 * available. Stored in the ORGANIZATION table (stubs/resources/com/dalrario/db/Platform.hbm.xml).
 */
package com.dalrario.db.platform.model;

import com.dalrario.db.model.BaseAuditModel;

public class Organization extends BaseAuditModel {

	private static final long serialVersionUID = 1L;
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
