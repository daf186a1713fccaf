/*
 * Stand-in for the platform's unchecked exception (com.enterprisehorizons.exception), which is not
 * available. It only carries a message or a cause.
 */
package com.enterprisehorizons.exception;

public class EHRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EHRuntimeException(String message) {
		super(message);
	}

	public EHRuntimeException(Throwable cause) {
		super(cause);
	}
}
