/*
 * A diagnosis or procedure code of a case: the code value, the return flags the code editor set on
 * it (one character per edit, '0' for not set), its text description and its edit texts.
 */
package com.quaranix.his.msgmce.model;

public class Code {
	private String codeValue;
	private String returnFlags;
	private String codeDescription;
	private String editDescription;

	public String getCodeValue() {
		return codeValue;
	}

	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public String getReturnFlags() {
		return returnFlags;
	}

	public void setReturnFlags(String returnFlags) {
		this.returnFlags = returnFlags;
	}

	public String getCodeDescription() {
		return codeDescription;
	}

	public void setCodeDescription(String codeDescription) {
		this.codeDescription = codeDescription;
	}

	public String getEditDescription() {
		return editDescription;
	}

	public void setEditDescription(String editDescription) {
		this.editDescription = editDescription;
	}
}
