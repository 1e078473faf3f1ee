/*
 * Names the required input fields with display labels and uses the same ordinal-based lookup as
 * IOCEMessagesID. fromStringId returns the constant whose ordinal is the parsed number, so "3"
 * gives Field_Sex, and any value outside 0 to 5 gives null. convert throws for an out-of-range
 * index instead.
 */
package com.quaranix.common;

public enum IOCEUIRequiredFieldsID {	
	
	Field_FromDate								("From date"),
	Field_ThroughDate							("Through date"),
	Field_Age 									("Age"),
	Field_Sex 									("Sex"),					
	Field_TypeOfBill							("Type of bill"),
	Field_PrincipalDiagnosis 				("Principal Diagnosis"),
	;

	protected String description;

	IOCEUIRequiredFieldsID(String desc) {
		description = desc;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String desc) {
	}

	public String debugString() {
		return name() + "(" + ordinal() + ")";
	}

	public static IOCEUIRequiredFieldsID fromStringId(String strId) {
		IOCEUIRequiredFieldsID[] ids = IOCEUIRequiredFieldsID.values();
		int id = Integer.parseInt(strId);
		if (id >= 0 && id < ids.length) { return ids[id]; }
		int idx = ids.length;
		while (idx-- > 0) {
			int ordinal = ids[idx].ordinal();
			if (ordinal == id) { return ids[idx]; }
		}
		return null;
	}

	public static IOCEUIRequiredFieldsID convert(int i) {
	    return values()[i];
	}

	
}
