/*
 * Stand-in for the platform's search criteria (com.enterprisehorizons.util.SearchCriteria), which
 * is not available. BaseAuditModel.searchData turns each entry into a Hibernate restriction.
 */
package com.enterprisehorizons.util;

import java.util.ArrayList;
import java.util.List;

public class SearchCriteria {

	/** The only operator the project uses: the property equals the value. */
	public static final int EQUALS = 0;

	public static class Entry {
		public final String property;
		public final int operator;
		public final Object value;

		Entry(String property, int operator, Object value) {
			this.property = property;
			this.operator = operator;
			this.value = value;
		}
	}

	private final List<Entry> entries = new ArrayList<Entry>();

	public void addCritirea(String property, int operator, Object value) {
		entries.add(new Entry(property, operator, value));
	}

	public List<Entry> getEntries() {
		return entries;
	}
}
