/*
 * Names the two editor components, printing TROCE in mixed case as TrOCE.
 */
package com.ixdavik;

public enum Component_EN {
	IOCE,TROCE;

	@Override
	public String toString() {
		switch (this) {
		case IOCE:
			return "IOCE";			
		case TROCE:
			return "TrOCE";
		default:
			throw new IllegalArgumentException();
		}
	}
	
	
}
