/*
 * Payer source codes whose component value equals the code number, from 0 for BLANK through 10 for
 * NOCHARGE. toString renders a two-digit code followed by a label, and BLANK renders as an empty
 * string.
 */
package com.ixdavik.code;

public enum PaySource_EN {
	/**
	 * 0
	 */
	BLANK(0),
	/**
	 * 01 - Medicare
	 */
	MEDICARE(1),
	/**
	 * 02 - Medicaid
	 */
	MEDICAID(2),
	/**
	 * 03 - Title V
	 */
	TITLEV(3),
	/**
	 * 04 - Other Govt
	 */
	OTHERGOVT(4),
	/**
	 * 05 - Work Comp
	 */
	WORKCOMP(5),
	/**
	 * 06 - Blue Cross
	 */
	BLUECROSS(6),
	/**
	 * 07 - Insur Co
	 */
	INSURCO(7),
	/**
	 * 08 - Self Pay
	 */
	SELFPAY(8),
	/**
	 * 09 - Other
	 */
	OTHER(9),
	/**
	 * 10 - No Charge
	 */
	NOCHARGE(10);
	
	public final int componentValue;
	
	private PaySource_EN(int componentValue) {
		this.componentValue = componentValue;
	}

	/**
	 * The number is zero-padded to two digits, so TITLEV with value 3 renders as "03 Title V".
	 */
	@Override
	public String toString() {
		switch(this) {
		case MEDICARE: 	return "01 Medicare";
		case MEDICAID: 	return "02 Medicaid";
		case TITLEV: 	return "03 Title V";
		case OTHERGOVT: return "04 Other Govt";
		case WORKCOMP: 	return "05 Work Comp";
		case BLUECROSS: return "06 Blue Cross";
		case INSURCO: 	return "07 Insur Co";
		case SELFPAY: 	return "08 Self Pay";
		case OTHER: 	return "09 Other";
		case NOCHARGE: 	return "10 No Charge";
		case BLANK: 	return "";
		default: 		throw new IllegalArgumentException();
		}
	}
}
