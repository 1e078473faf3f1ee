/*
 * Enumerates the numeric return codes of the OCE processing calls, each paired with a readable
 * description. A numeric code maps to a constant through its ordinal, so the declaration order
 * defines the numbering: RC_OK is 0 and RC_CodeDescNotFound is 25. fromStringId and convert both
 * turn a number back into a constant. Inserting or reordering constants changes what every number
 * means.
 */
package com.quaranix.common;

public enum StackedApiReturnCodesID {
    RC_OK                   ("Success"),
    RC_NoMemory             ("Out of memory - all modules"),
    RC_AlreadyInit          ("OceInit - already run once"),
    RC_CannotStart          ("OceInit - run time environment setup failed"),
    RC_BadRotOpen           ("OceInit - cannot open ROT file"),
    RC_BadRotStat           ("OceInit - cannot stat ROT file"),
    RC_BadRotMem            ("OceInit - no memory for ROT"),
    RC_BadRotRead           ("OceInit - read error loading ROT"),
    RC_RotCorrupt           ("OceInit - ROT file corrupted"),
    RC_BadVersion           ("OceInit - version string mismatch"),
    RC_BadRotLink           ("OceInit - error linking ROT tables"),
    RC_NotSetUp             ("Run time environment not set up - all modules"),
    RC_NoLineItems          ("OceClaim - zero line items"),
    RC_BadFromDate          ("OceClaim - invalid From date"),
    RC_BadThruDate          ("OceClaim - invalid Thru date"),
    RC_BadDateSeq           ("OceClaim - dates out of sequence"),
    RC_BadLineDate          ("OceClaim - at least on line has bad date"),
    RC_DateVersion          ("OceClaim - FromDate not in any version range"),
    RC_BadBillType          ("OceClaim - BillType not in PBT table"),
    RC_BadUserVersn         ("OceClaim - User gave bad version ID"),
    RC_HasCc21              ("CheckCC - claim has Cc21: not processed"),
    RC_BillTypeNotOpps      ("OceClm - BillType is not appropriate for OPPS (PBT cell 3)"),
    RC_Cc41NaTOB            ("OceClaim - Cc 41 with TOB 12x or 14x"),
    RC_LineLength           ("Invalid line length used with '-fmt' option"),
    RC_InvDescOption        ("Description type not supported"),
    RC_CodeDescNotFound     ("Description not found for code and type provided");

    /**
     * Set only by the one-argument constructor, so every declared constant has a non-null
     * description.
     */
    protected String description;

    private StackedApiReturnCodesID() {}

    private StackedApiReturnCodesID(String value) {
        this.description = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
    }

    /**
     * Produces the name followed by the ordinal, for example "RC_BadRotOpen(4)".
     */
    public String debugString() {
        return (this.name()+"("+this.ordinal()+")");
    }

    /**
     * Looks up the return code whose ordinal matches the given numeric string.
     *
     * @param strId numeric return code id
     * @return the matching return code, or RC_OK if none matches
     */
    public static StackedApiReturnCodesID fromStringId(String strId) {
        StackedApiReturnCodesID[] ids = StackedApiReturnCodesID.values();
        int idx, id;
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so callers
        // must pass a plain decimal number.
        id = Integer.parseInt(strId);
        // values() returns constants in declaration order, so the array index equals the ordinal.
        // For example, "2" returns RC_AlreadyInit.
        if (id >= 0 && id < ids.length) {
            return ids[id];
        }

        // This line is reached only when the id lies outside 0 to 25. Because ordinals only cover
        // that range, the scan finds no match, and an id such as 26 or -1 yields RC_OK.
        idx = ids.length;
        while (idx-- > 0) {
            int ordinal = (ids[idx]).ordinal();
            if (ordinal == id) {
                return ids[idx] ;
            }
        }

        return RC_OK;
    }

    /**
     * There is no range check here. An index outside 0 to 25 throws ArrayIndexOutOfBoundsException
     * instead of falling back to RC_OK.
     */
    public static StackedApiReturnCodesID convert(int index) {
        return StackedApiReturnCodesID.values()[index];
    }
}
