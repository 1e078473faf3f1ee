/*
 * Maps short column constants to property name strings, held in the public field property; CODE
 * gives "code", and DRF gives "cbDenialRejection".
 */
package com.ixdavik.code;

public enum ProcedureColumn_EN {
	
	CODE(	"code"),
	MOD1(	"modifier1"),
	MOD2(	"modifier2"),
	MOD3(	"modifier3"),
	MOD4(	"modifier4"),
	MOD5(	"modifier5"),
	REV(	"revenueCode"),
	UNITS(	"unitsInput"),
	CHG(	"chargeInput"),
	DATE(	"serviceDate"),
	AF(		"lineItemActionFlagInput"),
	EDIT1(	"cbEdit1"),
	EDIT2(	"cbEdit2"),
	EDIT3(	"cbEdit3"),
	EDIT4(	"cbEdit4"),
	APC(	"cbAPC"),
	SI(		"cbStatusIndicator"),
	PI(		"cbPaymentIndicator"),
	DF(		"cbDiscountingFormula"),
	DRF(	"cbDenialRejection"),
	PKG(	"cbPackagingFlag"),
	PAF(	"cbPaymentAdjustmentFlag"),
	PMF(	"cbPaymentMethodFlag"),
	;
	
	/**
	 * Property name text passed in by each constant.
	 */
	public final String property;
	
	private ProcedureColumn_EN(String property) {
		this.property = property;
	}
}
