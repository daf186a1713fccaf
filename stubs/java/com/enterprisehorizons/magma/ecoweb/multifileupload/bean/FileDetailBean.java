/*
 * Stand-in for the platform's file-list entry (FileDetailBean), which is not available: a label
 * and the value behind it.
 */
package com.enterprisehorizons.magma.ecoweb.multifileupload.bean;

import java.io.Serializable;

public class FileDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private final String label;
	private final String value;

	public FileDetailBean(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
