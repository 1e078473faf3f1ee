/*
 * Maps each fixed-width field of an input procedure line onto a Procedure. Every constant carries
 * a start offset and length. Its set copies that column range out of a line into the matching
 * Procedure properties, and its print writes the Procedure's values back over the same range. The
 * constants tile the line without gaps from offset 21 up to 300, each starting where the previous
 * one ends. Reading and writing both go through DomainUtils_IN helpers with the same offsets, and
 * every constant is tagged "L", which getLine exposes.
 */
package com.ixdavik.batch;

import com.pelvofen.Procedure;
import com.util.StringUtils;

/**
 * Each constant overrides set and print in its own body; the shared layout comes from the
 * constructor arguments: start, length, element size and line tag.
 */
public enum BatchProcedureInput_EN implements ProcedureLevel_IN {
    /**
     * Offsets 21 to 26, five characters for the code.
     */
    CODE(21, 5, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCode(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCode(), getBufferStart(), getEnd());
        }
    }
    , MODIFIER(26, 10, 2, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            // The slices are 26-28, 28-30, 30-32 and 32-34, and the last runs to getEnd(), 36, so
            // it stays tied to the field length.
            procedure.setModifier1(DomainUtils_IN.getValue(line, getBufferStart(), getBufferStart() + 2));
            procedure.setModifier2(DomainUtils_IN.getValue(line, getBufferStart() + 2, getBufferStart() + 4));
            procedure.setModifier3(DomainUtils_IN.getValue(line, getBufferStart() + 4, getBufferStart() + 6));
            procedure.setModifier4(DomainUtils_IN.getValue(line, getBufferStart() + 6, getBufferStart() + 8));
            procedure.setModifier5(DomainUtils_IN.getValue(line, getBufferStart() + 8, getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            // The five modifiers are joined with no separator and written as one value over 26 to
            // 36, the reverse of the split done in set.
            return DomainUtils_IN.domainStringCombine(line,
                    procedure.getModifier1() +
                    procedure.getModifier2() +
                    procedure.getModifier3() +
                    procedure.getModifier4() +
                    procedure.getModifier5(), getBufferStart(), getEnd());
        }
    }
    , SERVICE_DATE(36, 8, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            final String value = DomainUtils_IN.getValue(line, getBufferStart(), getEnd());
            // A value whose trimmed length is under 8 is stored unchanged with no date conversion;
            // an all-blank field trims to 0, for example. Only a full 8-character value goes
            // through convertToDomainDate.
            if (value.trim().length() < 8) {   // not a date
                procedure.setServiceDate(value);
            } else {
                // Called with the pattern pair yyyyMMdd then MMddyyyy; print passes the same two
                // patterns in reverse order, so the stored and printed forms mirror each other.
                procedure.setServiceDate(StringUtils.convertToDomainDate(value, "yyyyMMdd", "MMddyyyy"));
            }
        }

        @Override
        public String print(Procedure procedure, String line) {
            final String value = procedure.getServiceDate();
            // Uses the same length test as set, so a short value is written back exactly as it was
            // read.
            if (value.trim().length() < 8) {   // not a date
                return DomainUtils_IN.domainStringCombine(line, value, getBufferStart(), getEnd());
            }

            return DomainUtils_IN.domainStringCombine(line,
                    StringUtils.convertToDomainDate(value, "MMddyyyy","yyyyMMdd"), getBufferStart(), getEnd());
        }
    }
    , REVENUE_CODE(44, 4, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setRevenueCode(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getRevenueCode(), getBufferStart(), getEnd());
        }
    }
    , UNITS(48, 9, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setUnitsInput(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return  DomainUtils_IN.domainStringCombine(line, procedure.getUnitsInput(), getBufferStart(), getEnd());
        }
    }
    , CHARGES(57, 10, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setChargeInput(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getChargeInput(), getBufferStart(), getEnd());
        }
    }
    , LIAF(67, 1, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setLineItemActionFlagInput(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getLineItemActionFlagInput(), getBufferStart(), getEnd());
        }
    }
    , CB_EDITS(68, 12, 3, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbEdit1(DomainUtils_IN.getValue(line, getBufferStart(), getBufferStart() + 3));
            procedure.setCbEdit2(DomainUtils_IN.getValue(line,getBufferStart() + 3, getBufferStart() + 6));
            procedure.setCbEdit3(DomainUtils_IN.getValue(line, getBufferStart() + 6, getBufferStart() + 9));
            procedure.setCbEdit4(DomainUtils_IN.getValue(line, getBufferStart() + 9, getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            // The four edits are concatenated back in order and written over 68 to 80.
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbEdit1() + procedure.getCbEdit2() + procedure.getCbEdit3() + procedure.getCbEdit4(), getBufferStart(), getEnd());
        }
    }
    , CB_APC(80, 5, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbAPC(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbAPC(), getBufferStart(), getEnd());
        }
    }
    , CB_SI(85, 2, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbStatusIndicator(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbStatusIndicator(), getBufferStart(), getEnd());
        }
    }
    , CB_PI(87, 2, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbPaymentIndicator(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbPaymentIndicator(), getBufferStart(), getEnd());
        }
    }
    , CB_DF(89, 1, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbDiscountingFormula(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbDiscountingFormula(), getBufferStart(), getEnd());
        }
    }
    , CB_LIDRF(90, 1, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbDenialRejection(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbDenialRejection(), getBufferStart(), getEnd());
        }
    }
    , CB_PKG(91, 1, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbPackagingFlag(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbPackagingFlag(), getBufferStart(), getEnd());
        }
    }
    , CB_PAF(92, 2, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbPaymentAdjustmentFlag(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbPaymentAdjustmentFlag(), getBufferStart(), getEnd());
        }
    }
    , CB_PMF(94, 1, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setCbPaymentMethodFlag(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getCbPaymentMethodFlag(), getBufferStart(), getEnd());
        }
    }
    , L_USER_DATA(95, 205, 0, "L") {
        @Override
        public void set(Procedure procedure, String line) {
            procedure.setUserData(DomainUtils_IN.getValue(line, getBufferStart(), getEnd()));
        }

        @Override
        public String print(Procedure procedure, String line) {
            return DomainUtils_IN.domainStringCombine(line, procedure.getUserData(), getBufferStart(), getEnd());
        }
    }
    ;

    /**
     * Offset where the field begins; getEnd adds length to give the exclusive end, so CODE gives
     * 21 + 5 = 26.
     */
    private final int bufferStart;
    private final int length;
    /**
     * Width of one sub-element: 2 for MODIFIER, 3 for CB_EDITS, 0 for single-value fields.
     */
    private final int elementSize;
    /**
     * Record tag, "L" for every input field. Inside set and print the parameter named line shadows
     * this field, so there it refers to the text being read or written; the tag is reachable only
     * through getLine.
     */
    private final String line;

    BatchProcedureInput_EN(int bufferStart, int length, int elementSize, String line) {
        this.bufferStart = bufferStart;
        this.length = length;
        this.elementSize = elementSize;
        this.line = line;
    }

    public int getBufferStart() {
        return bufferStart;
    }

    /**
     * Exclusive end offset, used as the upper bound of every slice and write above.
     */
    public int getEnd() {
        return bufferStart + length;
    }

    public String getLine() {
        return this.line;
    }

    /**
     * Rebuilds the line with newValue in place of this field: it keeps the characters before
     * getBufferStart, adds newValue, then resumes from getEnd. For CODE that keeps 0-20, inserts
     * newValue and resumes at 26. A newValue that is not exactly length characters changes the
     * line's length and shifts every later field. A line shorter than getEnd throws
     * StringIndexOutOfBoundsException.
     */
    protected String cat(String line, String newValue) {
        return line.substring(0, getBufferStart()) + newValue + line.substring(getEnd());
    }
}
