/*
 * Holds the fixed label and spacing strings for building a text report of a claim. Composite
 * separators are built by concatenating the single newline, tab and colon constants, so each
 * longer form is exactly a repeat of the shorter ones. Most labels end in REPORT_COLON, so a value
 * can be appended straight after the label.
 */
package com.quaranix.common;

/**
 * This <code>ReportMessagesIF</code> interface contains report specific messages
 *
 */
public interface ReportMessagesIF {
    // Formatting constants
    String REPORT_NL1 = "\n";
    /**
     * REPORT_NL2 is two newline characters and REPORT_NL3 is three, each built from the one before
     * it.
     */
    String REPORT_NL2 = REPORT_NL1 + REPORT_NL1;
    String REPORT_NL3 = REPORT_NL2 + REPORT_NL1;
    String REPORT_TAB1 = "\t";
    /**
     * REPORT_TAB2 is two tab characters and REPORT_TAB3 is three.
     */
    String REPORT_TAB2 = REPORT_TAB1 + REPORT_TAB1;
    String REPORT_TAB3 = REPORT_TAB2 + REPORT_TAB1;
    /**
     * The trailing space is part of the constant, so appending a value after a label gives text
     * like "Sex: " followed by the value, with no extra spacing needed.
     */
    String REPORT_COLON = ": ";

    // Report line lengths
    int REPORT_LENGTH0 = 39;
    int REPORT_LENGTH1 = 23;
    int REPORT_LENGTH2 = 35;
    int REPORT_LENGTH3 = 60;

    String REPORT_PATIENT_NAME = "Patient Name" + REPORT_COLON;                        // Patient name header line
    String REPORT_MEIDCAL_RECORD_NUMBER = "Medical Record Number" + REPORT_COLON;      // Medical record number header line
    /**
     * This label contains two colons, so it expands to "Dates of Service: From: ".
     * REPORT_DOS_THROUGH then supplies the "Through: " label for the second date.
     */
    String REPORT_DOS_FROM = "Dates of Service" + REPORT_COLON + "From" + REPORT_COLON;
    String REPORT_DOS_THROUGH = "Through" + REPORT_COLON;
    String REPORT_BIRTH_DATE = "Birth Date" + REPORT_COLON;
    String REPORT_AGE_IN_YEARS = "Age in years" + REPORT_COLON;
    String REPORT_SEX = "Sex" + REPORT_COLON;
    String REPORT_PATIENT_STATUS = "Patient Status" + REPORT_COLON;
    String REPORT_TYPE_OF_BILL = "Type of Bill" + REPORT_COLON;
    String REPORT_CONDITION_CODES = "Condition Codes" + REPORT_COLON;
    String REPORT_PAYER_CONDITION_CODES = "Payer Condition Codes" + REPORT_COLON;
    String REPORT_NPI_PROVIDER_NUMBER = "NPI" + REPORT_COLON;
    String REPORT_OSCAR_PROVIDER_NUMBER = "OSCAR" + REPORT_COLON;
    String REPORT_OCCURRENCE_CODES = "Occurrence Codes" + REPORT_COLON;
    String REPORT_OCEVERSION = "OCE Version Used" + REPORT_COLON;
    String REPORT_OPPS_FLAG = "OPPS Flag" + REPORT_COLON;

    // Main claim other information messages
    String REPORT_RVDX = "Reason For Visit Diagnosis ";
    String REPORT_PDX = "Principal Diagnosis ";
    String REPORT_SDX = "Secondary Diagnosis ";

    // Claim level information
    String REPORT_CLAIM_LEVEL_EDITS = "Claim Level Edits";
    String REPORT_NO_CLAIM_LEVEL_EDITS = "No Claim Level Edits Reported.";
    String REPORT_OVERALL_CLAIM_DISPOSITION_DESCRIPTION = "Overall Claim Disposition";
    String REPORT_OVERALL_CLAIM_DISPOSITION_VALUE = "Overall Claim Disposition Value";
    String REPORT_CLAIM_PROCESSING_FLAG_DESCRIPTION = "Overall Claim Processing Flag";
    String REPORT_CLAIM_PROCESSING_FLAG_VALUE = "Overall Claim Processing Flag Value";

    // Insurance/patient information items
    String REPORT_PRIMARY_PAYSOURCE = "Primary Pay Source" + REPORT_COLON;

    // Comment items
    String REPORT_COMMENT = "Comment" + REPORT_COLON;

    // Patient account number
    String REPORT_PATIENT_ACCOUNT_NUMBER = "Patient Acct#" + REPORT_COLON;
}
