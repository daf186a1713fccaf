/*
 * Stand-in for the platform's reflection helper (com.enterprisehorizons.util.ReflectionUtils),
 * which is not available.
 */
package com.enterprisehorizons.util;

import com.enterprisehorizons.exception.EHRuntimeException;

public class ReflectionUtils {

	/** A new instance of the named class, made through its no-argument constructor. */
	public static Object getInstance(String className) {
		try {
			return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new EHRuntimeException(e);
		}
	}
}
