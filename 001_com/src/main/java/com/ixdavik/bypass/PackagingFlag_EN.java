package com.ixdavik.bypass;

/**
 * Contractor bypass packaging flag (1 character); toString() is the code that goes into the
 * line item.
 */
public enum PackagingFlag_EN {
	/**
	 * blank - not bypassed
	 */
	BLANK(" "),
	/**
	 * 0 - not packaged
	 */
	NOT_PACKAGED("0"),
	/**
	 * 1 - packaged
	 */
	PACKAGED("1");

	private final String code;

	private PackagingFlag_EN(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
