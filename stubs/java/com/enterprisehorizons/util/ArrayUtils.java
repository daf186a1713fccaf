/*
 * Stand-in for the platform's array helpers (com.enterprisehorizons.util.ArrayUtils), which are
 * not available.
 */
package com.enterprisehorizons.util;

public class ArrayUtils {

	public static String[] getStringArray(Object[] values) {
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = values[i] == null ? null : values[i].toString();
		}
		return strings;
	}
}
