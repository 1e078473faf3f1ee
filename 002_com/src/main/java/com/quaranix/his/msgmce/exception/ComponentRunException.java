/*
 * Raised when a component of the code editor cannot run, for example when one of its rot_data
 * tables cannot be read.
 */
package com.quaranix.his.msgmce.exception;

public class ComponentRunException extends Exception {

	private static final long serialVersionUID = 1L;

	public ComponentRunException(String message, Throwable cause) {
		super(message, cause);
	}
}
