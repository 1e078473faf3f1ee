/*
 * Offsets and lengths of per-procedure fields in a fixed-width record. The fields are contiguous
 * from 0: 0+5 gives 5, 5+5 gives 10, and so on up to 47+2, which gives 49, so one record spans 49
 * characters.
 */
package com.ixdavik.code;

public enum Procedure_Output_EN {
	
	HCPCS(				0, 5),
	PAYMENT_APC(		5, 5),
	HCPCS_APC(			10, 5),
	STATUS_INDICATOR(	15, 2),
	PAYMENT_INDICATOR(	17, 2),
	DISCOUNTING_FORMULA(19, 1),
	DENIAL_REJ_FLAG(	20, 1),
	PACKAGING_FLAG(		21, 1),
	ADJUSTMENT_FLAG(	22, 2),
	PAYMENT_METHOD_FLAG(24, 1),
	UNITS(				25, 9),
	CHARGE(				34, 10),
	LIAF(				44, 1),
	CAF(				45, 2),
	HCPCS_MODIFIER(		47, 2),
	;
	
	private final int bufferStart;
	private final int length;
	
	private Procedure_Output_EN(int bufferStart, int length) {
		this.bufferStart = bufferStart;
		this.length = length;
	}
	
	public int getBufferStart() {
		return this.bufferStart;
	}
	
	/**
	 * Exclusive end index; CHARGE gives 34+10 = 44, where LIAF begins.
	 */
	public int getEnd() {
		return this.bufferStart + this.length;
	}
}
