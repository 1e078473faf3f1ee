/*
 * Pairs a diagnosis code with a list of edits and renders both as text, fetching the code's
 * description from ComponentManager at render time rather than using the stored description.
 */
package com.pelvofen;

import com.component.ComponentManager;

import java.util.ArrayList;

public class Diagnosis 
{
	private String code;
	private String description;
	private ArrayList<Edit> edits;
	
	public Diagnosis(String code, String description)
	{
		edits = new ArrayList<Edit>(); 
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toFormattedString(String date){
		// Lookup key 2 receives the untrimmed code while the printed code is trimmed; code must be
		// non-null.
		StringBuilder sb = new StringBuilder(String.format("%s : %s", this.code.trim(), new ComponentManager().getDescription(date, this.code, 2)));
		sb.append("\nDiagnosis Edits:\n");
		for (Edit e : this.edits){
			if(!e.getEdit().trim().isEmpty())
				sb.append(e.toFormattedString(date)).append("\n");
		}
		return sb.toString();
	}

	public ArrayList<Edit> getEdits()
	{
		return edits;
	}
}
