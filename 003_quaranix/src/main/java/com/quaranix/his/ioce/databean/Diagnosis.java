/*
 * One diagnosis code of a claim with the description the code editor gives it. It shows itself as
 * its code, so a table cell holding it shows the code.
 */
package com.quaranix.his.ioce.databean;

public class Diagnosis {

	private final String code;
	private String description;

	public Diagnosis(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return code;
	}
}
