package com.ralmemex.domain.table;

/**
 * Cache control of a page of a table file: where the page lives in the file,
 * its neighbours in the most/least recently used chain, and whether it is
 * dirty or held in the cache.
 */
public final class TBLPageCtl {

    int blkFlags;           /* TblBLKFLAG_DIRTY, TblBLKFLAG_HOLD              */
    int blkOffset;          /* Offset of the page in the file                 */
    int refIndex;           /* Index of the page in the file's page array     */
    TBLPage mruPtr;         /* Next more recently used page                   */
    TBLPage lruPtr;         /* Next less recently used page                   */

    boolean isDirty() {
        return (blkFlags & TBLTable.TblBLKFLAG_DIRTY) != 0;
    }

    void setDirty(boolean dirty) {
        if (dirty) blkFlags |= TBLTable.TblBLKFLAG_DIRTY;
        else blkFlags &= ~TBLTable.TblBLKFLAG_DIRTY;
    }

    boolean isOnHold() {
        return (blkFlags & TBLTable.TblBLKFLAG_HOLD) != 0;
    }

    void holdPage() {
        blkFlags |= TBLTable.TblBLKFLAG_HOLD;
    }

    void releasePage() {
        blkFlags &= ~TBLTable.TblBLKFLAG_HOLD;
    }
}
