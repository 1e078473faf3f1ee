/*
 * Shared default values for empty fields and separate markers for invalid ones, with a pair for
 * each boxed numeric type plus string and space forms.
 */
package com.quaranix.common;

import java.math.BigDecimal;

public interface EmptyValues {
	/**
	 * BIGDECIMAL_INVALID is 1, while every other numeric invalid marker here is -1.
	 */
	public static final BigDecimal		BIGDECIMAL								= new BigDecimal(0);
	public static final BigDecimal		BIGDECIMAL_INVALID						= new BigDecimal(1);
	/**
	 * The boxing constructors create fresh objects, so compare these with equals: == against an
	 * autoboxed or valueOf value of the same number can be false.
	 */
	public static final Byte		BYTE									= new Byte((byte)32);
	public static final Character		CHARACTER								= new Character(' ');
	public static final Double		DOUBLE										= new Double(0D);
	public static final Double		DOUBLE_INVALID								= new Double(-1D);
	public static final Float		FLOAT										= new Float(0F);
	public static final Float		FLOAT_INVALID								= new Float(-1F);
	public static final Integer		INTEGER										= new Integer(0);
	public static final Integer		INTEGER_INVALID								= new Integer(-1);
	public static final Long		LONG										= new Long((long)0);
	public static final Long		LONG_INVALID								= new Long((long)-1);
	public static final String		STRING										= new String();
	public static final String		STRING_ZERO									= "0";
	public static final String		STRING_ONE									= "1";
	public static final String		STRING_NEGATIVE_ONE							= "-1";
	public static final String		STRING_SPACE								= " ";
}
