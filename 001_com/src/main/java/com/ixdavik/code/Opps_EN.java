/*
 * Two constants whose component values are 1 and 2, and whose toString returns the constant name.
 * ClaimOutput_EN.OPPS maps a name through valueOf to its component value.
 */
package com.ixdavik.code;

public enum Opps_EN {
	/**
	 * 1
	 */
	OPPS(1),
	/**
	 * 2
	 */
	NONOPPS(2);
	
	public final int componentValue;
	
	private Opps_EN(int componentValue) {
		this.componentValue = componentValue;
	}
	
	@Override
	public String toString() {
		switch(this) {
		case NONOPPS: return "NONOPPS";
		case OPPS: return "OPPS";
		default: throw new IllegalArgumentException();
		}
	}
}
