/*
 * Three constants with component values 0, 1 and 2, whose toString returns the upper-case names
 * "UNKNOWN", "MALE" and "FEMALE".
 */
package com.ixdavik.code;

public enum Sex_EN {
	/**
	 * 0
	 */
	UNKNOWN(0),
	/**
	 * 1
	 */
	MALE(1),
	/**
	 * 2
	 */
	FEMALE(2);
	
	public final int componentValue;
	
	private Sex_EN(int componentValue) {
		this.componentValue = componentValue;
	}
	
	@Override
	public String toString() {
		switch(this) {
			case FEMALE:  	return "FEMALE";
			case MALE:   	return "MALE";
			case UNKNOWN: 	return "UNKNOWN";
			default: 		throw new IllegalArgumentException();
		}
	}
}
