/*
 * Stand-in for the platform's user-to-group link (com.dalrario.db.security.model), which is not
 * available. Stored in the USER_GROUP_LINK table.
 */
package com.dalrario.db.security.model;

import com.dalrario.db.model.BaseAuditModel;

public class UserGroup extends BaseAuditModel {

	private static final long serialVersionUID = 1L;
	private Long userId;
	private Long groupId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
}
