package com.ixdavik.bypass;

/**
 * Contractor bypass payment method flag (1 character); toString() is the code that goes into
 * the line item.
 */
public enum PaymentMethodFlag_EN {
	/**
	 * blank - not bypassed
	 */
	BLANK(" "),
	/**
	 * 0 - paid by the usual method
	 */
	USUAL("0"),
	/**
	 * 1 - paid by another method
	 */
	OTHER("1");

	private final String code;

	private PaymentMethodFlag_EN(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
