/*
 * Request to check a case's birth date against the earliest allowed birth date and the case's
 * admit and discharge dates.
 */
package com.quaranix.his.msgmce.model.request;

import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;

import org.joda.time.DateTime;

public class ValidateBirthDateRequestData {
	public final MsgMceInput parsedDates;
	public final DateTime minBirthdate;

	public ValidateBirthDateRequestData(MsgMceInput parsedDates, DateTime minBirthdate) {
		this.parsedDates = parsedDates;
		this.minBirthdate = minBirthdate;
	}
}
