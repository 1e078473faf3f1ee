/*
 * Turns a claim output flag code into display text: the code plus its description from a
 * ComponentManager lookup keyed by a table ID, optionally narrowed by a disposition ID, which also
 * turns on line wrapping.
 */
package com.pelvofen;

import com.component.ComponentManager;

/**
 * Claim output flag value with its description looked up through the ComponentManager.
 */
public class ClaimOutputFlag {
	
	private String value;
	private int componentLookupID;
	private String claimDispositionID;

	public ClaimOutputFlag(String value, int tableLookUpKey) {
		this.value = value;
		this.componentLookupID = tableLookUpKey;
	}
	
	public ClaimOutputFlag(String value, int tableLookUpKey, String claimDispositionID) {
		this.value = value;
		this.componentLookupID = tableLookUpKey;
		this.claimDispositionID = claimDispositionID;
	}
	
	public String getValueAndDescription(String domainFromDate) {
		// Key -1 means no lookup: the raw code is returned without suffix or newline.
		if (componentLookupID == -1) {
			return value;
		}
		if (claimDispositionID != null) {	
			String description = new ComponentManager().getDescription(domainFromDate, String.valueOf(value), componentLookupID, claimDispositionID);		
			description = description + " (" + value.replace(" ", "") + ")\n";
			
			// wrap long descriptions at the first space after every 100 characters
			StringBuilder sb=new StringBuilder(description);
			int i=0;
			// With i=0 the first space at index 100 or later becomes a newline; each next search
			// starts 100 past that break.
			while ((i=sb.indexOf(" ", i + 100))!= -1) {
			    sb.replace(i, i+1, "\n");
			}
			return sb.toString();
		}
		return new ComponentManager().getDescription(domainFromDate, String.valueOf(value).replace(" ", ""), componentLookupID) + " (" + value.replace(" ", "") + ")\n";
	}
	

	public String getValue() {
		return value;
	}
}
