/*
 * Serializable carrier for one schedule resource: a numeric object id plus a text code and a name,
 * with plain getters and setters.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * A resource of the schedule: its object id, code and name.
 */
public class ArraResource implements Serializable {

	private static final long serialVersionUID = 3468260716350474017L;
	/**
	 * Boxed, so it stays null until set; unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	private Integer resourceObjId;
	private String resourceId;
	private String resourceName;

	public Integer getResourceObjId() {
		return resourceObjId;
	}

	public void setResourceObjId(Integer resourceObjId) {
		this.resourceObjId = resourceObjId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}
}
