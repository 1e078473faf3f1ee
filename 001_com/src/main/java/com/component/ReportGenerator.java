/*
 * Renders one claim's grouper input and output as a fixed-layout plain-text report. The
 * constructor stores both objects and immediately builds the whole report into a StringBuilder, so
 * getFormattedReport only returns text that already exists. The report is first assembled as a
 * list of rows, each row a list of string fragments, and then the rows are concatenated in order.
 * Header fields are padded with spaces to line up in columns, blank codes and edits are skipped,
 * and the disposition rows appear only when the grouper return code parses to zero.
 */
package com.component;

import com.ixdavik.Component_EN;
import com.ixdavik.Constants;
import com.pelvofen.Diagnosis;
import com.pelvofen.Edit;
import com.pelvofen.Procedure;
import com.pelvofen.ValueCodes;
import com.pelvofen.claim.GrouperInput;
import com.pelvofen.claim.GrouperOutput;

import java.util.ArrayList;

import static com.ixdavik.Constants._AMA_MESSAGE_LONG_;
import static com.util.StringUtils.cat;
import static com.util.StringUtils.convertToDomainDate;

public class ReportGenerator {

    /**
     * Holds the finished report text; it is filled once, during construction, and never changed
     * afterwards.
     */
    private StringBuilder sb = new StringBuilder();
    private GrouperInput grouperInput;
    private GrouperOutput grouperOutput;
    /**
     * Built for the IOCE component and read only to obtain the report title used as the first row.
     */
    private Constants _CONSTANTS_;

    public ReportGenerator(GrouperInput grouperInput, GrouperOutput grouperOutput) {
        // The constants object and both claim objects must be set before appendClaimLevelInfo
        // runs, because the row builders read all three.
        this._CONSTANTS_ = new Constants(Component_EN.IOCE);
        this.grouperInput = grouperInput;
        this.grouperOutput = grouperOutput;
        // The report is rendered eagerly here, so any getter on the claim objects that throws
        // makes the constructor fail instead of getFormattedReport.
        appendClaimLevelInfo();
    }

    /**
     * Labels are local final strings so that the anonymous row lists below can capture them.
     * Labels ending in a newline start a multi-line section, while the others share a row with
     * their value.
     */
    private void appendClaimLevelInfo(){
        final String _AGE_ = "Age (years):";
        final String _BIRTH_DATE_ = "Birth Date:";
        final String _COMMENT_ = "Comment:";
        final String _CONDITION_CODES_ = "Condition Codes:";
        final String _FROM_DATE_ = "From Date:";
        final String _MEDICAL_RECORD_ = "Medical Record Number:";
        final String _OCCURRENCE_CODES_ = "Occurrence Codes:";
        final String _OCE_VERSION_ = "OCE Version Used:";
        final String _OPPS_FLAG_ = "OPPS Flag:";
        final String _PATIENT_ACCOUNT_NUMBER_ = "Account #:";
        final String _PAY_SOURCE_ = "Pay Source:";
        final String _PATIENT_NAME_ = "Patient Name:";
        final String _PATIENT_STATUS_ = "Patient Status:";
        final String _PAYER_CONDITION_CODES_ = "Payer Condition Codes:";
        final String _PRINCIPAL_DIAGNOSIS_ = "Principal Diagnosis:\n";
        final String _PROCEDURES_ = "Procedures:\n";
        final String _REASON_DX_DIAGNOSIS_ = "Reason For Visit Diagnosis:\n";
        // The title is the only label that is not a literal; it depends on the component passed to
        // the Constants constructor.
        final String _REPORT_HEADER_ = _CONSTANTS_.getReportTitle();
        final String _SECONDARY_DIAGNOSIS_ = "Secondary Diagnosis:\n";
        final String _SEX_ = "Sex:";
        final String _THROUGH_DATE_ = "Through Date:";
        final String _TYPE_OF_BILL_ = "Bill Type:";
        final String _VALUE_CODES_INPUT_ = "Value Codes (Input):\n";
        final String _VALUE_CODES_OUTPUT_ = "Value Codes (Output):\n";
        final String _OVERALL_CLAIM_DISPOSITION_ = "Overall Claim Disposition:";
        final String _CLAIM_PROCESSING_FLAG_ = "Claim Processing Flag:";
        final String _GROUPER_RETURN_CODE_ = "Grouper Return Code:";
        final String _BUFFER_COMPLETED_ = "APC Buffer Return Flag:";
        final String _CLAIM_REJECTION_EDITS_ = "Claim Rejection Edits:\n";
        final String _CLAIM_DENIAL_EDITS_ = "Claim Denial Edits:\n";
        final String _CLAIM_RTP_EDITS_ = "Claim Return To Provider Edits:\n";
        final String _CLAIM_MEDICAL_SUSPEND_EDITS_ = "Claim Medical Suspend Edits:\n";
        final String _CLAIM_LINE_ITEM_REJECTION_EDITS_ = "Claim Line Item Rejection Edits:\n";
        final String _CLAIM_LINE_ITEM_DENIAL_EDITS_ = "Claim Line Item Denial Edits:\n";

        final String _CLAIM_REJECTION_DISPOSITION_ = "Claim Rejection Disposition:";
        final String _CLAIM_DENIAL_DISPOSITION_ = "Claim Denial Disposition:";
        final String _CLAIM_RTP_DISPOSITION_ = "Claim Return To Provider Disposition:";
        final String _CLAIM_SUSPENSION_DISPOSITION_ = "Claim Suspension Disposition:";
        final String _LINE_ITEM_REJECTION_DISPOSITION_ = "Line Item Rejection Disposition:";
        final String _LINE_ITEM_DENIAL_DISPOSITION_ = "Line Item Denial Disposition:";


        // Each row is a list of fragments; fields are space-padded to a 25 character column.
        final ArrayList<ArrayList<String>> values = new ArrayList<ArrayList<String>>() {{
            // Double-brace initialisation: each row is an anonymous ArrayList subclass whose
            // instance initialiser runs at once, reading the enclosing instance's grouperInput and
            // grouperOutput fields.
            add(new ArrayList<String>() {{
                add(_REPORT_HEADER_);
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(cat(_PATIENT_NAME_, grouperInput.getPatientName()));
                // Builds the padding as a char array of the given length, whose elements default
                // to the NUL character, then replaces each NUL with a space. Width is 25 minus the
                // label length minus the value length; for example, the 13-character "Patient
                // Name:" label with a 5-character name gives 7 spaces. Math.max stops a negative
                // array size when the label and value together exceed 25.
                add(new String(new char[Math.max(0, 25 - _PATIENT_NAME_.length() - grouperInput.getPatientName().length())]).replace("\0", " "));
                add(cat(_MEDICAL_RECORD_, grouperInput.getMedicalRecordNumber()));
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(cat(_FROM_DATE_, convertToDomainDate(grouperInput.getFromDate(), "yyyy-MM-dd", "MM/dd/yyyy")));
                // The width uses the raw input date string while the displayed value is the
                // converted date; for a well-formed date both the yyyy-MM-dd and MM/dd/yyyy
                // patterns yield 10 characters, so the padding comes out the same.
                add(new String(new char[Math.max(0, 25 - _FROM_DATE_.length() - grouperInput.getFromDate().length())]).replace("\0", " "));
                add(cat(_THROUGH_DATE_, convertToDomainDate(grouperInput.getThroughDate(), "yyyy-MM-dd", "MM/dd/yyyy")));
                add(new String(new char[Math.max(0, 25 - _THROUGH_DATE_.length() - grouperInput.getThroughDate().length())]).replace("\0", " "));
                add(cat(_OPPS_FLAG_, grouperInput.getOpps()));
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(cat(_BIRTH_DATE_, convertToDomainDate(grouperInput.getBirthDate(), "yyyy-MM-dd", "MM/dd/yyyy")));
                // Here the width is measured on the converted birth date, so convertToDomainDate
                // is called twice for the same value.
                add(new String(new char[Math.max(0, 25 - _BIRTH_DATE_.length() - convertToDomainDate(grouperInput.getBirthDate(), "yyyy-MM-dd", "MM/dd/yyyy").length())]).replace("\0", " "));
                // Age is concatenated directly and has length() called on it, so getAge must
                // return a string.
                add(cat(_AGE_, grouperInput.getAge()));
                add(new String(new char[Math.max(0, 25 - _AGE_.length() - grouperInput.getAge().length())]).replace("\0", " "));
                add(cat(_SEX_, grouperInput.getSex()));
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(cat(_PATIENT_STATUS_, grouperInput.getPatientStatus()));
                add(new String(new char[Math.max(0, 25 - _PATIENT_STATUS_.length() - grouperInput.getPatientStatus().length())]).replace("\0", " "));
                add(cat(_TYPE_OF_BILL_, grouperInput.getBillType()));
                add(new String(new char[Math.max(0, 25 - _TYPE_OF_BILL_.length() - grouperInput.getBillType().length())]).replace("\0", " "));
                // The OCE version is the one value in the header block that comes from the output
                // rather than the input.
                add(cat(_OCE_VERSION_, grouperOutput.getOceVersionUsed()));
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(cat(_PAY_SOURCE_, grouperInput.getPaySource()));
                add(new String(new char[Math.max(0, 25 - _PAY_SOURCE_.length() - grouperInput.getPaySource().length())]).replace("\0", " "));
                add(cat(_PATIENT_ACCOUNT_NUMBER_, grouperInput.getAccountNumber()));
                add(new String(new char[Math.max(0, 25 - _PATIENT_ACCOUNT_NUMBER_.length() - grouperInput.getAccountNumber().length())]).replace("\0", " "));
                add(cat(_COMMENT_, grouperInput.getComment()));
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(_CONDITION_CODES_);
                // Each non-blank code is followed by one space, so the row ends with a trailing
                // space before its newline. If every code is blank, only the label and newline
                // remain. A null element would throw on trim().
                for (String v : grouperInput.getConditionCodes()) {
                    if ( v.trim().isEmpty() ){
                        continue;
                    }
                    add(v + " ");
                }
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(_OCCURRENCE_CODES_);
                for (String v : grouperInput.getOccurrenceCodes()) {
                    if ( v.trim().isEmpty() ){
                        continue;
                    }
                    add(v + " ");
                }
                add("\n");
            }});
            add(new ArrayList<String>() {{
                add(_PAYER_CONDITION_CODES_);
                // Payer condition codes come from the grouper output, unlike the two code rows
                // above, which echo the input.
                for (String v : grouperOutput.getPayerConditionCodes()) {
                    if ( v.trim().isEmpty() ){
                        continue;
                    }
                    add(v + " ");
                }
                add("\n");
            }});
            add(new ArrayList<String>() {{
                // Only the first four input value codes decide whether the section heading
                // appears, so the list must hold at least four entries. Once the heading is shown,
                // the loop prints every non-blank entry, not just those four.
                if (
                        !grouperInput.getValueCodes().get(0).getValueCode().trim().isEmpty() ||
                        !grouperInput.getValueCodes().get(1).getValueCode().trim().isEmpty() ||
                        !grouperInput.getValueCodes().get(2).getValueCode().trim().isEmpty() ||
                        !grouperInput.getValueCodes().get(3).getValueCode().trim().isEmpty()
                ){
                    add(_VALUE_CODES_INPUT_);
                    for (ValueCodes v : grouperInput.getValueCodes()) {
                        if ( v.getValueCode().trim().isEmpty() ){
                            continue;
                        }
                        // Each value code is rendered through its own toString, followed by a
                        // space separator.
                        add(v.toString() + " ");
                    }
                }
                // The newline sits outside the condition, so an empty line is emitted even when no
                // input value code is set.
                add("\n");
            }});
            add(new ArrayList<String>() {{
                // Output value codes are tested across ten positions, so the output list needs at
                // least ten entries.
                if (
                        !grouperOutput.getValueCodes().get(0).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(1).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(2).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(3).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(4).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(5).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(6).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(7).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(8).getValueCode().trim().isEmpty() ||
                        !grouperOutput.getValueCodes().get(9).getValueCode().trim().isEmpty()
                ){
                    add(_VALUE_CODES_OUTPUT_);
                    for (ValueCodes v : grouperOutput.getValueCodes()) {
                        if ( v.getValueCode().trim().isEmpty() ){
                            continue;
                        }
                        add(v.toString() + " ");
                    }
                    // This newline sits inside the condition, so the whole output value code row
                    // disappears when all ten codes are blank.
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                // The heading depends only on the first edit slot, while the loop still prints any
                // later non-blank edit. Every edit is formatted against the claim's from date in
                // domain format, which is passed to each toFormattedString call below.
                if ( !grouperOutput.getClaimRejectionEdits().get(0).getEdit().trim().isEmpty() ) {
                    add("\n" + _CLAIM_REJECTION_EDITS_);
                }
                for (Edit e : grouperOutput.getClaimRejectionEdits()) {
                    if ( e.getEdit().trim().isEmpty() ){
                        continue;
                    }
                    add(e.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( !grouperOutput.getClaimDenialEdits().get(0).getEdit().trim().isEmpty() ) {
                    add("\n" + _CLAIM_DENIAL_EDITS_);
                }
                for (Edit e : grouperOutput.getClaimDenialEdits()) {
                    if ( e.getEdit().trim().isEmpty() ){
                        continue;
                    }
                    add(e.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( !grouperOutput.getClaimRtpEdits().get(0).getEdit().trim().isEmpty() ) {
                    // Unlike the neighbouring edit sections, this heading is not preceded by an
                    // extra newline.
                    add(_CLAIM_RTP_EDITS_);
                }
                for (Edit e : grouperOutput.getClaimRtpEdits()) {
                    if ( e.getEdit().trim().isEmpty() ){
                        continue;
                    }
                    add(e.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( !grouperOutput.getClaimMedicalSuspendEdits().get(0).getEdit().trim().isEmpty() ) {
                    add("\n" + _CLAIM_MEDICAL_SUSPEND_EDITS_);
                }
                for (Edit e : grouperOutput.getClaimMedicalSuspendEdits()) {
                    if ( e.getEdit().trim().isEmpty() ){
                        continue;
                    }
                    add(e.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( !grouperOutput.getClaimLineItemRejectionEdits().get(0).getEdit().trim().isEmpty() ) {
                    add("\n" + _CLAIM_LINE_ITEM_REJECTION_EDITS_);
                }
                for (Edit e : grouperOutput.getClaimLineItemRejectionEdits()) {
                    if ( e.getEdit().trim().isEmpty() ){
                        continue;
                    }
                    add(e.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( !grouperOutput.getClaimLineItemDenialEdits().get(0).getEdit().trim().isEmpty() ) {
                    add("\n" + _CLAIM_LINE_ITEM_DENIAL_EDITS_);
                }
                for (Edit e : grouperOutput.getClaimLineItemDenialEdits()) {
                    if ( e.getEdit().trim().isEmpty() ){
                        continue;
                    }
                    add(e.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                // Diagnosis sections show their heading only when the list is non-empty. Unlike
                // the code and edit rows, entries are not filtered for blanks, so every element is
                // printed.
                if ( grouperInput.getPdxList().size() > 0 ){
                    add("\n" + _PRINCIPAL_DIAGNOSIS_);
                }
                for (Diagnosis d : grouperInput.getPdxList()) {
                    add(d.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( grouperInput.getSdxList().size() > 0 ){
                    add("\n" + _SECONDARY_DIAGNOSIS_);
                }
                for (Diagnosis d : grouperInput.getSdxList()) {
                    add(d.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( grouperInput.getRvdxList().size() > 0 ) {
                    add("\n" + _REASON_DX_DIAGNOSIS_);
                }
                for (Diagnosis d : grouperInput.getRvdxList()) {
                    add(d.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( grouperInput.getProcedures().size() > 0 ) {
                    add("\n" + _PROCEDURES_);
                }
                // Procedures follow the same pattern as the diagnosis lists, each formatted with
                // the claim's from date and ending in its own newline.
                for (Procedure procedure : grouperInput.getProcedures()) {
                    add(procedure.toFormattedString(grouperInput.getFromDateDomainFormat()) + "\n");
                }
            }});
            add(new ArrayList<String>() {{
                // The return code line is always printed; trim() removes any trailing padding from
                // the value-and-description text.
                add(cat(_GROUPER_RETURN_CODE_, grouperOutput.getReturnCode().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                add("\n");
            }});
            add(new ArrayList<String>() {{
                // Spaces are stripped from the return code before Integer.parseInt, so a padded
                // value such as " 0" still counts as zero. A blank or non-numeric value throws
                // NumberFormatException and aborts the constructor. Every disposition row below
                // repeats this same test and is left empty when the code is non-zero.
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    add(cat(_OVERALL_CLAIM_DISPOSITION_, grouperOutput.getOverallClaimDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                    // The second newline leaves a blank line between the overall disposition and
                    // the claim-level dispositions.
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    add(cat(_CLAIM_REJECTION_DISPOSITION_, grouperOutput.getClaimRejectionDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    add(cat(_CLAIM_DENIAL_DISPOSITION_, grouperOutput.getClaimDenialDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    add(cat(_CLAIM_RTP_DISPOSITION_, grouperOutput.getClaimRTPDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    add(cat(_CLAIM_SUSPENSION_DISPOSITION_, grouperOutput.getClaimSuspensionDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                    // This double newline closes the group of four claim-level dispositions before
                    // the line-item dispositions begin.
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0){
                    add(cat(_LINE_ITEM_REJECTION_DISPOSITION_, grouperOutput.getLineItemRejectionDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    add(cat(_LINE_ITEM_DENIAL_DISPOSITION_, grouperOutput.getLineItemDenialDisposition().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
                    add("\n");
                    // This blank line separates the line-item dispositions from the buffer return
                    // flag.
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
                if ( Integer.parseInt(grouperOutput.getReturnCode().getValue().replace(" ", "")) == 0 ){
                    // The buffer completion value is appended as returned, without a
                    // date-dependent description, unlike the disposition rows.
                    add(cat(_BUFFER_COMPLETED_, grouperOutput.getBufferCompleted()).trim());
                    add("\n");
                }
            }});
            add(new ArrayList<String>() {{
               // The processing flag is printed whatever the return code, so it is the last claim
               // line in both the success and failure layouts.
               add(cat(_CLAIM_PROCESSING_FLAG_, grouperOutput.getClaimProcessedFlag().getValueAndDescription(grouperInput.getFromDateDomainFormat())).trim());
               add("\n");
            }});
            add(new ArrayList<String>() {{
               add("\n");
               // A blank line precedes the long AMA message, which closes every report.
               add(_AMA_MESSAGE_LONG_);
               add("\n");
            }});
        }};

        // Rows add no separators of their own; line breaks come only from the newline fragments
        // inside them, so a row that adds nothing leaves no trace in the output.
        for ( ArrayList<String> row : values ){
            for ( String v : row ){
                sb.append(v);
            }
        }
    };

    /**
     * Returns the text built in the constructor; repeated calls yield identical strings, since
     * nothing appends to the builder afterwards.
     */
    public String getFormattedReport(){
        return this.sb.toString();
    };
}
