/*
 * Builds fixed-width claim output records by splicing values from a Claim into a line string. Each
 * constant names one field by zero-based start, length, element size and a line tag. Its print
 * override reads the matching value from claim.getGrouperOutput() or getGrouperInput() and passes
 * it, with getBufferStart() and getEnd(), to DomainUtils_IN.domainStringCombine. Constants tagged
 * "M" and "N" reuse the same positions (both sets begin at 18 and end at 300), so each set
 * describes a separate line, and getLine() tells them apart. Print returns a new string and leaves
 * the passed line as it was, so calls are chained by feeding each result into the next.
 */
package com.ixdavik.batch;

import com.ixdavik.code.Opps_EN;
import com.pelvofen.Edit;
import com.pelvofen.ValueCodes;
import com.pelvofen.claim.Claim;

import java.util.stream.Collectors;

/**
 * @see com.ixdavik.batch.ClaimOutput_IN.print
 */
public enum ClaimOutput_EN implements ClaimOutput_IN {

	// Claim Level Fields
	CLAIM_PROCESSED_FLAG(								18, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimProcessedFlag().getValue(), 			getBufferStart(), getEnd());}},
	/**
	 * The eight disposition flags take one character each, at consecutive positions 18 to 25 of
	 * the M line. A value whose length differs from 1 shifts every later field, because
	 * domainStringCombine neither pads nor truncates.
	 */
	OVERALL_CLAIM_DISPOSITION(							19, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getOverallClaimDisposition().getValue(), 		getBufferStart(), getEnd());}},
	CLAIM_REJECTION_DISPOSITION(						20, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimRejectionDisposition().getValue(),	getBufferStart(), getEnd());}},
	CLAIM_DENIAL_DISPOSITION(							21, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimDenialDisposition().getValue(), 			getBufferStart(), getEnd());}},
	RTP_DISPOSITION(									22, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimRTPDisposition().getValue(), 			getBufferStart(), getEnd());}},
	SUSPENSION_DISPOSITION(								23, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimSuspensionDisposition().getValue(), 		getBufferStart(), getEnd());}},
	LINE_REJECTION_DISPOSITION(							24, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getLineItemRejectionDisposition().getValue(),	getBufferStart(), getEnd());}},
	LINE_DENIAL_DISPOSITION(							25, 	1, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getLineItemDenialDisposition().getValue(), 		getBufferStart(), getEnd());}},

	/**
	 * Edit lists are joined with no separator, and the element size is 3, so the 12 characters
	 * from 26 to 38 hold four elements. An empty list yields an empty string, which removes those
	 * 12 characters from the line.
	 */
	CLAIM_REJECTION_EDITS(								26, 	12, 3, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimRejectionEdits().stream().map(Edit::getEdit).collect(Collectors.joining()), 		getBufferStart(), getEnd());}},
	/**
	 * The M ranges abut: 38+24 gives 62, where the RTP edits start; 62+90 gives 152 for the value
	 * codes; and 152+110 gives 262 for the user data.
	 */
	CLAIM_DENIAL_EDITS(									38, 	24, 3, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimDenialEdits().stream().map(Edit::getEdit).collect(Collectors.joining()), 		getBufferStart(), getEnd());}},
	CLAIM_RTP_EDITS(									62, 	90, 3, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimRtpEdits().stream().map(Edit::getEdit).collect(Collectors.joining()), 			getBufferStart(), getEnd());}},
	VALUE_CODES(										152, 	110, 3, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getValueCodes().stream().map(ValueCodes::toDomainString).collect(Collectors.joining()), 	getBufferStart(), getEnd());}},
	/**
	 * The N line reuses position 18 onward: 18+48 ends at 66, where line rejection edits begin,
	 * and 66+36 ends at 102 for line denial edits.
	 */
	CLAIM_SUSPENSION_EDITS(								18, 	48, 3, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimMedicalSuspendEdits().stream().map(Edit::getEdit).collect(Collectors.joining()), 	getBufferStart(), getEnd());}},
	LINE_REJECTION_EDITS(								66, 	36, 3, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimLineItemRejectionEdits().stream().map(Edit::getEdit).collect(Collectors.joining()), 	getBufferStart(), getEnd());}},
	LINE_DENIAL_EDITS(									102, 	18, 3, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getClaimLineItemDenialEdits().stream().map(Edit::getEdit).collect(Collectors.joining()), 		getBufferStart(), getEnd());}},
	/**
	 * Single character at 120, right after the line denial edits end (102+18).
	 */
	APC_ASC(											120, 	1, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getBufferCompleted(), 										getBufferStart(), getEnd());}},
	/**
	 * This 13-character field, 121 to 134, is filled from the input's getMedicalRecordNumber().
	 */
	NPI(												121,    13, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperInput().getMedicalRecordNumber(), 							getBufferStart(), getEnd());}},
	OSCAR(												134,    6, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperInput().getOSCARNumber(), 										getBufferStart(), getEnd());}},
	LINE_ITEMS(											140,    3, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getNumberOfLineItems(), 								getBufferStart(), getEnd());}},
	OCE_VERSION(										143,    8, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getOceVersionUsed(), 									getBufferStart(), getEnd());}},
	PATIENT_STATUS_CODE(								151,  	2, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperInput().getPatientStatus(), 										getBufferStart(), getEnd());}},
	OPPS(												153,  	1, 1, "N") {@Override public String print(Claim claim, String line) {
		try {
			// getOpps() is read as a constant name of Opps_EN: "OPPS" writes 1 and "NONOPPS"
			// writes 2.
			return DomainUtils_IN.domainStringCombine(line, String.valueOf(Opps_EN.valueOf(claim.getGrouperInput().getOpps()).componentValue), getBufferStart(), getEnd());
		} catch (IllegalArgumentException e) {
			// Any other name makes valueOf throw IllegalArgumentException, and the raw input
			// string is written as it is. A null name throws NullPointerException, which this
			// catch does not handle.
			return DomainUtils_IN.domainStringCombine(line, claim.getGrouperInput().getOpps(), 												  									getBufferStart(), getEnd());
		}
	}},
	BT_83x(												154,  	1, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getBillTypeX83Flag(), 									getBufferStart(), getEnd());}},
	/**
	 * Condition codes are joined via toString with element size 2, so the 20 characters from 155
	 * to 175 hold ten elements.
	 */
	CONDITION_CODES(									155,  	20, 2, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getPayerConditionCodes().stream().map(Object::toString).collect(Collectors.joining()), getBufferStart(), getEnd());}},
	RETURN_CODE(										175,	2, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, claim.getGrouperOutput().getReturnCode().getValue(), 									getBufferStart(), getEnd());}},
	/**
	 * A new char array starts filled with '\0', so the replace gives getLength() spaces; here 38
	 * blanks cover 262 to 300, the end of the M line.
	 */
	M_USER_DATA(										262,	38, 1, "M") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, new String(new char[getLength()]).replace('\0', ' '),			getBufferStart(), getEnd());}},
	/**
	 * 123 blanks cover 177 to 300, so the N line ends where the M line does.
	 */
	N_USER_DATA(										177,	123, 1, "N") {@Override public String print(Claim claim, String line) {return DomainUtils_IN.domainStringCombine(line, new String(new char[getLength()]).replace('\0', ' '), 		getBufferStart(), getEnd());}},
	;
	
	/**
	 * Zero-based index where the field's text starts, used as the substring cut point.
	 */
	private final int bufferStart;
	private final int length;
	@SuppressWarnings("unused")
	private final int elementSize;
	/**
	 * Line tag, "M" or "N", naming which record layout the field belongs to.
	 */
	private final String line;
	
	private ClaimOutput_EN(int bufferStart, int length, int elementSize, String line) {
		this.bufferStart = bufferStart;
		this.length = length;
		this.elementSize = elementSize;
		this.line = line;
	}
	
	public int getBufferStart() {
		return this.bufferStart;
	}
	
	/**
	 * Exclusive end index, start plus length; for OSCAR, 134+6 gives 140, the start of LINE_ITEMS.
	 */
	public int getEnd() {
		return this.bufferStart + this.length;
	}
	
	public int getLength() {
		return this.length;
	}
	
	public String getLine() {
		return this.line;
	}
}
