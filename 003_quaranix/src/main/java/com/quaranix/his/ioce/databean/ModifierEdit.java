/*
 * An Edit that also carries a modifierOccurence number, package-private and 0 until set.
 */
package com.quaranix.his.ioce.databean;

public class ModifierEdit extends Edit {

	int modifierOccurence;

	public int getModifierOccurence() {
		return modifierOccurence;
	}

	public void setModifierOccurence(int modifierOccurence) {
		this.modifierOccurence = modifierOccurence;
	}
	
}
