/*
 * Turns the fixed-width text buffers returned by a grouping run into structured results. The
 * constructor takes the procedure and diagnosis lists, and the parse methods then write into those
 * same objects. addLineLevelOutput fills each procedure's output fields and its four edit lists
 * from per-line buffers, matched by list position. addDXEdits fills diagnosis edits.
 * addClaimLevelOutputs reads one claim buffer into claim edit lists, value codes, condition codes
 * and flags. Each parse method clears the lists it fills before refilling them, so calling it
 * again replaces earlier results instead of adding to them.
 */
package com.pelvofen.claim;

import com.ixdavik.code.Claim_Edits_EN;
import com.ixdavik.code.OutputFlag_EN;
import com.ixdavik.code.Procedure_Output_EN;
import com.ralmemex.domain.DomainFixedString;
import com.pelvofen.ClaimOutputFlag;
import com.pelvofen.Diagnosis;
import com.pelvofen.Edit;
import com.pelvofen.Procedure;
import com.pelvofen.ValueCodes;

import java.util.ArrayList;
import java.util.Comparator;

import javafx.collections.ObservableList;

public class GrouperOutput {

    /**
     * The order of this list sets which element of each per-line buffer array belongs to which
     * procedure.
     */
    private ArrayList<Procedure> procedureArrayList = new ArrayList<>();
    private ArrayList<Diagnosis> pdxList = new ArrayList<>();
    private ArrayList<Diagnosis> sdxList = new ArrayList<>();
    private ArrayList<Diagnosis> rvdxList = new ArrayList<>();
    private ArrayList<Edit> claimRejectionEdits = new ArrayList<>();
    private ArrayList<Edit> claimDenialEdits = new ArrayList<>();
    private ArrayList<Edit> claimRtpEdits = new ArrayList<>();
    private ArrayList<Edit> claimMedicalSuspendEdits = new ArrayList<>();
    private ArrayList<Edit> claimLineItemRejectionEdits = new ArrayList<>();
    private ArrayList<Edit> claimLineItemDenialEdits = new ArrayList<>();
    private ArrayList<ValueCodes> valueCodes = new ArrayList<>();
    private ArrayList<String> payerConditionCodes = new ArrayList<>();
    /**
     * None of the parse methods below assigns this field; only setReturnCode sets it, so it stays
     * null until that setter is called.
     */
    private ClaimOutputFlag returnCode;
    private ClaimOutputFlag claimProcessedFlag;
    private ClaimOutputFlag overallClaimDisposition;
    private ClaimOutputFlag claimRejectionDisposition;
    private ClaimOutputFlag claimDenialDisposition;
    private ClaimOutputFlag claimRTPDisposition;
    private ClaimOutputFlag claimSuspensionDisposition;
    private ClaimOutputFlag lineItemRejectionDisposition;
    private ClaimOutputFlag lineItemDenialDisposition;
    private String oceVersionUsed;
    private String bufferCompleted;
    private String numberOfLineItems;
    private String billTypeX83Flag;

    /**
     * Orders Edit objects by the value returned from getEdit.
     */
    private Comparator<Edit> compareById = Comparator.comparing(Edit::getEdit);

    /**
     * Keeps the given lists by reference, so the parse methods change the caller's Procedure and
     * Diagnosis objects directly.
     */
    public GrouperOutput(ArrayList<Procedure> procedureArrayList,
                         ArrayList<Diagnosis> pdxList,
                         ArrayList<Diagnosis> sdxList,
                         ArrayList<Diagnosis> rvdxList) {
        this.procedureArrayList = procedureArrayList;
        this.pdxList = pdxList;
        this.sdxList = sdxList;
        this.rvdxList = rvdxList;
    }

    /**
     * Package-private; all lists start empty, so addLineLevelOutput runs zero iterations and
     * addDXEdits stores nothing until lists are supplied.
     */
    GrouperOutput() {
    }

    /**
     * For the procedure at position k, reads element k of all five buffer arrays and of
     * procedures. Each array and procedures must hold at least as many entries as
     * procedureArrayList, or an index exception is thrown.
     */
    public void addLineLevelOutput(DomainFixedString[] apcReturnBuffer,
                                   DomainFixedString[] procedureEdits,
                                   DomainFixedString[] fsModifEdits,
                                   DomainFixedString[] fsDateEdits,
                                   DomainFixedString[] fsRevenueEdits,
                                   ObservableList<Procedure> procedures) {

        // Maximum edit counts per kind. Each edit is three characters, so procedure-edit strings
        // need 90 characters, revenue 15, modifier 60 and date 12.
        final int _MAX_PROCEDURE_EDIT = 30;
        final int _MAX_REVENUE_EDIT = 5;
        final int _MAX_MOD_EDIT = 20;
        final int _MAX_DATE_EDIT = 4;
        final int _EDIT_LENGTH_ = 3;

        for (Procedure p : procedureArrayList) {


            // indexOf returns the first element equal to p, so the position used is that of the
            // first equal entry in the list.
            String s = apcReturnBuffer[procedureArrayList.indexOf(p)].toString();
            // Visits every enum constant and cuts the substring from getBufferStart up to, but not
            // including, getEnd. Constants without a case fall to default and are ignored.
            for (Procedure_Output_EN outputEN : Procedure_Output_EN.values()) {
                switch (outputEN) {
                    case HCPCS:
                        p.setCodeOutput(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case PAYMENT_APC:
                        p.setPaymentAPC(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case HCPCS_APC:
                        p.setHcpcsAPC(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case STATUS_INDICATOR:
                        p.setStatusIndicator(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case PAYMENT_INDICATOR:
                        p.setPaymentIndicator(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case DISCOUNTING_FORMULA:
                        p.setDiscountFormula(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case DENIAL_REJ_FLAG:
                        p.setLineItemDenialRejectionFlag(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case PACKAGING_FLAG:
                        p.setPackagingFlag(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case ADJUSTMENT_FLAG:
                        p.setPaymentAdjustmentFlag(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case PAYMENT_METHOD_FLAG:
                        p.setPaymentMethodFlag(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case UNITS:
                        // Units and charge pair the input value, taken from the procedures entry
                        // at the same position, with the output value cut from the buffer.
                        p.setUnitsInput(procedures.get(procedureArrayList.indexOf(p)).getUnitsInput());
                        p.setUnitsOutput(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case CHARGE:
                        p.setChargeInput(procedures.get(procedureArrayList.indexOf(p)).getChargeInput());
                        p.setChargeOutput(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case LIAF:
                        p.setLineItemActionFlagOutput(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case CAF:
                        p.setCompositeAdjustmentFlag(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    case HCPCS_MODIFIER:
                        p.setHcpcsModifier(s.substring(outputEN.getBufferStart(), outputEN.getEnd()));
                        break;
                    default:
                        break;
                }
            }

            // Clearing first keeps a repeated call from appending a second set of edits to the
            // same procedure.
            p.getProcedureEdits().clear();
            s = procedureEdits[procedureArrayList.indexOf(p)].toString();
            // The bound is 3*30-1 = 89, so i runs 0, 3, … 87. That gives 30 edits, and the last
            // one reads characters 87 to 90. The -1 does not change the count, because 89 is not a
            // multiple of 3.
            for (int i = 0; i < _EDIT_LENGTH_ * _MAX_PROCEDURE_EDIT - 1; i += _EDIT_LENGTH_) {
                p.getProcedureEdits().add(new Edit(s.substring(i, i + _EDIT_LENGTH_)));
            }

            p.getDateEdits().clear();
            s = fsDateEdits[procedureArrayList.indexOf(p)].toString();
            // The bound is 3*4-1 = 11, so i runs 0, 3, 6, 9. That gives four date edits, and the
            // last one reads characters 9 to 12.
            for (int i = 0; i < _EDIT_LENGTH_ * _MAX_DATE_EDIT - 1; i += _EDIT_LENGTH_) {
                p.getDateEdits().add(new Edit(s.substring(i, i + _EDIT_LENGTH_)));
            }

            p.getRevenueEdits().clear();
            s = fsRevenueEdits[procedureArrayList.indexOf(p)].toString();
            // The bound is 14, so i runs 0 to 12 in steps of 3, giving five revenue edits over 15
            // characters.
            for (int i = 0; i < _EDIT_LENGTH_ * _MAX_REVENUE_EDIT - 1; i += _EDIT_LENGTH_) {
                p.getRevenueEdits().add(new Edit(s.substring(i, i + _EDIT_LENGTH_)));
            }

            p.getModifierEdits().clear();
            s = fsModifEdits[procedureArrayList.indexOf(p)].toString();
            // The bound is 59, so i runs 0 to 57, giving 20 modifier edits over 60 characters.
            for (int i = 0; i < _EDIT_LENGTH_ * _MAX_MOD_EDIT - 1; i += _EDIT_LENGTH_) {
                p.getModifierEdits().add(new Edit(s.substring(i, i + _EDIT_LENGTH_)));
            }
        }
    }

    /**
     * Splits each buffer entry into eight 3-character edits, so each entry must hold at least 24
     * characters. An entry whose target diagnosis does not exist is skipped without error.
     * Example: entry 5 goes to sdxList.get(1).
     */
    public void addDXEdits(DomainFixedString[] dxEdits) {
        int index = 0;
        final int EDIT_LENGTH = 3;
        final int MAX_EDIT_COUNT = 8;

        // entries 0-2 belong to reason-for-visit diagnoses, entry 3 to the principal one, the rest to secondary ones
        for (DomainFixedString s : dxEdits) {
            // Entry positions 0 to 2 map straight to the same index in rvdxList.
            if (index < 3) {
                if (rvdxList.size() > index) {
                    rvdxList.get(index).getEdits().clear();
                    // The bound is 8*3-1 = 23, so i runs 0, 3, … 21, giving eight edits; the last
                    // one reads characters 21 to 24.
                    for (int i = 0; i < MAX_EDIT_COUNT * EDIT_LENGTH - 1; i += EDIT_LENGTH) {
                        rvdxList.get(index).getEdits().add(new Edit(s.toString().substring(i, i + EDIT_LENGTH)));
                    }
                }
            } else if (index == 3) {
                // index - 3 is always 0 here, so only the first principal diagnosis ever receives
                // edits.
                if (pdxList.size() > index - 3) {
                    pdxList.get(index - 3).getEdits().clear();
                    for (int i = 0; i < MAX_EDIT_COUNT * EDIT_LENGTH - 1; i += EDIT_LENGTH) {
                        pdxList.get(index - 3).getEdits().add(new Edit(s.toString().substring(i, i + EDIT_LENGTH)));
                    }
                }
            } else {
                // Secondary diagnoses start at entry 4. Example: entry 6 maps to sdxList.get(2).
                if (sdxList.size() > index - 4) {
                    sdxList.get(index - 4).getEdits().clear();
                    for (int i = 0; i < MAX_EDIT_COUNT * EDIT_LENGTH - 1; i += EDIT_LENGTH) {
                        sdxList.get(index - 4).getEdits().add(new Edit(s.toString().substring(i, i + EDIT_LENGTH)));
                    }
                }
            }
            // The counter grows for every entry, including skipped ones, so positions stay tied to
            // the array order.
            index++;
        }
    }

    /**
     * Clears every claim-level list and then rebuilds it from a single string. The string must be
     * at least 401 characters long and must cover every enum range it reads, or substring throws.
     */
    public void addClaimLevelOutputs(String bufferToParse) {

        claimRejectionEdits.clear();
        claimDenialEdits.clear();
        claimRtpEdits.clear();
        claimMedicalSuspendEdits.clear();
        claimLineItemRejectionEdits.clear();
        claimLineItemDenialEdits.clear();
        valueCodes.clear();
        payerConditionCodes.clear();

        for (Claim_Edits_EN editEn : Claim_Edits_EN.values()) {
            // For each edit category, cuts elements of getElementSize characters at positions
            // start, start+size, and so on, while the position is below getEnd. The switch sends
            // each element to that category's list.
            for (int i = editEn.getBufferStart(); i < editEn.getEnd(); i += editEn.getElementSize()) {
                switch (editEn) {
                    case CLAIM_REJECTION_EDITS:
                        claimRejectionEdits.add(new Edit(bufferToParse.substring(i, i + editEn.getElementSize())));
                        break;
                    case CLAIM_DENIAL_EDITS:
                        claimDenialEdits.add(new Edit(bufferToParse.substring(i, i + editEn.getElementSize())));
                        break;
                    case CLAIM_RTP_EDITS:
                        claimRtpEdits.add(new Edit(bufferToParse.substring(i, i + editEn.getElementSize())));
                        break;
                    case CLAIM_MEDICAL_SUSPENSION:
                        claimMedicalSuspendEdits.add(new Edit(bufferToParse.substring(i, i + editEn.getElementSize())));
                        break;
                    case CLAIM_LINE_ITEM_REJECTION:
                        claimLineItemRejectionEdits.add(new Edit(bufferToParse.substring(i, i + editEn.getElementSize())));
                        break;
                    case CLAIM_LINE_ITEM_DENIAL:
                        claimLineItemDenialEdits.add(new Edit(bufferToParse.substring(i, i + editEn.getElementSize())));
                        break;
                    default:
                        break;
                }
            }
        }

        // add value codes
        for (int i = 271; i < 381; i += 11) {
            // Reads ten 11-character slots at positions 271, 282, … 370; the last slot ends at
            // 381. Each slot is split into its first 2 characters and its remaining 9.
            valueCodes.add(new ValueCodes(bufferToParse.substring(i, i + 2), bufferToParse.substring(i + 2, i + 11)));
        }

        // add payer condition codes
        for (int i = 381; i < 401; i += 2) {
            // Reads ten 2-character codes at positions 381, 383, … 399, so the last one ends at
            // character 401.
            payerConditionCodes.add(bufferToParse.substring(i, i + 2));
        }


        // The processed flag uses the two-argument ClaimOutputFlag constructor. The disposition
        // flags that follow each pass a third string, "1" to "7", in this fixed order.
        setClaimProcessedFlag(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_PROCESSED_FLAG.getBufferStart(),
                OutputFlag_EN.CLAIM_PROCESSED_FLAG.getEnd()),
                OutputFlag_EN.CLAIM_PROCESSED_FLAG.getComponentLookupKey()));

        setOverallClaimDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.OVERALL_CLAIM_DISPOSITION.getBufferStart(),
                OutputFlag_EN.OVERALL_CLAIM_DISPOSITION.getEnd()),
                OutputFlag_EN.OVERALL_CLAIM_DISPOSITION.getComponentLookupKey(),
                "1"));

        setClaimRejectionDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_REJECTION_DISPOSITION.getBufferStart(),
                OutputFlag_EN.CLAIM_REJECTION_DISPOSITION.getEnd()),
                OutputFlag_EN.CLAIM_REJECTION_DISPOSITION.getComponentLookupKey(),
                "2"));

        setClaimDenialDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_DENIAL_DISPOSITION.getBufferStart(),
                OutputFlag_EN.CLAIM_DENIAL_DISPOSITION.getEnd()),
                OutputFlag_EN.CLAIM_DENIAL_DISPOSITION.getComponentLookupKey(),
                "3"));

        setClaimRTPDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_RTP_SUSPEND.getBufferStart(),
                OutputFlag_EN.CLAIM_RTP_SUSPEND.getEnd()),
                OutputFlag_EN.CLAIM_RTP_SUSPEND.getComponentLookupKey(),
                "4"));

        setClaimSuspensionDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_MEDICAL_SUSPEND.getBufferStart(),
                OutputFlag_EN.CLAIM_MEDICAL_SUSPEND.getEnd()),
                OutputFlag_EN.CLAIM_MEDICAL_SUSPEND.getComponentLookupKey(),
                "5"));

        setLineItemRejectionDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_LINE_REJECTON.getBufferStart(),
                OutputFlag_EN.CLAIM_LINE_REJECTON.getEnd()),
                OutputFlag_EN.CLAIM_LINE_REJECTON.getComponentLookupKey(),
                "6"));

        setLineItemDenialDisposition(new ClaimOutputFlag(bufferToParse.substring(OutputFlag_EN.CLAIM_LINE_DENIAL.getBufferStart(),
                OutputFlag_EN.CLAIM_LINE_DENIAL.getEnd()),
                OutputFlag_EN.CLAIM_LINE_DENIAL.getComponentLookupKey(),
                "7"));
        // These four values are kept as raw substrings and are not wrapped in ClaimOutputFlag.
        setBillTypeX83Flag(bufferToParse.substring(OutputFlag_EN.BILL_TYPE_X83.getBufferStart(),
                OutputFlag_EN.BILL_TYPE_X83.getEnd()));
        setOceVersionUsed(bufferToParse.substring(OutputFlag_EN.OCE_VERSON_USED.getBufferStart(),
                OutputFlag_EN.OCE_VERSON_USED.getEnd()));
        setBufferCompleted(bufferToParse.substring(OutputFlag_EN.APC_BUFFER_COMPLETED.getBufferStart(),
                OutputFlag_EN.APC_BUFFER_COMPLETED.getEnd()));
        setNumberOfLineItems(bufferToParse.substring(OutputFlag_EN.NUM_LINE_ITEMS.getBufferStart(),
                OutputFlag_EN.NUM_LINE_ITEMS.getEnd()));

    }

    /**
     * Returns the live list, so callers see the same Procedure objects that addLineLevelOutput
     * updated.
     */
    public ArrayList<Procedure> getProcedureArrayList() {
        return procedureArrayList;
    }

    public ClaimOutputFlag getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ClaimOutputFlag returnCode) {
        this.returnCode = returnCode;
    }

    public ClaimOutputFlag getClaimProcessedFlag() {
        return claimProcessedFlag;
    }

    public void setClaimProcessedFlag(ClaimOutputFlag claimProcessedFlag) {
        this.claimProcessedFlag = claimProcessedFlag;
    }

    public ClaimOutputFlag getOverallClaimDisposition() {
        return overallClaimDisposition;
    }

    public void setOverallClaimDisposition(ClaimOutputFlag overallClaimDisposition) {
        this.overallClaimDisposition = overallClaimDisposition;
    }

    public String getOceVersionUsed() {
        return oceVersionUsed;
    }

    public void setOceVersionUsed(String oceVersionUsed) {
        this.oceVersionUsed = oceVersionUsed;
    }

    public String getBufferCompleted() {
        return bufferCompleted;
    }

    public void setBufferCompleted(String bufferCompleted) {
        this.bufferCompleted = bufferCompleted;
    }

    /**
     * The edit getters return the live lists, so a reference held by a caller has its contents
     * replaced by the next addClaimLevelOutputs call.
     */
    public ArrayList<Edit> getClaimRejectionEdits() {
        return claimRejectionEdits;
    }

    public ArrayList<Edit> getClaimRtpEdits() {
        return claimRtpEdits;
    }

    public ArrayList<Edit> getClaimLineItemDenialEdits() {
        return claimLineItemDenialEdits;
    }

    public ArrayList<Edit> getClaimLineItemRejectionEdits() {
        return claimLineItemRejectionEdits;
    }

    public ArrayList<Edit> getClaimMedicalSuspendEdits() {
        return claimMedicalSuspendEdits;
    }

    public ArrayList<Edit> getClaimDenialEdits() {
        return claimDenialEdits;
    }

    public ArrayList<ValueCodes> getValueCodes() {
        return valueCodes;
    }

    /**
     * addClaimLevelOutputs clears and refills whichever list is current, so a list passed in here
     * is overwritten by the next parse. Passing null makes that call throw at clear.
     */
    public void setValueCodes(ArrayList<ValueCodes> valueCodes) {
        this.valueCodes = valueCodes;
    }

    public ArrayList<String> getPayerConditionCodes() {
        return payerConditionCodes;
    }

    /**
     * The same applies here: the next addClaimLevelOutputs clears and refills the list set here,
     * so null makes it throw.
     */
    public void setPayerConditionCodes(ArrayList<String> payerConditionCodes) {
        this.payerConditionCodes = payerConditionCodes;
    }

    public ClaimOutputFlag getClaimRejectionDisposition() {
        return claimRejectionDisposition;
    }

    public void setClaimRejectionDisposition(ClaimOutputFlag claimRejectionDisposition) {
        this.claimRejectionDisposition = claimRejectionDisposition;
    }

    public ClaimOutputFlag getClaimDenialDisposition() {
        return claimDenialDisposition;
    }

    public void setClaimDenialDisposition(ClaimOutputFlag claimDenialDisposition) {
        this.claimDenialDisposition = claimDenialDisposition;
    }

    public ClaimOutputFlag getClaimRTPDisposition() {
        return claimRTPDisposition;
    }

    public void setClaimRTPDisposition(ClaimOutputFlag claimRTPDisposition) {
        this.claimRTPDisposition = claimRTPDisposition;
    }

    public ClaimOutputFlag getClaimSuspensionDisposition() {
        return claimSuspensionDisposition;
    }

    public void setClaimSuspensionDisposition(ClaimOutputFlag claimSuspensionDisposition) {
        this.claimSuspensionDisposition = claimSuspensionDisposition;
    }

    public ClaimOutputFlag getLineItemRejectionDisposition() {
        return lineItemRejectionDisposition;
    }

    public void setLineItemRejectionDisposition(ClaimOutputFlag lineItemRejectionDisposition) {
        this.lineItemRejectionDisposition = lineItemRejectionDisposition;
    }

    public ClaimOutputFlag getLineItemDenialDisposition() {
        return lineItemDenialDisposition;
    }

    public void setLineItemDenialDisposition(ClaimOutputFlag lineItemDenialDisposition) {
        this.lineItemDenialDisposition = lineItemDenialDisposition;
    }

    /**
     * Holds the raw buffer text; it is not converted to a number.
     */
    public String getNumberOfLineItems() {
        return numberOfLineItems;
    }

    public void setNumberOfLineItems(String numberOfLineItems) {
        this.numberOfLineItems = numberOfLineItems;
    }

    public String getBillTypeX83Flag() {
        return billTypeX83Flag;
    }

    public void setBillTypeX83Flag(String billTypeX83Flag) {
        this.billTypeX83Flag = billTypeX83Flag;
    }
}
