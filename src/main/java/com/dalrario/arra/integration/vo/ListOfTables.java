/*
 * Wraps a single list of ArraRevisionsPage entries in a serializable bean.
 */
package com.dalrario.arra.integration.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListOfTables implements Serializable {

	private static final long serialVersionUID = 3637522885726004954L;
	
	/**
	 * The list starts empty, so the getter returns non-null unless a setter passes null; the
	 * getter returns the live list, so callers may add to it directly.
	 */
	private List<ArraRevisionsPage> revisionsPageList = new ArrayList<ArraRevisionsPage>();

	public List<ArraRevisionsPage> getRevisionsPageList() {
		return revisionsPageList;
	}

	public void setRevisionsPageList(List<ArraRevisionsPage> revisionsPageList) {
		this.revisionsPageList = revisionsPageList;
	}

	

}
