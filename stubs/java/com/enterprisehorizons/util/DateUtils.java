/*
 * Stand-in for the platform's date helpers (com.enterprisehorizons.util.DateUtils), which are not
 * available. Only the members the project calls.
 */
package com.enterprisehorizons.util;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/** Parses text in the given pattern; null or blank text gives null. */
	public static Date getDate(String text, String pattern) {
		if (StringUtils.isNull(text)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			throw new EHRuntimeException("Date " + text + " is not in the form " + pattern);
		}
	}

	public static Date getCurrentDate() {
		return new Date();
	}
}
