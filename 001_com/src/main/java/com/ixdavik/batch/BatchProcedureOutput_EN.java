/*
 * Writes the computed results of a Procedure into fixed-width output lines. Each constant holds a
 * start offset, length, element size and a record tag, "R" or "S". Its print method places one
 * Procedure value over its column range through DomainUtils_IN.domainStringCombine. The two tags
 * describe different line layouts that reuse the same offsets; PAYMENT_APC and MOD_EDITS both
 * start at 21, so getLine is what tells them apart. There is no set here: this side only produces
 * output.
 */
package com.ixdavik.batch;

import com.pelvofen.Edit;
import com.pelvofen.Procedure;

import java.util.stream.Collectors;

public enum BatchProcedureOutput_EN implements ProcedureOutput_IN {
    /**
     * R layout, offsets 21 to 41: payment APC 21-26, HCPCS APC 26-31, status indicator 31-33,
     * payment indicator 33-35, discounting formula 35, denial/rejection 36, packaging 37, payment
     * adjustment 38-40, payment method 40.
     */
    PAYMENT_APC(21, 5, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getPaymentAPC(), getBufferStart(), getEnd());
        }
    }
    , HCPCS_APC(26, 5, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getHcpcsAPC(), getBufferStart(), getEnd());
        }
    }
    , STATUS_INDICATOR(31, 2, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getStatusIndicator(), getBufferStart(), getEnd());
        }
    }
    , PAYMENT_INDICATOR(33, 2, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getPaymentIndicator(), getBufferStart(), getEnd());
        }
    }
    , DISCOUNTING_FORMULA(35, 1, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getDiscountFormula(), getBufferStart(), getEnd());
        }
    }
    , LIDRF(36, 1, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getLineItemDenialRejectionFlag(), getBufferStart(), getEnd());
        }
    }
    , PACKAGING_FLAG(37, 1, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getPackagingFlag(), getBufferStart(), getEnd());
        }
    }
    , PAYMENT_ADJUSTMENT_FLAG(38, 2, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getPaymentAdjustmentFlag(), getBufferStart(), getEnd());
        }
    }
    , PAYMENT_METHOD_FLAG(40, 1, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getPaymentMethodFlag(), getBufferStart(), getEnd());
        }
    }
    , UNITS(41, 9, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getUnitsOutput(), getBufferStart(), getEnd());
        }
    }
    , PROCEDURE_EDITS(50, 90, 3, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            // Each Edit's text is joined with no separator, so three edits of 3 characters become
            // 9 characters; an empty list passes an empty string.
            return DomainUtils_IN.domainStringCombine(line,
                    procedure.getProcedureEdits()
                            .stream()
                            .map(Edit::getEdit)
                            .collect(Collectors.joining("")),
                    getBufferStart(),
                    getEnd()
                    );
        }
    }
    , HCPCS(140, 5, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCodeOutput(), getBufferStart(), getEnd());
        }
    }
    , LIAF(145, 1, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getLineItemActionFlagOutput(), getBufferStart(), getEnd());
        }
    }
    , CAF(146, 2, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCompositeAdjustmentFlag(), getBufferStart(), getEnd());
        }
    }
    , HCPCS_MOD(148, 2, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getHcpcsModifier(), getBufferStart(), getEnd());
        }
    }
    , R_USER_DATA(152, 148, 1, "R") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line,
                    new String(new char[getLength()]).replace('\0', ' '),
                    getBufferStart(),
                    getEnd()
            );
        }
    }
    , MOD_EDITS(21, 60, 3, "S") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line,
                    procedure.getModifierEdits()
                            .stream()
                            .map(Edit::getEdit)
                            .collect(Collectors.joining("")),
                    getBufferStart(),
                    getEnd()
            );
        }
    }
    , DATE_EDITS(81, 12, 3, "S") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line,
                    procedure.getDateEdits()
                            .stream()
                            .map(Edit::getEdit)
                            .collect(Collectors.joining("")),
                    getBufferStart(),
                    getEnd()
            );
        }
    }
    , REV_EDITS(93, 15, 3, "S") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line,
                    procedure.getRevenueEdits()
                            .stream()
                            .map(Edit::getEdit)
                            .collect(Collectors.joining("")),
                    getBufferStart(),
                    getEnd()
            );
        }
    }
    , CHARGES(108, 10, 3, "S") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getChargeOutput(), getBufferStart(), getEnd());
        }
    }
    , S_USER_DATA(118, 182, 1, "S") {
        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line,
                    new String(new char[getLength()]).replace('\0', ' '),
                    getBufferStart(),
                    getEnd()
            );
        }
    }
    ;

    private final int bufferStart;
    private final int length;
    /**
     * Record tag, "R" or "S"; as in the input enum, the print parameter named line shadows it.
     */
    private final int elementSize;
    private final String line;

    BatchProcedureOutput_EN(int bufferStart, int length, int elementSize, String line) {
        this.bufferStart = bufferStart;
        this.length = length;
        this.elementSize = elementSize;
        this.line = line;
    }

    public int getBufferStart() {
        return bufferStart;
    }

    public int getEnd() {
        return bufferStart + length;
    }

    /**
     * Used by the user-data constants to size their blank fill.
     */
    public int getLength() {
        return length;
    }

    public String getLine() {
        return this.line;
    }
}
