/*
 * Describes the fixed-width layout of a line-item record as character offsets. Each field's start
 * is the previous field's end, so the offsets form one chain from position 0 to the end of the
 * record. Each end is exclusive, so the pair (BEG, END) can be passed directly to String.substring
 * to cut out the field. Interface fields are implicitly public static final and are compile-time
 * constants. Classes that use them inline the values, so after a change every user must be
 * recompiled. Changing any LEN moves the start and end of every field that follows it.
 */
package com.quaranix.common;

/**
 * This <code>LRecord</code> encapsulates the Crosswalk(Line Record) layouts as an interface.
 * Each fixed-length field is described by its start position ("...Beg"), length ("...Len")
 * and end position ("...End").
 */
public interface LRecord {
    /**
     * The record type occupies only index 0, so RECORD_TYPE_END is 1, and substring(0, 1) yields
     * that single character.
     */
    int RECORD_TYPE_BEG = 0;                                                                 // Start position of the record type
    int RECORD_TYPE_LEN = 1;                                                                 // Size of the record type
    int RECORD_TYPE_END = RECORD_TYPE_BEG + RECORD_TYPE_LEN;                                 // End position of the record type
    /**
     * The claim ID spans indexes 1 to 17 inclusive, giving the substring range (1, 18).
     */
    int CLAIM_ID_NUM_BEG = RECORD_TYPE_END;                                                  // Start position of the claim ID number
    int CLAIM_ID_NUM_LEN = 17;                                                               // Size of the field that represents the claim ID number
    int CLAIM_ID_NUM_END = CLAIM_ID_NUM_BEG + CLAIM_ID_NUM_LEN;                              // End position of the claim ID number
    /**
     * The line item ID spans the range (18, 21). Everything after this field is positioned
     * relative to it through the chain.
     */
    int LINEITEM_ID_BEG = CLAIM_ID_NUM_END;                                                  // Start position of the line item ID
    int LINEITEM_ID_LEN = 3;                                                                 // Size of the field that represents the line item ID
    int LINEITEM_ID_END = LINEITEM_ID_BEG + LINEITEM_ID_LEN;                                 // End position of the line item ID
    /**
     * The procedure code takes the range (21, 26), and the modifiers that follow take (26, 36).
     */
    int HCPCS_PROCCODE_BEG = LINEITEM_ID_END;                                               // Start position of the HCPCS code
    int HCPCS_PROCCODE_LEN = 5;                                                              // Size of the field that represents the HCPCS code
    int HCPCS_PROCCODE_END = HCPCS_PROCCODE_BEG + HCPCS_PROCCODE_LEN;                        // End position of the HCPCS code
    int HCPCS_MODIFIERS_BEG = HCPCS_PROCCODE_END;                                            // Start position of the HCPCS modifiers
    int HCPCS_MODIFIERS_LEN = 10;                                                            // Size of the field that represents the HCPCS modifiers
    int HCPCS_MODIFIERS_END = HCPCS_MODIFIERS_BEG + HCPCS_MODIFIERS_LEN;                     // End position of the HCPCS modifiers
    /**
     * The service date takes the range (36, 44), and the revenue code takes (44, 48).
     */
    int SERVICE_DATE_BEG = HCPCS_MODIFIERS_END;                                              // Start position of the service date
    int SERVICE_DATE_LEN = 8;                                                                // Size of the field that represents the service date
    int SERVICE_DATE_END = SERVICE_DATE_BEG + SERVICE_DATE_LEN;                               // End position of the service date
    int REVENUE_CODE_BEG = SERVICE_DATE_END;                                                 // Start position of the revenue code
    int REVENUE_CODE_LEN = 4;                                                                // Size of the field that represents the revenue code
    int REVENUE_CODE_END = REVENUE_CODE_BEG + REVENUE_CODE_LEN;                               // End position of the revenue code
    /**
     * The units of service take the range (48, 57), and the charge takes (57, 67).
     */
    int UNITS_OF_SERVICE_BEG = REVENUE_CODE_END;                                             // Start position of the units of service
    int UNITS_OF_SERVICE_LEN = 9;                                                            // Size of the field that represents the units of service
    int UNITS_OF_SERVICE_END = UNITS_OF_SERVICE_BEG + UNITS_OF_SERVICE_LEN;                  // End position of the units of service
    int LINEITEM_CHARGE_BEG = UNITS_OF_SERVICE_END;                                          // Start position of the charge amount
    int LINEITEM_CHARGE_LEN = 10;                                                            // Size of the field that represents the charge amount
    int LINEITEM_CHARGE_END = LINEITEM_CHARGE_BEG + LINEITEM_CHARGE_LEN;                     // End position of the charge amount
    /**
     * The action flag is the single character at index 67. The CB_ fields that follow begin at 68.
     */
    int LINEITEM_ACTIONFLAG_BEG = LINEITEM_CHARGE_END;                                       // Start position of the put/remove line item action flag
    int LINEITEM_ACTIONFLAG_LEN = 1;                                                         // Size of the field that represents the put/remove line item action flag
    int LINEITEM_ACTIONFLAG_END = LINEITEM_ACTIONFLAG_BEG + LINEITEM_ACTIONFLAG_LEN;         // End position of the put/remove line item action flag
    /**
     * This is a count, not an offset, and no BEG/END value depends on it. CB_EDITS_LEN of 12
     * divided into 4 equal slots gives 3 characters per edit code.
     */
    int CB_EDITS_COUNT = 4;                                                                  // Number of edit codes reported for the specific line item
    /**
     * The edit codes take the range (68, 80).
     */
    int CB_EDITS_BEG = LINEITEM_ACTIONFLAG_END;                                              // Start position of the list of edit codes
    int CB_EDITS_LEN = 12;                                                                   // Size of the field that represents the list of edit codes
    int CB_EDITS_END = CB_EDITS_BEG + CB_EDITS_LEN;                                           // End position of the list of edit codes
    /**
     * The APC code takes the range (80, 85), and the status indicator takes (85, 87).
     */
    int CB_APC_BEG = CB_EDITS_END;                                                           // Start position of the APC code
    int CB_APC_LEN = 5;                                                                      // Size of the field that represents the APC code
    int CB_APC_END = CB_APC_BEG + CB_APC_LEN;                                               // End position of the APC code
    int CB_SI_BEG = CB_APC_END;                                                              // Start position of the status indicator
    int CB_SI_LEN = 2;                                                                       // Size of the field that represents the status indicator
    int CB_SI_END = CB_SI_BEG + CB_SI_LEN;                                                   // End position of the status indicator
    /**
     * The pass indicator takes the range (87, 89). The discounting, lidocaine and packaging flags
     * are single characters at 89, 90 and 91.
     */
    int CB_PI_BEG = CB_SI_END;                                                               // Start position of the pass indicator
    int CB_PI_LEN = 2;                                                                       // Size of the field that represents the pass indicator
    int CB_PI_END = CB_PI_BEG + CB_PI_LEN;                                                   // End position of the pass indicator
    int CB_DISCOUNTING_BEG = CB_PI_END;                                                      // Start position of the multiple surgical procedure discounting flag
    int CB_DISCOUNTING_LEN = 1;                                                              // Size of the field that represents the multiple surgical procedure discounting flag
    int CB_DISCOUNTING_END = CB_DISCOUNTING_BEG + CB_DISCOUNTING_LEN;                        // End position of the multiple surgical procedure discounting flag
    int CB_LIDR_FLAG_BEG = CB_DISCOUNTING_END;                                               // Start position of the lidocaine rule flag
    int CB_LIDR_FLAG_LEN = 1;                                                                // Size of the field that represents the lidocaine rule flag
    int CB_LIDR_FLAG_END = CB_LIDR_FLAG_BEG + CB_LIDR_FLAG_LEN;                              // End position of the lidocaine rule flag
    int CB_PACKAGING_FLAG_BEG = CB_LIDR_FLAG_END;                                            // Start position of the packaging flag
    int CB_PACKAGING_FLAG_LEN = 1;                                                           // Size of the field that represents the packaging flag
    int CB_PACKAGING_FLAG_END = CB_PACKAGING_FLAG_BEG + CB_PACKAGING_FLAG_LEN;               // End position of the packaging flag
    /**
     * The packaging adjustment factor takes the range (92, 94), and the price modifier flag is the
     * character at 94.
     */
    int CB_PAF_BEG = CB_PACKAGING_FLAG_END;                                                  // Start position of the packaging adjustment factor
    int CB_PAF_LEN = 2;                                                                      // Size of the field that represents the packaging adjustment factor
    int CB_PAF_END = CB_PAF_BEG + CB_PAF_LEN;                                                // End position of the packaging adjustment factor
    int CB_PMF_BEG = CB_PAF_END;                                                             // Start position of the price modifier flag
    int CB_PMF_LEN = 1;                                                                      // Size of the field that represents the price modifier flag
    int CB_PMF_END = CB_PMF_BEG + CB_PMF_LEN;                                                // End position of the price modifier flag
    /**
     * The blank fill starts at 95. With a length of 205 it ends at 300, so a complete record is
     * 300 characters long.
     */
    int UNUSED_BLANKFILLED_BEG = CB_PMF_END;                                                 // Start position of the unused blank-filled space through the end of the line
    int UNUSED_BLANKFILLED_LEN = 205;                                                        // Size of the unused blank-filled space through the end of the line
    /**
     * This END equals the total record length. Any substring call using these offsets needs the
     * line to be at least this long, or at least as long as the END of the field being cut out.
     */
    int UNUSED_BLANKFILLED_END = UNUSED_BLANKFILLED_BEG + UNUSED_BLANKFILLED_LEN;            // End position of the unused blank-filled space through the end of the line
} // End LRecord.java
