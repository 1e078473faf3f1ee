/*
 * Groups the edits raised for one diagnosis with an occurrence number and a fixedStringEdits
 * string. Each setter stores the given reference as it is.
 */
package com.quaranix.his.ioce.databean;

import java.util.List;

public class EditDiagnosis  {

	private int occurrence;
	private List<Edit> edits;
	/**
	 * The string is set on its own and is never rebuilt from edits, so changing the list leaves it
	 * unchanged.
	 */
	private String fixedStringEdits;
	
	public List<Edit> getEdits() {
		return edits;
	}
	public void setEdits(List<Edit> edits) {
		this.edits = edits;
	}
	public int getOccurrence() {
		return occurrence;
	}
	public void setOccurrence(int occurrence) {
		this.occurrence = occurrence;
	}

	public String getFixedStringEdits() {
		return fixedStringEdits;
	}
	public void setFixedStringEdits(String fixedStringEdits) {
		this.fixedStringEdits = fixedStringEdits;
	}
	
}
