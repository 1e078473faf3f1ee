package com.ixdavik;

import com.util.StringUtils;

import java.util.Calendar;

public class Constants {
	
	
	/**
	 * Each blank is a run of spaces as wide as a record field, e.g. three for bill type and age,
	 * two for patient status and one for sex and OPPS.
	 */
	public static final String _BLANK_BILL_TYPE_="   ";
	public static final String _BLANK_NPI_="             ";
	public static final String _BLANK_OSCAR_="      ";
	/**
	 * The blank date pair is two eight-digit dates back to back, one for each eight-character from
	 * and through field.
	 */
	public static final String _BLANK_FROM_THROUGH="1900010119000101";
	public static final String _BLANK_AGE_="   ";
	public static final String _BLANK_PATIENT_STATUS_="  "; 
	public static final String _BLANK_SEX_=" "; 
	public static final String _BLANK_OPPS_=" "; 
	public static final String _BLANK_CC_OC_="  ";
	public static final String _BLANK_VALUE_CODE_="           ";
	public static final String _BLANK_LINE_ITEM_ ="                                                                         ";
	
	//line item
	
	 public final static int _MAX_LINE_ITEM_=450;
	 /**
	  * These capacities match the batch layout: 36 value codes are 24 on the E line plus 12 on the
	  * F line, 24 SDX are 192 / 8, 3 RVDX are 24 / 8, and one PDX fills 8 characters.
	  */
	 public final static int _MAX_VALUE_CODES_=36;
	 public final static int _MAX_CONDITION_CODES_=60;
	 public final static int _MAX_OCCURRENCE_CODES_=60;
	 public final static int _MAX_SDX_ =24;
	 public final static int _MAX_PDX_=1;
	 public final static int _MAX_RVDX_=3;
	 /**
	  * The year is the current one from October on and the previous one before that, because
	  * Calendar.MONTH counts from 0 and 9 is October; e.g. in March (month 2) of year Y the notice
	  * shows Y - 1.
	  */
	 public final static String _AMA_MESSAGE_= StringUtils.cat ("CPT codes, descriptions and material only are copyright",
			                                                     getCurrentMonth () >= 9? getCurrentYear (): getCurrentYear () - 1,
			                                                     "\nAmerican  Medical Association. All Rights Reserved. No fee\nschedules, basic units, relative values or related listings are\nincluded in CPT. AMA does not directly or indirectly practice\nmedicine or dispense medical services. The AMA assumes no \nliability for the data contained herein. All rights reserved." );
	 
	 /**
	  * Same words and year rule as _AMA_MESSAGE_, with the line breaks in different places.
	  */
	 public final static String _AMA_MESSAGE_LONG_=StringUtils.cat("CPT codes, descriptions and material only are copyright",
             getCurrentMonth () >= 9? getCurrentYear (): getCurrentYear () - 1, "American  Medical Association. All Rights Reserved. No fee schedules,\nbasic units, relative values or related listings are included in CPT. AMA does not directly or indirectly practice medicine or dispense\nmedical services. The AMA assumes no liability for the data contained herein. All rights reserved.");
	
	

     /**
      * Reads the calendar in the default time zone and locale; it is called only from static
      * initializers, so each result is fixed once the class is loaded.
      */
     private static int getCurrentYear () {
			Calendar cal = Calendar.getInstance ();
			return cal.get (Calendar.YEAR);

		}
	   private static int getCurrentMonth () {
			Calendar cal = Calendar.getInstance ();

			return cal.get (Calendar.MONTH);
		}

    // constants for OCEComp
    public final static int OCE_REASON_SIZE = 3;
    public final static int OCE_DX_EDIT_OCC = 8;
    public final static int OCE_MODIFS_OCC  = 5;
    public final static int OCE_DX_OCC = 28;
    public final static int OCE_OCC_CODE_OCC = 30;
    public final static int OCE_VC_CODE_OCC = 36;

    public final static int OCE_CLAIM_RET_BUF = 403;
    public final static int OCE_APCRETBUF_LEN = 51;

    /**
     * Each edit buffer length is its occurrence count times its entry size, e.g. 8 dx edits of 3
     * characters give 24 and 30 HCPCS edits of 3 give 90.
     */
    public final static int OCE_DX_EDIT_SIZ = 3;
    public final static int OCE_DX_EDIT_LEN = 24;

    public final static int OCE_HCPCS_EDIT_OCC = 30;
    public final static int OCE_HCPCS_EDIT_SIZ = 3;
    public final static int OCE_HCPCS_EDIT_LEN = 90;

    public final static int OCE_MODIFS_EDIT_OCC = 4;
    public final static int OCE_MODIFS_EDIT_SIZ = 3;
    public final static int OCE_MODIFS_EDIT_LEN = 60;

    /**
     * The date and revenue code buffers follow the same rule: 4 × 3 = 12 and 5 × 3 = 15.
     */
    public final static int OCE_DATE_EDIT_OCC = 4;
    public final static int OCE_DATE_EDIT_SIZ = 3;
    public final static int OCE_DATE_EDIT_LEN = 12;

    public final static int OCE_REVENUE_CODE_EDIT_OCC = 5;
    public final static int OCE_REVENUE_CODE_EDIT_SIZ = 3;
    public final static int OCE_REVENUE_CODE_EDIT_LEN = 15;

	private static StringBuilder sb = new StringBuilder();
	
	/**
	 * Selects which component the instance methods describe; any value other than IOCE, null
	 * included, is treated as TROCE.
	 */
	private Component_EN component_en;	
	
	public static final String _CODE_ = "Code";
	public static final String _BLANK_DX = "        ";
	public static final String _BLANK_ = "";
	/**
	 * Uses the same October cut-over as _AMA_MESSAGE_.
	 */
	public static final String _COPYRIGHT_ =  StringUtils.cat ("CPT codes copyright", 
		    getCurrentMonth () >= 9 ? getCurrentYear () : getCurrentYear () - 1, "by the American Medical Association. All Rights Reserved." );
	
	public Constants(Component_EN component_en) {
		this.component_en = component_en;
	}

	public String getComponentAbv() {
		return component_en==Component_EN.IOCE?"IOCE":"TrOCE";
	}

	private String getComponentFullName() {
		return component_en==Component_EN.IOCE?"Integrated Outpatient Code Editor":"Tricare Code Editor";
	}

	/**
	 * Built with StringUtils.cat from the full name, so an IOCE instance joins Integrated
	 * Outpatient Code Editor with Output Report.
	 */
	public String getReportTitle() {
		return StringUtils.cat(getComponentFullName(), "Output Report");
	}

	public String getCopyrightTitle() {
		return StringUtils.cat(getComponentFullName(), "Copyright Notice");
	}

}
