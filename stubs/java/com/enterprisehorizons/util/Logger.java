/*
 * Stand-in for the platform's logger (com.enterprisehorizons.util.Logger), which is not available.
 * It hands on to java.util.logging, one logger per calling class.
 */
package com.enterprisehorizons.util;

import java.util.logging.Level;

public class Logger {

	private static java.util.logging.Logger get(Class<?> source) {
		return java.util.logging.Logger.getLogger(source.getName());
	}

	public static boolean isDebugEnabled(Class<?> source) {
		return get(source).isLoggable(Level.FINE);
	}

	public static void debug(String message, Class<?> source) {
		get(source).fine(message);
	}

	public static void warn(String message, Class<?> source) {
		get(source).warning(message);
	}

	public static void error(String message, Class<?> source, Throwable error) {
		get(source).log(Level.SEVERE, message, error);
	}
}
