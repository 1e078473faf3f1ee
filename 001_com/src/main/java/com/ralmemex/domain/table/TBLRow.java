package com.ralmemex.domain.table;

/**
 * A fixed length row on its way into the pages of a table: the row itself,
 * or the branch row that a page split promotes, and room to save a row
 * while a page is split. Rows of this kind carry no strings.
 */
public final class TBLRow {

    TBLTable table;     /* Table the row goes into                 */
    byte[] brbuf;       /* The row, or the branch row to promote   */
    byte[] savebuf;     /* A row saved while a page is split       */

    TBLRow(TBLTable table) {
        this.table = table;
        int len = Math.max(table.leafRowLen, TBLTable.TBL_RECNO_BRANCH_LENGTH);
        brbuf = new byte[2 * len];
        savebuf = new byte[len];
    }

    private int rowLength(boolean leaf) {
        if (leaf) return table.leafRowLen;
        return ((table.tblFlags & 0x80) == 0x80) ? table.nextIndex.brRowLen : table.brRowLen;
    }

    boolean recordFitsInPage(TBLPage blk, boolean leaf) {
        int avail = blk.getPageSize() - TBLPage.HEADER - blk.getPageRowData() - blk.getPageStrings();
        return rowLength(leaf) <= avail;
    }

    /**
     * Inserts the row at location of the page, moving the rows behind it up.
     * Returns 0, or 17 if the page is full.
     */
    int putRecordInPage(TBLPage blk, int location, boolean leaf) {
        int lrecl = rowLength(leaf);
        if (!recordFitsInPage(blk, leaf)) return 17;
        int rused = blk.getPageRowData();
        int shift = blk.body + rused - location;
        if (blk.mappedBuffer != null) {
            if (shift > 0)
                com.ralmemex.domain.DomainByteArrayFileMap.arraycopy(blk.mappedBuffer, location, blk.mappedBuffer, location + lrecl, shift);
            com.ralmemex.domain.DomainByteArrayFileMap.arraycopy(brbuf, 0, blk.mappedBuffer, location, lrecl);
        } else {
            if (shift > 0)
                System.arraycopy(blk.unmappedBuffer, location, blk.unmappedBuffer, location + lrecl, shift);
            System.arraycopy(brbuf, 0, blk.unmappedBuffer, location, lrecl);
        }
        blk.setRecords(blk.getPageRecords() + 1, leaf);
        blk.setRowData(rused + lrecl);
        blk.modifiedPage();
        return 0;
    }
}
