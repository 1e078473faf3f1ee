/*
 * Supplies shared settings in two forms: text values read at run time from a properties file, and
 * compile-time constants for report labels, messages, field widths and buffer sizes. The static
 * block loads the file once, when the class is first initialized. After that, each getter looks up
 * its key in the loaded Properties, and callers reach the getters through getInstance. The public
 * static final primitives and strings are compile-time constants, so the compiler copies their
 * values into the classes that use them. A changed value therefore takes effect only in classes
 * that are recompiled.
 */
package com.quaranix.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Constants {
    /**
     * Holds every key read from config.properties; the getters read from it on each call and do
     * not cache, so a key absent from the file makes its getter return null.
     */
    private static final Properties prop;
    /**
     * The single instance handed out by getInstance; the private constructor keeps other code from
     * making more, and the instance carries no state of its own because all data lives in the
     * static prop.
     */
    private static final Constants constants;

    public static Constants getInstance() {
        return constants;
    }

    static {
        // Both final statics are assigned inside the try and the catch always throws, so the
        // compiler accepts them as definitely assigned; a failed load leaves the class unusable
        // rather than half set up.
        try {
            prop = new Properties();
            constants = new Constants();
            // The relative file name is resolved against the process working directory, not the
            // classpath; try-with-resources closes the stream even when load throws.
            try (FileInputStream in = new FileInputStream("config.properties")) {
                prop.load(in);
            }
        } catch (IOException ex) {
            // An exception escaping a static initializer surfaces as ExceptionInInitializerError
            // on the first use of Constants, and every later use gets NoClassDefFoundError, so an
            // absent or unreadable config file stops all callers.
            throw new RuntimeException("IOException ", ex);
        }
        // Assigning a static field that is declared further down is legal because this is a write,
        // not a read; that declaration has no initializer, so nothing later in textual order
        // overwrites this value.
        PRODUCT_NAME_SOFTWARE = prop.getProperty("PRODUCT_NAME_SOFTWARE");
    }

    private Constants() {
    }

    /**
     * Like every getter below, this reads the property at call time and returns null when the key
     * is absent; the values come back as raw strings, so callers must parse any dates or numbers
     * themselves.
     */
    public String getPRODUCT_CPT_COPYRIGHT() {
        return prop.getProperty("PRODUCT_CPT_COPYRIGHT");
    }

    public String getPRODUCT_NAME() {
        return prop.getProperty("PRODUCT_NAME");
    }

    public String getPRODUCT_NAME_SOFTWARE() {
        return prop.getProperty("PRODUCT_NAME_SOFTWARE");
    }

    public String getPRODUCT_SOFTWARE_VERSION() {
        return prop.getProperty("PRODUCT_SOFTWARE_VERSION");
    }

    public String getPRODUCT_VERSION_DATE() {
        return prop.getProperty("PRODUCT_VERSION_DATE");
    }

    public String getOCE_OUTPUT_COPYRIGHT1() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT1");
    }

    public String getOCE_OUTPUT_COPYRIGHT2() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT2");
    }

    public String getOCE_OUTPUT_COPYRIGHT3() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT3");
    }

    public String getOCE_OUTPUT_COPYRIGHT4() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT4");
    }

    public String getOCE_OUTPUT_COPYRIGHT5() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT5");
    }

    public String getOCE_OUTPUT_COPYRIGHT6() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT6");
    }

    public String getOCE_OUTPUT_COPYRIGHT7() {
        return prop.getProperty("OCE_OUTPUT_COPYRIGHT7");
    }

    public String getOCE_MAX_DATE() {
        return prop.getProperty("OCE_MAX_DATE");
    }

    public String getOCE_MIN_ADMITDATE() {
        return prop.getProperty("OCE_MIN_ADMITDATE");
    }

    public String getOCE_NONOPPS_MIN_ADMITDATE() {
        return prop.getProperty("OCE_NONOPPS_MIN_ADMITDATE");
    }

    /**
     * Set once by the static block from the same key that getPRODUCT_NAME_SOFTWARE reads; it is
     * not final, so reassigning it changes this copy but not what the getter returns. Adding an
     * initializer here would reset it after the static block ran, because static initializers run
     * from top to bottom.
     */
    public static String PRODUCT_NAME_SOFTWARE;
    public static final String PRODUCT_OUTPUT_REPORT = "Output Report";
    public static final String PRODUCT_OUTPUT_REPORT_DEBUG = "Output Report DEBUG MODE";

    /**
     * Line breaks are CRLF on every platform; NL2 holds two of them, which leaves one blank line.
     */
    public static final String OCE_OUTPUT_NL1 = "\r\n";

    public static final String OCE_OUTPUT_NL2 = "\r\n\r\n";

    public static final String OCE_INPUT_FILE = "Input file: ";
    public static final String OCE_OUTPUT_FILE = "Output file: ";
    public static final String OCE_START_TIME = "Start time: ";
    public static final String OCE_END_TIME = "End time: ";

    /**
     * OCE_CLAIM_ID opens a quote and OCE_CLAIM_ID_QC closes it, so OCE_CLAIM_ID + "123" +
     * OCE_CLAIM_ID_QC yields Claim ID "123": followed by a space.
     */
    public static final String OCE_CLAIM_ID = "Claim ID \"";
    public static final String OCE_CLAIM_ID_QC = "\": ";

    public static final String OCE_IGNORED_LINES = "The following input lines were ignored: ";

    /**
     * Because DEBUG is a compile-time false, the compiler may drop any if (DEBUG) block entirely,
     * and flipping it requires recompiling every class that tests it.
     */
    public static final boolean DEBUG = false;

    public static final String BLANK = "";
    /**
     * Each literal is a run of spaces whose length the number in its name gives; if a literal is
     * edited, its length has to keep matching that name.
     */
    public static final String BLANK_STRING_10 = "          ";
    public static final String BLANK_STRING_12 = "            ";
    public static final String BLANK_STRING_18 = "                  ";
    public static final String BLANK_STRING_24 = "                        ";
    public static final String BLANK_STRING_36 = "                                    ";
    public static final String BLANK_STRING_39 = "                                       ";
    public static final String BLANK_STRING_42 = "                                          ";
    public static final String BLANK_STRING_45 = "                                             ";
    public static final String BLANK_STRING_48 = "                                                ";
    public static final String BLANK_STRING_50 = "                                                  ";
    public static final String BLANK_STRING_52 = "                                                    ";
    public static final String BLANK_STRING_60 = "                                                            ";
    public static final String BLANK_STRING_62 = "                                                              ";
    public static final String BLANK_STRING_66 = "                                                                  ";
    public static final String BLANK_STRING_82 = "                                                                                  ";
    public static final String BLANK_STRING_90 = "                                                                                          ";
    public static final String BLANK_STRING_125 = "                                                                                                                             ";
    public static final String BLANK_STRING_145 = "                                                                                                                                                 ";
    public static final String BLANK_STRING_148 = "                                                                                                                                                    ";
    public static final String BLANK_STRING_152 = "                                                                                                                                                        ";

    /**
     * The values 1 and 2 form one group and 9 and 0 another; the groups share no value.
     */
    public static final int CODETYPE_SG = 1;
    public static final int CODETYPE_DX = 2;
    public static final int CODETYPE_ICD9_DX = 9;
    public static final int CODETYPE_ICD10_DX = 0;

    public static final int CALLEDFROM_FROMDATE = 1;
    public static final int CALLEDFROM_THROUGHDATE = 2;

    public static final String MSG_DateIsOutsideOCERange = "The date is outside the OCE date range.";

    public static final String MSG_INV_INPUT = "Claim could not be processed as input values are not valid or are incorrectly formatted.";
    public static final String MSG_FatalError = "Fatal error; OCE can not run - the environment can not be set up as needed; exit immediately.";

    public static final String MSG_Edit10CC21 = "Claim could not be processed (edit 10 - condition code 21 is present).";
    public static final String MSG_NoLineItems = "Claim could not be processed (claim has no line items).";

    public static final String MSG_NotValidBillType = "Claim could not be processed (edits 23, 24, 46 , TOB 83x or other invalid bill type).";

    public static final String MSG_CC41NotApprovedForBillType = "Partial hospitalization condition code 41 not approved for type of bill.";

    public static final String MSG_FromDateCannotBeAfterThroughDate = "From date cannot be after Through date.";
    public static final String MSG_FromDateIsInvalid = "From date is invalid.";
    public static final String MSG_ThroughDateIsInvalid = "Through date is invalid.";

    /**
     * The 450 in this text is written out, apart from OCE_LINEITEM_OCC and OCE_MAX_NUMBER_LINES
     * (both 450), so it does not follow a change to either.
     */
    public static final String MSG_TooManyLRecords = "Too many L records on this patient. Only the first 450 were processed.";

    public static final String MSG_ChangingThroughDateWillMakeServiceDateOutofRange = "Changing the through date causes one or more line item dates to be out of range.  The conflicting line item must be deleted before modifying the through date.";
    public static final String MSG_ChangingFromDateWillMakeServiceDateOutofRange = "Changing the from date causes one or more line item dates to be out of range.  The conflicting line item must be deleted before modifying the from date.";

    /**
     * These messages begin in lowercase with "was", so they are sentence tails that need text
     * naming the claim placed before them.
     */
    public static final String MSG_ClaimNotProcessedAsItContainsMultipleDRecords = "was not processed as it contains multiple D records.";
    public static final String MSG_ClaimNotProcessedAsItContainsMultipleERecords = "was not processed as it contains multiple E records.";
    public static final String MSG_ClaimNotProcessedAsItContainsMultipleFRecords = "was not processed as it contains multiple F records.";
    public static final String MSG_ClaimNotProcessedMissingDRecord = "was not processed--missing D record.";
    public static final String MSG_ClaimNotProcessedMissingCRecord = "was not processed--missing C record.";
    public static final String MSG_ClaimNotProcessedMissingERecord = "was not processed--missing E record.";
    public static final String MSG_ClaimNotProcessedMissingfRecord = "was not processed--missing F record.";
    public static final String MSG_ClaimNotProcessedMissingLRecord = "was not processed--missing L record.";

    /**
     * Every reason code is three characters wide; each *_REAS_SIZ and *_EDIT_SIZ below aliases
     * this value, so changing it resizes all of those buffers.
     */
    public static final int OCE_REASON_SIZE = 3;

    public static final int OCE_LINEITEM_OCC = 450;

    public static final int OCE_LINEITEMID_LEN = 3;
    public static final int OCE_CLAIMID_LEN = 17;
    public static final int OCE_HCPCS_LEN = 5;
    public static final int OCE_DATE_LEN = 8;
    public static final int OCE_REVENUE_CODE_LEN = 4;
    public static final int OCE_SERVICE_UNIT_LEN = 9;
    public static final int OCE_CB_APC_LEN = 5;
    public static final int OCE_CB_SERVICE_INDICATOR_LEN = 2;
    public static final int OCE_CB_PAYMENT_INDICATOR_LEN = 2;
    public static final int OCE_CB_DISCOUNTING_FORMULA_LEN = 1;
    public static final int OCE_CB_LINE_ITEM_DEN_REJ_FLAG_LEN = 1;
    public static final int OCE_CB_PACKAGING_FLAG_LEN = 1;
    public static final int OCE_CB_PAF_LEN = 2;
    public static final int OCE_CB_PMF_LEN = 1;
    public static final int OCE_CB_LIAF_LEN = 1;
    public static final int OCE_CB_CAF_LEN = 1;
    public static final int OCE_CHARGE_LEN = 10;
    public static final int OCE_APC_LEN = 5;
    public static final int OCE_INDICATOR_LEN = 2;
    public static final int OCE_FLAG_LEN = 1;
    public static final int OCE_FLAG_LEN2 = 2;
    public static final int OCE_DISCOUNT_FACTOR_LEN = 1;
    public static final int OCE_NUM_ITEMS_LEN = 3;
    public static final int OCE_NPI_PROV_LEN = 13;
    public static final int OCE_OSCAR_PROV_LEN = 6;
    public static final int OCE_PATIENT_STATUS_LEN = 2;
    public static final int OCE_AGE_LEN = 3;
    public static final int OCE_SEX_LEN = 1;
    public static final int OCE_BILL_TYPE_LEN = 3;
    public static final int OCE_IDENTIFICATION_LEN = 32;
    public static final int OCE_HCPCS_MOD_LEN = 2;
    public static final int OCE_VERSION_USED_LEN = 8;

    /**
     * OCE_MODIFS_LEN is written as 10 rather than derived, though it equals OCE_MODIFS_OCC ×
     * OCE_MODIFS_SIZ (5 × 2); changing either count leaves it unchanged.
     */
    public static final int OCE_MODIFS_OCC = 5;
    public static final int OCE_MODIFS_SIZ = 2;
    public static final int OCE_MODIFS_LEN = 10;

    public static final int OCE_LINEITEM_LEN = 46;

    public static final int OCE_APCRETBUF_LEN = 49;

    public static final int OCE_CLAIM_RET_BUF = 401;

    /**
     * Each group gives a count (OCC), a per-entry width (SIZ) and their product (LEN); for
     * example, claim RTP reasons take 30 × 3 = 90 characters and line reject reasons take 12 × 3 =
     * 36.
     */
    public static final int OCE_CLM_REJ_REAS_OCC = 4;
    public static final int OCE_CLM_REJ_REAS_SIZ = OCE_REASON_SIZE;
    public static final int OCE_CLM_REJ_REAS_LEN = OCE_CLM_REJ_REAS_OCC * OCE_CLM_REJ_REAS_SIZ;
    public static final int OCE_CLM_DEN_REAS_OCC = 8;
    public static final int OCE_CLM_DEN_REAS_SIZ = OCE_REASON_SIZE;
    public static final int OCE_CLM_DEN_REAS_LEN = OCE_CLM_DEN_REAS_OCC * OCE_CLM_DEN_REAS_SIZ;
    public static final int OCE_CLM_RTP_REAS_OCC = 30;
    public static final int OCE_CLM_RTP_REAS_SIZ = OCE_REASON_SIZE;
    public static final int OCE_CLM_RTP_REAS_LEN = OCE_CLM_RTP_REAS_OCC * OCE_CLM_RTP_REAS_SIZ;
    public static final int OCE_CLM_SUSP_REAS_OCC = 16;
    public static final int OCE_CLM_SUSP_REAS_SIZ = OCE_REASON_SIZE;
    public static final int OCE_CLM_SUSP_REAS_LEN = OCE_CLM_SUSP_REAS_OCC * OCE_CLM_SUSP_REAS_SIZ;
    public static final int OCE_LINE_REJ_REAS_OCC = 12;
    public static final int OCE_LINE_REJ_REAS_SIZ = OCE_REASON_SIZE;
    public static final int OCE_LINE_REJ_REAS_LEN = OCE_LINE_REJ_REAS_OCC * OCE_LINE_REJ_REAS_SIZ;
    public static final int OCE_LINE_DEN_REAS_OCC = 6;
    public static final int OCE_LINE_DEN_REAS_SIZ = OCE_REASON_SIZE;
    public static final int OCE_LINE_DEN_REAS_LEN = OCE_LINE_DEN_REAS_OCC * OCE_LINE_DEN_REAS_SIZ;

    /**
     * OCE_OCC_LENZ is 20 × 2 = 40, built from a different count than OCE_OCC_CODE_OCC (30) further
     * down, whose length is 60.
     */
    public static final int OCE_OCC = 20;
    public static final int OCE_OCC_SIZ = 2;
    public static final int OCE_OCC_LENZ = OCE_OCC * OCE_OCC_SIZ;

    /**
     * 28 entries of 8 characters give 224, the same width as DRecord.DIAG_CODES_LEN;
     * OCE_MAX_NUMBER_DX repeats the 28 separately.
     */
    public static final int OCE_DX_OCC = 28;
    public static final int OCE_DX_SIZ = 8;
    public static final int OCE_DX_LEN = OCE_DX_OCC * OCE_DX_SIZ;

    public static final int OCE_COND_CODE_OCC = 30;
    public static final int OCE_COND_CODE_SIZ = 2;
    public static final int OCE_COND_CODE_LEN = OCE_COND_CODE_OCC * OCE_COND_CODE_SIZ;

    public static final int ALLEDITS_BEGIN = 30;
    public static final int ALLEDITS_END = 258;

    public static final int OCE_OCC_CODE_OCC = 30;
    public static final int OCE_OCC_CODE_SIZ = 2;
    public static final int OCE_OCC_CODE_LEN = OCE_OCC_CODE_OCC * OCE_OCC_CODE_SIZ;

    public static final int OCE_VC_CODE_OCC = 36;
    public static final int OCE_VC_CODE_SIZ = 9;
    public static final int OCE_VC_CODE_AMT_SIZ = 2;

    public static final int OCE_DX_EDIT_OCC = 8;
    public static final int OCE_DX_EDIT_SIZ = OCE_REASON_SIZE;
    public static final int OCE_DX_EDIT_LEN = OCE_DX_EDIT_OCC * OCE_DX_EDIT_SIZ;

    public static final int OCE_HCPCS_EDIT_OCC = 30;
    public static final int OCE_HCPCS_EDIT_SIZ = OCE_REASON_SIZE;
    public static final int OCE_HCPCS_EDIT_LEN = OCE_HCPCS_EDIT_OCC * OCE_HCPCS_EDIT_SIZ;

    public static final int OCE_MODIFS_EDIT_OCC = 4;
    public static final int OCE_MODIFS_EDIT_SIZ = OCE_REASON_SIZE;
    /**
     * OCE_MODIFS_EDIT_LEN is fixed at 60 instead of being computed from OCC × SIZ, so it does not
     * follow changes to those two.
     */
    public static final int OCE_MODIFS_EDIT_LEN = 60;

    public static final int OCE_DATE_EDIT_OCC = 4;
    public static final int OCE_DATE_EDIT_SIZ = OCE_REASON_SIZE;
    public static final int OCE_DATE_EDIT_LEN = OCE_DATE_EDIT_OCC * OCE_DATE_EDIT_SIZ;

    public static final int OCE_REVENUE_CODE_EDIT_OCC = 5;
    public static final int OCE_REVENUE_CODE_EDIT_SIZ = OCE_REASON_SIZE;
    public static final int OCE_REVENUE_CODE_EDIT_LEN = OCE_REVENUE_CODE_EDIT_OCC * OCE_REVENUE_CODE_EDIT_SIZ;

    /**
     * These limits repeat counts defined above: 28 equals OCE_DX_OCC, 450 equals OCE_LINEITEM_OCC
     * and 30 equals OCE_OCC_CODE_OCC; each is written separately, so a change to one does not
     * carry over to its twin.
     */
    public static final int OCE_MAX_NUMBER_DX = 28;
    public static final int OCE_MAX_NUMBER_LINES = 450;
    public static final int OCE_MAX_NUMBER_CC = 7;
    public static final int OCE_MAX_NUMBER_OCC = 30;

}
