/*
 * Positions, lengths and lookup keys of output flags in a fixed-width buffer. The disposition
 * flags sit at 23 to 29, one character each, all with key 4, while the processed flag at 0 uses
 * key 13. Entries marked N/A in their Javadoc carry key -1.
 */
package com.ixdavik.code;

public enum OutputFlag_EN {
	/**
	 * 0, 1, 13 (M)
	 */
	CLAIM_PROCESSED_FLAG(0, 1, 13),
	
	/**
	 * 23, 1, 4 (M)
	 */
	OVERALL_CLAIM_DISPOSITION(23, 1, 4),
	
	/**
	 * 24, 1, 4 (M)
	 */
	CLAIM_REJECTION_DISPOSITION(24, 1, 4),
	
	/**
	 * 25, 1, 4 (M)
	 */
	CLAIM_DENIAL_DISPOSITION(25, 1, 4),
	
	/**
	 * 26, 1, 4 (M)
	 */
	CLAIM_RTP_SUSPEND(26, 1, 4),
	
	/**
	 * 27, 1, 4 (M)
	 */
	CLAIM_MEDICAL_SUSPEND(27, 1, 4),
	
	/**
	 * 28, 1, 4 (M)
	 */
	CLAIM_LINE_REJECTON(28, 1, 4),
	
	/**
	 * 29, 1, 4 (M)
	 */
	CLAIM_LINE_DENIAL(29, 1, 4),
	
	/**
	 * 259, 8, N/A (N)
	 */
	OCE_VERSON_USED(259, 8, -1),
	
	/**
	 * 270, 1, N/A (N)
	 */
	BILL_TYPE_X83(270, 1, -1),
	
	/**
	 * 258, 1, N/A (N)
	 */
	APC_BUFFER_COMPLETED(258, 1, -1),
	
	/**
	 * 1, 3, N/A (N)
	 */
	NUM_LINE_ITEMS(1, 3, -1),
	
	;
	
	private final int bufferStart;
	private final int length;
	/**
	 * Set to -1 for each entry whose Javadoc marks the key as N/A.
	 */
	private final int componentLookupKey;
	
	private OutputFlag_EN(int bufferStart, int length, int componentLookupKey) {
		this.bufferStart = bufferStart;
		this.length = length;
		this.componentLookupKey = componentLookupKey;
	}
	
	public int getBufferStart() {
		return this.bufferStart;
	}
	
	/**
	 * Exclusive end index; for OCE_VERSON_USED, 259+8 gives 267.
	 */
	public int getEnd() {
		return this.bufferStart + this.length;
	}
	
	public int getComponentLookupKey() {
		return this.componentLookupKey;
	}
}
