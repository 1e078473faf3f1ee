package com.ixdavik.bypass;

/**
 * Contractor bypass line item denial or rejection flag (1 character); toString() is the code
 * that goes into the line item.
 */
public enum DenialRejectionFlag_EN {
	/**
	 * blank - not bypassed
	 */
	BLANK(" "),
	/**
	 * 0 - line item not denied or rejected
	 */
	NOT_DENIED_REJECTED("0"),
	/**
	 * 1 - line item denied or rejected
	 */
	DENIED_REJECTED("1");

	private final String code;

	private DenialRejectionFlag_EN(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
