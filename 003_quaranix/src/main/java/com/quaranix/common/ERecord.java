/*
 * Offsets of a single 264-character value-code field running from 18 to 282.
 */
package com.quaranix.common;

public class ERecord {
	public static final int		VALUE_CODES_E_BEG                   = 18;
	public static final int		VALUE_CODES_E_LEN                   = 264;
	public static final int		VALUE_CODES_E_END                   = VALUE_CODES_E_BEG+VALUE_CODES_E_LEN;

}
