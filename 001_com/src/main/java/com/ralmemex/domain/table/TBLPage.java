package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainByteArrayFileMap;

/**
 * A page of a table file, held in a byte array or in a file map.
 * <p>
 * A page starts with a 16 byte header, all numbers big-endian:
 * <pre>
 *   0  page length (2)
 *   2  row count (2), the high bit set on a leaf page
 *   4  bytes of row data (2)
 *   6  bytes of strings (2)
 *   8  forward page (4): next page of a leaf page
 *  12  lower page (4): first child of a branch page, previous page of a leaf page
 * </pre>
 * The rows follow the header; the strings of the rows fill the page from its end.
 * On a branch page each row ends with the page of the keys at and above its
 * key, so that the lower page, just before the first row, is the page of the
 * keys below it.
 */
public final class TBLPage {

    static final int HEADER = 16;
    static final int DEFAULT_SIZE = 4096;

    private static final int PG_SIZE = 0;
    private static final int PG_RECORDS = 2;
    private static final int PG_ROWDATA = 4;
    private static final int PG_STRINGS = 6;
    private static final int PG_FORWARD = 8;
    private static final int PG_LOWER = 12;
    private static final int PG_LEAF = 0x8000;

    DomainByteArrayFileMap mappedBuffer;
    byte[] unmappedBuffer;
    int pagelen;            /* Index of the page length field, the start of the page */
    int offset;             /* Start of the page in the buffer                       */
    int body;               /* Start of the rows                                     */
    int strspace;           /* Index of the string length field                      */
    int lowerpage;          /* Index of the lower page field                         */

    private final TBLPageCtl ctl = new TBLPageCtl();

    /** A new page buffer of the default page size, in a map or in an array. */
    TBLPage(boolean mapped) {
        if (mapped) {
            mappedBuffer = new DomainByteArrayFileMap(DEFAULT_SIZE, 1, null);
        } else {
            unmappedBuffer = new byte[DEFAULT_SIZE];
        }
        assignParts(0);
    }

    /** A page that lives in the given buffer. */
    TBLPage(byte[] buffer, int index) {
        unmappedBuffer = buffer;
        assignParts(index);
    }

    /** Places the page at index of its buffer. */
    void assignParts(int index) {
        pagelen = index;
        offset = index;
        body = index + HEADER;
        strspace = index + PG_STRINGS;
        lowerpage = index + PG_LOWER;
    }

    void assignParts(byte[] buffer, int index) {
        mappedBuffer = null;
        unmappedBuffer = buffer;
        assignParts(index);
    }

    void assignParts(DomainByteArrayFileMap buffer, int index) {
        unmappedBuffer = null;
        mappedBuffer = buffer;
        assignParts(index);
    }

    TBLPageCtl getControlPart() {
        return ctl;
    }

    int getBlockOffset() {
        return ctl.blkOffset;
    }

    void modifiedPage() {
        ctl.setDirty(true);
    }

    /** Clears the page to an empty page of the given size. */
    void initPage(int size) {
        if (mappedBuffer != null) {
            DomainByteArrayFileMap.fill(mappedBuffer, offset, offset + size, (byte) 0);
        } else {
            if (unmappedBuffer.length < offset + size) {
                unmappedBuffer = new byte[offset + size];
            }
            java.util.Arrays.fill(unmappedBuffer, offset, offset + size, (byte) 0);
        }
        setPageLen(size);
    }

    int getPageSize() {
        return getField(PG_SIZE);
    }

    void setPageLen(int size) {
        putField(PG_SIZE, size);
    }

    int getPageRecords() {
        return getField(PG_RECORDS) & ~PG_LEAF;
    }

    void setRecords(int records, boolean leaf) {
        putField(PG_RECORDS, (records & ~PG_LEAF) | (leaf ? PG_LEAF : 0));
    }

    boolean isLeaf() {
        return (getField(PG_RECORDS) & PG_LEAF) != 0;
    }

    boolean isBranch() {
        return !isLeaf();
    }

    int getPageRowData() {
        return getField(PG_ROWDATA);
    }

    void setRowData(int bytes) {
        putField(PG_ROWDATA, bytes);
    }

    int getPageStrings() {
        return getField(PG_STRINGS);
    }

    void setStrings(int bytes) {
        putField(PG_STRINGS, bytes);
    }

    int getPageLower() {
        return getLong(offset + PG_LOWER);
    }

    void setLower(int page) {
        putLong(offset + PG_LOWER, page);
    }

    int getPageForward() {
        return getLong(offset + PG_FORWARD);
    }

    void setForward(int page) {
        putLong(offset + PG_FORWARD, page);
    }

    /** Copies a page header from src into this page. */
    void changeHeader(byte[] src, int srcPos) {
        copyIn(src, srcPos, offset, HEADER);
    }

    void changeHeader(DomainByteArrayFileMap src, int srcPos) {
        copyIn(src.getBytes(srcPos, HEADER), 0, offset, HEADER);
    }

    /** Copies len bytes from src to the start of the rows. */
    void setBodyBytes(byte[] src, int srcPos, int len) {
        copyIn(src, srcPos, body, len);
    }

    void setBodyBytes(DomainByteArrayFileMap src, int srcPos, int len) {
        copyIn(src.getBytes(srcPos, len), 0, body, len);
    }

    /** Copies len bytes from src to pos bytes into the rows. */
    void setBodyBytes(byte[] src, int srcPos, int pos, int len) {
        copyIn(src, srcPos, body + pos, len);
    }

    void setBodyBytes(DomainByteArrayFileMap src, int srcPos, int pos, int len) {
        copyIn(src.getBytes(srcPos, len), 0, body + pos, len);
    }

    int getBodyLong(int pos) {
        return getLong(body + pos);
    }

    void setBodyLong(int pos, int value) {
        putLong(body + pos, value);
    }

    void zeroBodyMemory(int pos, int len) {
        if (mappedBuffer != null) {
            DomainByteArrayFileMap.fill(mappedBuffer, body + pos, body + pos + len, (byte) 0);
        } else {
            java.util.Arrays.fill(unmappedBuffer, body + pos, body + pos + len, (byte) 0);
        }
    }

    private int getField(int field) {
        if (mappedBuffer != null) return TBLTable.getShort(mappedBuffer, offset + field) & 0xFFFF;
        return TBLTable.getShort(unmappedBuffer, offset + field) & 0xFFFF;
    }

    private void putField(int field, int value) {
        if (mappedBuffer != null) TBLTable.putShort(mappedBuffer, offset + field, (short) value);
        else TBLTable.putShort(unmappedBuffer, offset + field, (short) value);
    }

    private int getLong(int index) {
        if (mappedBuffer != null) return (int) TBLTable.getLong(mappedBuffer, index);
        return (int) TBLTable.getLong(unmappedBuffer, index);
    }

    private void putLong(int index, int value) {
        if (mappedBuffer != null) TBLTable.putLong(mappedBuffer, index, value);
        else TBLTable.putLong(unmappedBuffer, index, value);
    }

    private void copyIn(byte[] src, int srcPos, int index, int len) {
        if (mappedBuffer != null) DomainByteArrayFileMap.arraycopy(src, srcPos, mappedBuffer, index, len);
        else System.arraycopy(src, srcPos, unmappedBuffer, index, len);
    }
}
