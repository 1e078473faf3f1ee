/*
 * Result of the birth date check; errorMessage tells which rule the birth date breaks.
 */
package com.quaranix.his.msgmce.model.response;

public class ValidateBirthDateResponseData extends ResponseData {
	public boolean isBirthdateInvalid;
}
