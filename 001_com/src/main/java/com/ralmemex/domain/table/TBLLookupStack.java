package com.ralmemex.domain.table;

/**
 * The path of a B-tree lookup: for each level from the root down, the page
 * and the offset of the row within the page's body.
 */
public final class TBLLookupStack {

    int ix;                                                         /* Current level           */
    int recno;                                                      /* Record number found     */
    int[] pageOffset = new int[TBLTable.TBL_LOOKUP_MAXDEPTH];       /* Page of each level      */
    int[] dataOffset = new int[TBLTable.TBL_LOOKUP_MAXDEPTH];       /* Row offset in the body  */
}
