/*
 * Stand-in for the platform's string helpers (com.enterprisehorizons.util.StringUtils), which are
 * not available. Only the members the project calls.
 */
package com.enterprisehorizons.util;

public class StringUtils {

	/** True for null and for text that is empty once trimmed. */
	public static boolean isNull(Object value) {
		return value == null || (value instanceof CharSequence && value.toString().trim().isEmpty());
	}

	/** "a.b.SMITH" style names: first letter upper case, the rest lower case. */
	public static String toSentenceCase(String text) {
		if (isNull(text)) {
			return text;
		}
		return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
	}

	public static boolean getBoolean(String value) {
		return !isNull(value) && Boolean.parseBoolean(value.trim());
	}
}
