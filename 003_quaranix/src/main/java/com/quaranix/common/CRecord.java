/*
 * Gives zero-based start (BEG), length (LEN) and end (END = BEG + LEN) offsets for the fields of a
 * fixed-width record whose first character is the record type. Most fields chain, with each BEG
 * equal to the END of the field before it, so changing one length moves every later field.
 * BILL_TYPE_BEG and ICD_CODE_TYPE_BEG are set to plain numbers instead and do not move.
 */
package com.quaranix.common;

public interface CRecord {
	public static final int		REC_TYPE_BEG					= 0;
	public static final int		REC_TYPE_LEN		     		= 1;
	public static final int		REC_TYPE_END		    		= REC_TYPE_BEG + REC_TYPE_LEN;

	public static final int		CLAIM_ID_BEG		    		= REC_TYPE_END;
	public static final int		CLAIM_ID_LEN			     	= 17;
	public static final int		CLAIM_ID_END		    		= CLAIM_ID_BEG + CLAIM_ID_LEN;

	public static final int		AGE_BEG				   		= CLAIM_ID_END;
	public static final int		AGE_LEN				      	= 3;
	public static final int		AGE_END				      	= AGE_BEG + AGE_LEN;

	public static final int		SEX_BEG                    = AGE_END;
	public static final int		SEX_LEN                    = 1;
	public static final int		SEX_END                    = SEX_BEG + SEX_LEN;

	public static final int		FROM_DATE_BEG             	= SEX_END;
	public static final int		FROM_DATE_LEN              = 8;
	public static final int		FROM_DATE_END           	= FROM_DATE_BEG + FROM_DATE_LEN;

	public static final int		THROUGH_DATE_BEG          	= FROM_DATE_END;
	public static final int		THROUGH_DATE_LEN           = 8;
	public static final int		THROUGH_DATE_END           = THROUGH_DATE_BEG + THROUGH_DATE_LEN;

	/**
	 * Through date ends at offset 38 (1 + 17 + 3 + 1 + 8 + 8), while bill type starts at a fixed
	 * 60, so offsets 38 to 59 belong to no field here; the chained fields after it run from 63 to
	 * 205.
	 */
	public static final int		BILL_TYPE_BEG              = 60;
	public static final int		BILL_TYPE_LEN              = 3;
	public static final int		BILL_TYPE_END              = BILL_TYPE_BEG + BILL_TYPE_LEN;

	public static final int		NPI_MEDICARE_PROVIDER_NUM_BEG    = BILL_TYPE_END;
	public static final int		NPI_MEDICARE_PROVIDER_NUM_LEN    = 13;
	public static final int		NPI_MEDICARE_PROVIDER_NUM_END    = NPI_MEDICARE_PROVIDER_NUM_BEG + NPI_MEDICARE_PROVIDER_NUM_LEN;

	public static final int		OSCAR_MEDICARE_PROVIDER_NUM_BEG  = NPI_MEDICARE_PROVIDER_NUM_END;
	public static final int		OSCAR_MEDICARE_PROVIDER_NUM_LEN  = 6;
	public static final int		OSCAR_MEDICARE_PROVIDER_NUM_END  = OSCAR_MEDICARE_PROVIDER_NUM_BEG + OSCAR_MEDICARE_PROVIDER_NUM_LEN;

	public static final int		PATIENT_STATUS_BEG         	= OSCAR_MEDICARE_PROVIDER_NUM_END;
	public static final int		PATIENT_STATUS_LEN         	= 2;
	public static final int		PATIENT_STATUS_END         	= PATIENT_STATUS_BEG + PATIENT_STATUS_LEN;

	public static final int		OPPS_NONOPPS_FLAG_BEG      	= PATIENT_STATUS_END;
	public static final int		OPPS_NONOPPS_FLAG_LEN      	= 1;
	public static final int		OPPS_NONOPPS_FLAG_END      	= OPPS_NONOPPS_FLAG_BEG + OPPS_NONOPPS_FLAG_LEN;

	/**
	 * The 60 here equals Constants.OCE_OCC_CODE_LEN (30 × 2), and CONDITION_CODES_LEN equals
	 * Constants.OCE_COND_CODE_LEN the same way; each is written separately, so a change on one
	 * side does not carry to the other.
	 */
	public static final int		OCCURRENCE_CODES_BEG 	   	= OPPS_NONOPPS_FLAG_END;
	public static final int		OCCURRENCE_CODES_LEN 	   	= 60;
	public static final int		OCCURRENCE_CODES_END 	   	= OCCURRENCE_CODES_BEG + OCCURRENCE_CODES_LEN;

	public static final int		CONDITION_CODES_BEG 	   	= OCCURRENCE_CODES_END;
	public static final int		CONDITION_CODES_LEN 	   	= 60;
	public static final int		CONDITION_CODES_END 	   	= CONDITION_CODES_BEG + CONDITION_CODES_LEN;
	
	/**
	 * With length 0, ICD_CODE_TYPE_END is also 105, a point that lies within the occurrence-code
	 * span of 85 to 145.
	 */
	public static final int		ICD_CODE_TYPE_BEG 	   	= 105;
	public static final int		ICD_CODE_TYPE_LEN 	   	= 0;
	public static final int		ICD_CODE_TYPE_END 	   	= ICD_CODE_TYPE_BEG + ICD_CODE_TYPE_LEN;

	/**
	 * Chains from CONDITION_CODES_END (205) rather than from the ICD field declared just above, so
	 * user data spans 205 to 300, the last offset laid out here.
	 */
	public static final int		OPTIONAL_USERDATA_BEG 	   = CONDITION_CODES_END;
	public static final int		OPTIONAL_USERDATA_LEN 	   = 95;
	public static final int		OPTIONAL_USERDATA_END 	   = OPTIONAL_USERDATA_BEG + OPTIONAL_USERDATA_LEN;
}
