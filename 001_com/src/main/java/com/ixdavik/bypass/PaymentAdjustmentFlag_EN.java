package com.ixdavik.bypass;

/**
 * Contractor bypass payment adjustment flag (2 characters); toString() is the code that goes
 * into the line item.
 */
public enum PaymentAdjustmentFlag_EN {
	/**
	 * blank - not bypassed
	 */
	BLANK("  "),
	/**
	 * 00 - no payment adjustment
	 */
	NO_ADJUSTMENT("00"),
	/**
	 * 01 - payment adjusted
	 */
	ADJUSTED("01");

	private final String code;

	private PaymentAdjustmentFlag_EN(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
