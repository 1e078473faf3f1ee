package com.ixdavik.code;

/**
 * Line item action flag; toString() is the code that goes into the line item.
 */
public enum ActionFlag_EN {
	/**
	 * 0 - line item denial or rejection by the editor is not ignored
	 */
	NOT_IGNORED("0"),
	/**
	 * 1 - line item denial or rejection by the editor is ignored
	 */
	IGNORED("1"),
	/**
	 * 2 - line item denied externally
	 */
	EXTERNAL_DENIAL("2"),
	/**
	 * 3 - line item rejected externally
	 */
	EXTERNAL_REJECTION("3"),
	/**
	 * 4 - line item adjusted externally
	 */
	EXTERNAL_ADJUSTMENT("4");

	private final String code;

	private ActionFlag_EN(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
