/*
 * Holds one edit result: a code, its description and a claimEdit flag, all plain values set and
 * read through accessors.
 */
package com.quaranix.his.ioce.databean;

public class Edit {

	private String editCode;
	private String editCodeDescription;
	/**
	 * claimEdit is package-private, so ModifierEdit and other classes in this package can read it
	 * directly. It is false until set.
	 */
	boolean claimEdit;

	public String getEditCode() {
		return editCode;
	}
	public void setEditCode(String editCode) {
		this.editCode = editCode;
	}
	public String getEditCodeDescription() {
		return editCodeDescription;
	}
	public void setEditCodeDescription(String editCodeDescription) {
		this.editCodeDescription = editCodeDescription;
	}
	public boolean isClaimEdit() {
		return claimEdit;
	}
	public void setClaimEdit(boolean claimEdit) {
		this.claimEdit = claimEdit;
	}
}
