/*
 * Offsets for a record that holds a type character, a 17-character claim ID and a 224-character
 * diagnosis block running from 18 to 242, the same width as Constants.OCE_DX_LEN (28 × 8).
 */
package com.quaranix.common;

public interface DRecord {
	public static final int		RECORD_TYPE_BEG						= 0;
	public static final int		RECORD_TYPE_LEN						= 1;
	public static final int		RECORD_TYPE_END						= RECORD_TYPE_BEG+RECORD_TYPE_LEN;

	public static final int		CLAIM_ID_NUMBER_BEG					= RECORD_TYPE_END;
	public static final int		CLAIM_ID_NUMBER_LEN					= 17;
	public static final int		CLAIM_ID_NUMBER_END					= CLAIM_ID_NUMBER_BEG+CLAIM_ID_NUMBER_LEN;

	public static final int		DIAG_CODES_BEG                   	= CLAIM_ID_NUMBER_END;
	public static final int		DIAG_CODES_LEN                   	= 224;
	public static final int		DIAG_CODES_END                   	= DIAG_CODES_BEG+DIAG_CODES_LEN;
	
	/**
	 * Set to a plain 115 rather than chained, so this field spans 115 to 201.
	 */
	public static final int		UNUSED_BLANKFILLED_BEG	            = 115;
	public static final int		UNUSED_BLANKFILLED_LEN	            =  86;
	public static final int		UNUSED_BLANKFILLED_END	            = UNUSED_BLANKFILLED_BEG + UNUSED_BLANKFILLED_LEN;

}
