/*
 * Start offsets, lengths and element sizes of six claim edit lists in a fixed-width buffer. The
 * ranges abut: 30+12 gives 42, 42+24 gives 66, 66+90 gives 156, 156+48 gives 204, 204+36 gives
 * 240, and 240+18 ends at 258.
 */
package com.ixdavik.code;

public enum Claim_Edits_EN {
	CLAIM_REJECTION_EDITS(30, 		12, 3),
	CLAIM_DENIAL_EDITS(42, 			24, 3),
	CLAIM_RTP_EDITS(66, 			90, 3),
	CLAIM_MEDICAL_SUSPENSION(156, 	48, 3),
	CLAIM_LINE_ITEM_REJECTION(204, 	36, 3),
	CLAIM_LINE_ITEM_DENIAL(240, 	18, 3),
	;
	
	private final int bufferStart;
	private final int length;
	private final int elementSize;
	
	private Claim_Edits_EN(int bufferStart, int length, int elementSize) {
		this.bufferStart = bufferStart;
		this.length = length;
		this.elementSize = elementSize;
	}
	
	public int getBufferStart() {
		return this.bufferStart;
	}
	
	/**
	 * Exclusive end index, start plus length.
	 */
	public int getEnd() {
		return this.bufferStart + this.length;
	}
	
	public int getElementSize() {
		return this.elementSize;
	}
}
