/*
 * Lists user-facing message texts as enum constants, each keeping its text in description, and
 * maps numeric ids to constants by ordinal. fromStringId takes the id as a string and returns null
 * when it is out of range, while convert takes an int and throws instead. Both depend on
 * declaration order, so inserting or reordering constants changes which message a stored id names.
 */
package com.quaranix.common;

public enum IOCEMessagesID {
	
	MSG_CalcAgeWillOverRideEnteredAge 					("Calculated age will override the entered age."),
	MSG_CalcLosWillOverRideEnteredLos 					("Calculated length of stay will override the entered length of stay."),	
	MSG_AreYouSureToExit 										("Are you sure you want to exit?"),
	MSG_AreYouSureToClearRecord 							("Are you sure you want to clear this record?"),
	MSG_AreYouSureToClearAllDxAndSgCodes 					("Are you sure you want to clear all diagnosis and procedure codes?"),
	
	MSG_InvalidDate						 						("Invalid date. Valid formats are mm/dd/yyyy or mm/dd/yy or mmddyyyy or mmddyy"),
	MSG_BirthDateCanNotBeAfterFromDate 					("Birth date cannot be after From date."),
	MSG_BirthDateCanNotBeOutsideOCEDateRange 			("Birth date cannot be outside OCE date range."),
	MSG_InvalidAge_MustBeBetween0and124 					("Invalid Age. Age in years must be between 0 and 124"),
	
	MSG_FromDateCanNotBeOutsideOCEDateRange 			("From date cannot be outside OCE date range."),
	MSG_FromDateInvalid_Enter_MMDDYYYY_SLASH			("From date is invalid. Dates must be entered in mm/dd/yyyy format"),
	MSG_FromDateCanNotPrecedeBirthDate 					("From date cannot precede Birth date."),
	MSG_ThroughDateCanNotPrecedeFromDate 				("Through date cannot precede From date."),
	MSG_ThroughDateCanNotBeOutsideOCEDateRange 		("Through date cannot be outside OCE date range."),
	MSG_ThroughDateCanNotPrecedeBirthDate 				("Through date cannot precede Birth date."),
	
	MSG_RevenueCodeRequired 								("Revenue Code is a required field."),
	MSG_ServiceDateRequired 								("Service date is a required field."),
	MSG_ServiceDateMustBeWithinFromAndToRange 		("Service dates must be within the range of the from and through dates."),
	MSG_DiagCodeRequired_PleaseEnter 					("Diagnosis code is a required field. Please enter a diagnosis code."),
	/**
	 * The 28 in this text is written out and matches Constants.OCE_MAX_NUMBER_DX; it does not
	 * follow a change there.
	 */
	MSG_MaxNumberOfDXCodes 									("The maximum number of diagnosis codes is 28."),
	MSG_MaxNumberOfSGCodes 									("The maximum number of procedure codes is 99."),

	MSG_DateIsOutSideOCEDateRange							("The date is outside the OCE date range."),
	MSG_PleaseLoadSingleRecordFile						("Please upload file with a single record"),
	MSG_CB_EDIT_MISSIN						("Contractor bypass fields entered but missing bypass edit. Enter a valid edit in the first field."),
	;

	protected String description;

	IOCEMessagesID(String desc) {
		description = desc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String desc) {
	}

	/**
	 * Combines name and ordinal, for example MSG_AreYouSureToExit(2).
	 */
	public String debugString() {
		return name() + "(" + ordinal() + ")";
	}

	public static IOCEMessagesID fromStringId(String strId) {
		IOCEMessagesID[] ids = IOCEMessagesID.values();
		// parseInt throws NumberFormatException for null or non-numeric text, so only a numeric
		// string reaches the range check.
		int id = Integer.parseInt(strId);
		// An id in range is taken as the ordinal, so "5" yields MSG_InvalidDate.
		if (id >= 0 && id < ids.length) { return ids[id]; }
		// Reached only for ids outside 0 to 23; because each ordinal equals its index in values(),
		// the loop finds no match and the method returns null, for example for "24" or "-1".
		int idx = ids.length;
		while (idx-- > 0) {
			int ordinal = ids[idx].ordinal();
			if (ordinal == id) { return ids[idx]; }
		}
		return null;
	}

	public static IOCEMessagesID convert(int i) {
	    // values() returns a new copy of the array on each call, and an out-of-range i throws
	    // ArrayIndexOutOfBoundsException.
	    return values()[i];
	}

	
}
