/*
 * A field for a diagnosis or procedure code: letters and digits only, upper case (so a code typed
 * or pasted with a dot loses the dot), at most maxLength characters.
 */
package com.quaranix.his.msgmce.view.controls;

public class CodeTextField extends LengthLimitedTextField {

	private static final long serialVersionUID = 1L;

	public CodeTextField(int maxLength) {
		super(maxLength);
	}

	@Override
	protected String filter(String text) {
		return text.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
	}
}
