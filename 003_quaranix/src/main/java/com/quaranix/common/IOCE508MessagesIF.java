/*
 * Message prefixes for a code added to a diagnosis or procedure table; each ends with "Edit " and
 * a space, so further text is expected to follow.
 */
package com.quaranix.common;

public interface IOCE508MessagesIF {

	public static final String  MSG_508_CodeAdded_SDX			= "Secondary Diagnosis Code added to Diagnosis Table. Diagnosis Code Edit ";
	public static final String  MSG_508_CodeAdded_PDX			= "Principal Diagnosis Code added to Diagnosis Table. Diagnosis Code Edit ";
	public static final String  MSG_508_CodeAdded_RVDX			= "Reason for Visit Diagnosis Code added to Diagnosis Table. Diagnosis Code Edit ";
	public static final String  MSG_508_CodeAdded_SG			= "Procedure Code added to Procedure Table. Procedure Code Edit ";

}
