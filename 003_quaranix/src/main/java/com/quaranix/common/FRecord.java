/*
 * Offsets of a single 132-character value-code field running from 18 to 150.
 */
package com.quaranix.common;

public class FRecord {
	public static final int		VALUE_CODES_F_BEG                   = 18;
	public static final int		VALUE_CODES_F_LEN                   = 132;
	public static final int		VALUE_CODES_F_END                   = VALUE_CODES_F_BEG+VALUE_CODES_F_LEN;

}
