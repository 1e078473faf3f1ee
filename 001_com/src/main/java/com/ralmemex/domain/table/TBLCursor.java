/*
 * Moves a cursor over the fixed-length rows of a paged table and its indexes, packing caller
 * values into row or key images and unpacking stored rows back into variables. The column-walking
 * methods (prepare, unload, newVars, compare, unloadFieldValue, loadFieldValue, keyCheck) all read
 * the same byte-coded column format of a table: codes 11, 12 and 18 open a group, code 0 closes
 * one, and each walk ends when the depth falls back to zero. Positioning methods (first, last,
 * after, before, lookup, loadMaster) set page and row offsets and the status bits, and
 * getRecordFromPage then points row at the stored bytes and loads the variable-length strings kept
 * at the page end. Writes depend on that state: values arrive through setValues, prepare packs
 * them, and replace or delete act on the row the cursor rests on. Failures come back as integer
 * codes rather than exceptions.
 */
package com.ralmemex.domain.table;

import com.ralmemex.domain.DomainArray;
import com.ralmemex.domain.DomainBit;
import com.ralmemex.domain.DomainByteArrayFileMap;
import com.ralmemex.domain.DomainCode;
import com.ralmemex.domain.DomainCurrency;
import com.ralmemex.domain.DomainDate;
import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainFixedString;
import com.ralmemex.domain.DomainFloat;
import com.ralmemex.domain.DomainInteger;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.DomainVariable;
import com.ralmemex.domain.db.DBControl;

import java.util.Arrays;
import java.util.Stack;

/**
 * All methods read and change the fields below in place, so one cursor holds one position, one set
 * of input values and one packed image at a time; a lookup, for example, overwrites brbuf and
 * rstack left by the previous one.
 */
public final class TBLCursor {
    /**
     * Starting value for the largest row length open() searches for; brbuf is then made twice that
     * largest length, so it is at least 16 bytes even for a table whose rows are shorter.
     */
    public static final int TBL_RECNO_BRANCH_LENGTH = 8;

    /**
     * FIELDS is set once input values are present (setValues, setFieldStatus, the
     * delete-and-insert path of replace) or unload has filled variables from the row.
     */
    public static final int TblCS_FIELDS = 0x0001;
    /**
     * LOADED is set once prepare has packed the input into buffer or brbuf, or lookup has stored a
     * record number key in brbuf; setValues clears it so stale keys are not reused.
     */
    public static final int TblCS_LOADED = 0x0002;
    /**
     * POSITIONED is set while the cursor rests on a stored row; after, before, unload, replace and
     * delete refuse to run without it.
     */
    public static final int TblCS_POSITIONED = 0x0004;

    /**
     * Master table: unload, getRecordFromPage, insert, replace and delete always work on this one,
     * whichever index is being walked.
     */
    TBLTable table;        // Current table.
    /**
     * Table or index that first, last, after, before and lookup walk; after and before set it to
     * null when they run off the end.
     */
    TBLTable index;        // Current index.
    /**
     * Page and row offsets of the current master row; getRecordFromPage turns them into row.
     */
    int pageoff;        // Page offset of master index.
    int rowoff;        // Row offset of master record.
    /**
     * Position inside the index being walked; for a walk over the master itself these equal
     * pageoff and rowoff.
     */
    int ixpageoff;    // Page offset of current index.
    int ixrowoff;    // Row offset of index row.
    int status;        // See TblCS_* masks.
    /**
     * Row number of the current master row; index leaf rows store it as 4 bytes after the key, and
     * -1 there marks an entry removed by delete.
     */
    int recno;        // Master row identifier.
    /**
     * Sum over all string columns of length plus one terminator byte; prepare computes it for new
     * values and getRecordFromPage reads it from the stored row header.
     */
    int totslen;    // Total string length for row.
    /**
     * Set by compare as the total growth in bytes of new string values over the stored ones; it is
     * negative when strings shrink.
     */
    int newslen;    // Length increase for strings.
    int brbuflen;    // Size of branch buffer.
    int valuecols;    // Number of input value columns.
    /**
     * Absolute offset of the current row inside whichever page buffer is in use; unload and
     * compare start reading there.
     */
    int row;        // Points at possible row
    /**
     * Page bytes of the current row; every reader tests mappedRowbuf for null first and falls back
     * to unmappedRowbuf.
     */
    byte[] unmappedRowbuf;
    DomainByteArrayFileMap mappedRowbuf;
    /**
     * Master row image, leafRowLen bytes: prepare fills it when the table carries flag 8,
     * putRecordInPage copies it into leaf pages, and delete copies the current row into it.
     */
    byte[] buffer;        // Record data buffer.
    /**
     * Key image passed to every lookup; prepare writes non-master keys here, and lookup and
     * loadMaster overwrite its first 4 bytes with a record number.
     */
    byte[] brbuf;        // Branch data buffer.
    /**
     * One entry per string column (codes 5 and 8) in format order, filled either from input by
     * prepare or from the page by getRecordFromPage.
     */
    DomainString[] string;        // String data pointers.
    /**
     * Values handed over by setValues; prepare and compare swap in a nested column or array while
     * inside a group and restore the outer array at the group end.
     */
    DomainVariable[] input;
    int valueIndex;  // Index into the input values.
    /**
     * One flag per column in format order, written by compare and read by keyCheck through the
     * column number stored in an index format entry.
     */
    byte[] changed;    // Changed column flags.
    /**
     * Allocated with leafRowLen bytes by setValues or loadFieldValue; loadFieldValue treats a null
     * here as a first call and resets its variables.
     */
    public byte[] bitStrs;        // Bit string buffer.
    /**
     * Passed to TBLTable.convertChar to get the stored form of a blank used for padding and
     * trimming.
     */
    int[] xlate;    // Translate table.
    /**
     * Each lookup leaves its path here and callers read the entry at rstack.ix; the next lookup
     * replaces it, so offsets must be copied out first.
     */
    TBLLookupStack rstack = new TBLLookupStack();  // Table lookup stack.

    /**
     * Leaves every buffer null; open must run before any packing or navigation, and isTrue reports
     * false until then.
     */
    public TBLCursor() {
        super();
    }

    /**
     * The xlate array is kept by reference, so later changes to it by the caller affect padding
     * and trimming here.
     */
    public TBLCursor(TBLTable master, int[] xlate) {
        super();
        open(master, xlate);
    }

    /**
     * True from open until free, since only those two set buffer.
     */
    public boolean isTrue() {
        return (buffer != null);
    }

    /**
     * Sizes every buffer for the master and all indexes chained from it, so the same cursor can
     * pack keys for any of them. Example: master with 5 columns and an index with leafRowLen 20
     * and 3 columns gives brbuflen 40, and input and changed get 5 slots each.
     */
    public void open(TBLTable master, int[] xlate) {
    	table = master;
        buffer = new byte[master.leafRowLen];
        this.xlate = xlate;
        int maxbrlen = TBL_RECNO_BRANCH_LENGTH;
        int maxncols = master.numCols;
        TBLTable index = master.nextIndex;
        // Walks the whole nextIndex chain, keeping the largest row length and column count seen.
        while (index != null) {
            if (index.leafRowLen > maxbrlen) maxbrlen = index.leafRowLen;
            if (index.numCols > maxncols) maxncols = index.numCols;
            index = index.nextIndex;
        }
        brbuflen = 2 * maxbrlen;
        brbuf = new byte[brbuflen];
        valuecols = maxncols;
        input = new DomainVariable[maxncols];
        changed = new byte[maxncols];
        // Without string columns the array stays null; prepare, getRecordFromPage and
        // putStringInPage only index it when the format or strCount says strings exist.
        if (master.strCount != 0)
            string = new DomainString[master.strCount];
    }

    /**
     * Returns the live array, so changes by the caller show up in the next insert or replace.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public TBLTable getTable() {
        return table;
    }

    /**
     * Replaces the master without resizing any buffer; open sized them for the table it was given.
     */
    public void setTable(TBLTable _table) {
        table = _table;
    }

    /**
     * Drops the row, key, change and string buffers, after which isTrue is false; input, xlate and
     * position fields keep their values.
     */
    public void free() {
    	buffer = null;
        brbuf = null;
        changed = null;
        string = null;
    }

    /**
     * Packs input into a zeroed row or key image following the table's column format and returns
     * 0. Fixed-size columns go into the image at increasing offsets, while string columns only go
     * into string[] and totslen. The do-while runs once unless the first code opens a group, so
     * formats are expected to start with 11, 12 or 18. With flat true the groups still count depth
     * but all values come from one array in order.
     */
    int prepare(TBLTable _table, boolean flat) {
        int depth = 0;
        int bufIndex = 0, fmtIndex = 0, strIx = 0;
        Stack depth_stack = new Stack();

        // Zero the record buffer.

        byte[] buf;
        // Flag 8 marks the master table, whose rows go into buffer; index keys go into brbuf.
        if ((_table.tblFlags & 8) == 8)
            buf = buffer;
        else
            buf = brbuf;
        // Only the first leafRowLen bytes are zeroed, which is all a row of this table uses even
        // when brbuf is larger.
        Arrays.fill(buf, 0, _table.leafRowLen, (byte) 0);
        valueIndex = 0;
        byte[] fmt = _table.colForm;
        totslen = 0;

        // Walk the column format codes and pack the input values.
        do {
            switch (fmt[fmtIndex++]) {
                // Closing a group pops the Integer first and then the array, the reverse of the
                // push order in cases 11 and 12; swapping either push would break the restore.
                case 0: // end of group
                    --depth;
                    if (!flat)
                        if (!depth_stack.empty()) {
                            valueIndex = ((Integer) depth_stack.pop()).intValue();
                            input = (DomainVariable[]) depth_stack.pop();
                        }
                    break;
                case 1: // byte
                    // A null slot, for example when setValues got fewer values than there are
                    // columns, is stored as 0.
                    int iVal = (input[valueIndex] != null) ? ((DomainInteger) input[valueIndex]).getValue() : 0;
                    valueIndex++;
                    TBLTable.putByte(buf, bufIndex, (byte) iVal);
                    bufIndex += 1;
                    break;
                case 2: // short
                    iVal = (input[valueIndex] != null) ? ((DomainInteger) input[valueIndex]).getValue() : 0;
                    valueIndex++;
                    TBLTable.putShort(buf, bufIndex, (short) iVal);
                    bufIndex += 2;
                    break;
                // Three-byte integer: only the value's low bytes fit, as written by
                // TBLTable.putMedium.
                case 3: // three byte integer
                    iVal = (input[valueIndex] != null) ? ((DomainInteger) input[valueIndex]).getValue() : 0;
                    valueIndex++;
                    TBLTable.putMedium(buf, bufIndex, iVal);
                    bufIndex += 3;
                    break;
                case 4: // long
                    iVal = (input[valueIndex] != null) ? ((DomainInteger) input[valueIndex]).getValue() : 0;
                    valueIndex++;
                    TBLTable.putLong(buf, bufIndex, iVal);
                    bufIndex += 4;
                    break;
                case 6: // float
                    double fVal = (input[valueIndex] != null) ? ((DomainFloat) input[valueIndex]).getValue() : 0.0;
                    valueIndex++;
                    TBLTable.putDouble(buf, bufIndex, fVal);
                    bufIndex += 8;
                    break;
                case 9: // currency
                    fVal = (input[valueIndex] != null) ? ((DomainCurrency) input[valueIndex]).getValue() : 0.0;
                    valueIndex++;
                    TBLTable.putDouble(buf, bufIndex, fVal);
                    bufIndex += 8;
                    break;
                // Strings are not placed in the image; they wait in string[] until putRecordInPage
                // or putStringInPage writes them at the page end. Example: values "abc" and null
                // add 4 and 1, so totslen becomes 5 and the null slot becomes an empty string.
                case 5: // variable string
                case 8: // code
                    DomainString str = (DomainString) input[valueIndex];
                    valueIndex++;
                    if (str != null) {
                        string[strIx] = str;
                        totslen += str.length() + 1;
                    } else {
                        string[strIx] = new DomainString("");
                        ++totslen;
                    }
                    strIx++;
                    break;
                case 7: // date
                    long dVal = (input[valueIndex] != null) ? ((DomainDate) input[valueIndex]).getValue() : 0;
                    valueIndex++;
                    TBLTable.putLong(buf, bufIndex, dVal);
                    bufIndex += 4;
                    break;
                // The format carries a 2-byte width; longer values are cut to it and shorter ones
                // padded with the translated blank. Example: width 6 and value "AB" store AB
                // followed by four blanks.
                case 21: // fixed string
                    int len = (int) TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 2;
                    DomainFixedString fstr = (DomainFixedString) input[valueIndex];
                    valueIndex++;
                    int fldLen = (fstr != null) ? fstr.length() : 0;
                    if (fldLen > len) fldLen = len;
                    if (fldLen != 0) System.arraycopy(fstr.toByteArray(), 0, buf, bufIndex, fldLen);
                    if (fldLen < len)
                        Arrays.fill(buf, bufIndex + fldLen, bufIndex + len, (byte) TBLTable.convertChar(' ', xlate));
                    bufIndex += len;
                    break;
                // Same layout as code 21 but the value comes as a DomainString; unload later drops
                // the trailing blanks again.
                case 13: // blank padded characters
                    len = (int) TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 2;
                    str = (DomainString) input[valueIndex];
                    valueIndex++;
                    fldLen = (str != null) ? str.length() : 0;
                    if (fldLen > len) fldLen = len;
                    if (fldLen != 0) System.arraycopy(str.toByteArray(), 0, buf, bufIndex, fldLen);
                    if (fldLen < len)
                        Arrays.fill(buf, bufIndex + fldLen, bufIndex + len, (byte) TBLTable.convertChar(' ', xlate));
                    bufIndex += len;
                    break;
                // The entry holds 6 parameter bytes: the width first, and at offset 4 the column
                // number that keyCheck reads. Characters are stored upper-cased, then padded like
                // code 13.
                case 16: // upper case characters
                    len = (int) TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 6;
                    str = (DomainString) input[valueIndex];
                    valueIndex++;
                    fldLen = (str != null) ? str.length() : 0;
                    if (fldLen > len) fldLen = len;
                    for (int i = 0; i < fldLen; i++)
                        buf[bufIndex + i] = (byte) Character.toUpperCase(str.charAt(i));
                    if (fldLen < len)
                        Arrays.fill(buf, bufIndex + fldLen, bufIndex + len, (byte) TBLTable.convertChar(' ', xlate));
                    bufIndex += len;
                    break;
                // The short at the start of the entry is the scale given to flt2Int; unload
                // divides the stored integer by 10 to that power, so a stored 1234 with scale 2
                // reads back as 12.34.
                case 15: // float stored as scaled integer
                    fVal = (input[valueIndex] != null) ? ((DomainFloat) input[valueIndex]).getValue() : 0.0;
                    valueIndex++;
                    TBLTable.putLong(buf, bufIndex, TBLTable.flt2Int(fVal, TBLTable.getShort(fmt, fmtIndex)));
                    fmtIndex += 6;
                    bufIndex += 4;
                    break;
                // The first short is the field's byte width in the row and the second is the
                // length of this format entry counted from fmtIndex, which is why fmtIndex is not
                // moved before reading it. The slot must hold a DomainBit, as it is cast without a
                // null test.
                case 17: // bit string
                    len = TBLTable.getShort(fmt, fmtIndex);
                    ((DomainBit) input[valueIndex]).getValue(buf, bufIndex);
                    valueIndex++;
                    bufIndex += len;
                    len = TBLTable.getShort(fmt, fmtIndex + 2);
                    fmtIndex += len;
                    break;
                // Opens a group and skips 2 parameter bytes; no value is consumed.
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                // Skips an entry whose first byte gives the number of bytes that follow.
                case 19:
                    len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                case 20:
                    fmtIndex += 4;
                    break;
                case 10:
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                // Saves the current array and the index of the next sibling, then reads the nested
                // variable's own columns from index 0.
                case 11: // nested columns
                    depth++;
                    if (!flat) {
                        depth_stack.push(input);
                        depth_stack.push(new Integer(valueIndex + 1));
                        input = input[valueIndex].getColumns();
                        valueIndex = 0;
                    }
                    break;
                // Like code 11 but descends into the elements of a DomainArray.
                case 12: // array
                    depth++;
                    if (!flat) {
                        depth_stack.push(input);
                        depth_stack.push(new Integer(valueIndex + 1));
                        input = (DomainVariable[]) ((DomainArray) input[valueIndex]).getArray();
                        valueIndex = 0;
                    }
                    break;
                default:
                    break;
            }
        } while (depth > 0);
        // Marks the image as ready so lookup and insert do not pack it again.
        status |= TblCS_LOADED;
        return 0;
    }

    /**
     * Copies the current row into variables shaped like those newVars builds, returning 42 if the
     * cursor is not positioned and 0 otherwise. Numbers and fixed fields come from the page bytes
     * at row, strings from string[] as getRecordFromPage left them. Every slot must hold a
     * variable of the expected class, since each is cast and used without a null test.
     */
    public int unload(DomainVariable[] variables, boolean flat) {
        int len;
        char blank;

        int depth = 0;
        int fmtIndex = 0;
        Stack depth_stack = new Stack();
        if ((status & TblCS_POSITIONED) == 0) return 42;
        // rowptr walks forward through the row; string columns do not move it because their bytes
        // live at the page end.
        int rowptr = row;
        valueIndex = 0;
        byte[] fmt = table.colForm;
        int strix = 0;
        do {
            switch (fmt[fmtIndex++]) {
                case 0:
                    --depth;
                    if (!flat)
                        if (!depth_stack.empty()) {
                            valueIndex = ((Integer) depth_stack.pop()).intValue();
                            variables = (DomainVariable[]) depth_stack.pop();
                        }
                    break;
                case 1:
                    if (mappedRowbuf != null) {
                        ((DomainInteger) variables[valueIndex++]).setValue((int) TBLTable.getByte(mappedRowbuf, rowptr));
                    } else {
                        ((DomainInteger) variables[valueIndex++]).setValue((int) TBLTable.getByte(unmappedRowbuf, rowptr));
                    }
                    rowptr += 1;
                    break;
                case 2:
                    if (mappedRowbuf != null) {
                        ((DomainInteger) variables[valueIndex++]).setValue((int) TBLTable.getShort(mappedRowbuf, rowptr));
                    } else {
                        ((DomainInteger) variables[valueIndex++]).setValue((int) TBLTable.getShort(unmappedRowbuf, rowptr));
                    }
                    rowptr += 2;
                    break;
                case 3:
                    if (mappedRowbuf != null) {
                        ((DomainInteger) variables[valueIndex++]).setValue(TBLTable.getMedium(mappedRowbuf, rowptr));
                    } else {
                        ((DomainInteger) variables[valueIndex++]).setValue(TBLTable.getMedium(unmappedRowbuf, rowptr));
                    }
                    rowptr += 3;
                    break;
                case 4:
                    if (mappedRowbuf != null) {
                        ((DomainInteger) variables[valueIndex++]).setValue((int) TBLTable.getLong(mappedRowbuf, rowptr));
                    } else {
                        ((DomainInteger) variables[valueIndex++]).setValue((int) TBLTable.getLong(unmappedRowbuf, rowptr));
                    }
                    rowptr += 4;
                    break;
                // Float and currency columns are both stored as 8-byte doubles and both read
                // through DomainFloat.
                case 6:
                case 9:
                    if (mappedRowbuf != null) {
                        ((DomainFloat) variables[valueIndex++]).setValue(TBLTable.getDouble(mappedRowbuf, rowptr));
                    } else {
                        ((DomainFloat) variables[valueIndex++]).setValue(TBLTable.getDouble(unmappedRowbuf, rowptr));
                    }
                    rowptr += 8;
                    break;
                // Takes the next entry of string[] in format order, so strix must stay in step
                // with prepare and getRecordFromPage.
                case 5:
                    ((DomainString) variables[valueIndex++]).setValue(string[strix]);
                    strix++;
                    break;
                case 8:
                    ((DomainCode) variables[valueIndex++]).setValue(string[strix]);
                    strix++;
                    break;
                case 7:
                    if (mappedRowbuf != null) {
                        ((DomainDate) variables[valueIndex++]).setValue((int) TBLTable.getLong(mappedRowbuf, rowptr));
                    } else {
                        ((DomainDate) variables[valueIndex++]).setValue((int) TBLTable.getLong(unmappedRowbuf, rowptr));
                    }
                    rowptr += 4;
                    break;
                case 21:
                    len = TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 2;
                    if (mappedRowbuf != null) {
                        ((DomainFixedString) variables[valueIndex++]).setValue(mappedRowbuf, rowptr, len);
                    } else {
                        ((DomainFixedString) variables[valueIndex++]).setValue(unmappedRowbuf, rowptr, len);
                    }
                    rowptr += len;
                    break;
                // Drops trailing blanks by scanning back from the end of the field. Example: width
                // 5 holding "AB" and three blanks yields a string of length 2.
                case 13:
                    len = TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 2;
                    blank = TBLTable.convertChar(' ', xlate);
                    // Drop the trailing blanks.
                    if (mappedRowbuf != null) {
                        int i;
                        for (i = len; i > 0 && mappedRowbuf.getByte(i + rowptr - 1) == blank; i--) {}
                        ((DomainString) variables[valueIndex++]).setValue(mappedRowbuf, rowptr, i);
                    } else {
                        int i;
                        for (i = len; i > 0 && unmappedRowbuf[i + rowptr - 1] == blank; i--) {}
                        ((DomainString) variables[valueIndex++]).setValue(unmappedRowbuf, rowptr, i);
                    }
                    rowptr += len;
                    break;
                // Stops at the first blank rather than trimming from the end. Example: width 10
                // holding "NEW YORK" and padding yields "NEW", unlike code 13 which would yield
                // "NEW YORK".
                case 16:
                    len = TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 6;
                    blank = TBLTable.convertChar(' ', xlate);
                    // Take the characters up to the first blank.
                    if (mappedRowbuf != null) {
                        int i;
                        for (i = rowptr; i < rowptr + len && mappedRowbuf.getByte(i) != blank; i++) {}
                        ((DomainString) variables[valueIndex++]).setValue(mappedRowbuf, rowptr, i - rowptr);
                    } else {
                        int i;
                        for (i = rowptr; i < rowptr + len && unmappedRowbuf[i] != blank; i++) {}
                        ((DomainString) variables[valueIndex++]).setValue(unmappedRowbuf, rowptr, i - rowptr);
                    }
                    rowptr += len;
                    break;
                // The stored 4-byte integer is divided by 10 raised to the scale in the format
                // entry; the cast to int keeps the sign of the stored value.
                case 15:
                    if (mappedRowbuf != null) {
                        ((DomainFloat) variables[valueIndex++]).setValue((int) TBLTable.getLong(mappedRowbuf, rowptr) / Math.pow(10, TBLTable.getShort(fmt, fmtIndex)));
                    } else {
                        ((DomainFloat) variables[valueIndex++]).setValue((int) TBLTable.getLong(unmappedRowbuf, rowptr) / Math.pow(10, TBLTable.getShort(fmt, fmtIndex)));
                    }
                    fmtIndex += 6;
                    rowptr += 4;
                    break;
                // The row pointer moves by the byte width at fmtIndex, and the format pointer by
                // the entry length at fmtIndex + 2.
                case 17:
                    if (mappedRowbuf != null) {
                        ((DomainBit) variables[valueIndex++]).setValue(mappedRowbuf, rowptr);
                    } else {
                        ((DomainBit) variables[valueIndex++]).setValue(unmappedRowbuf, rowptr);
                    }
                    rowptr += TBLTable.getShort(fmt, fmtIndex);
                    len = TBLTable.getShort(fmt, fmtIndex + 2);
                    fmtIndex += len;
                    break;
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                case 19:
                    len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                case 20:
                    fmtIndex += 4;
                    break;
                case 10: {
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                }
                case 11:
                    depth++;
                    if (!flat) {
                        depth_stack.push(variables);
                        depth_stack.push(new Integer(valueIndex + 1));
                        variables = variables[valueIndex].getColumns();
                        valueIndex = 0;
                    }
                    break;
                case 12:
                    depth++;
                    if (!flat) {
                        depth_stack.push(variables);
                        depth_stack.push(new Integer(valueIndex + 1));
                        variables = (DomainVariable[]) ((DomainArray) variables[valueIndex]).getArray();
                        valueIndex = 0;
                    }
                    break;
                default:
                    break;
            }
        } while (depth > 0);
        // Marks that field values are present, so a later lookup or insert can pack them.
        status |= TblCS_FIELDS;
        return 0;
    }

    /* newVars -- Create an empty variable for each column of the table. */
    public DomainVariable[] newVars() {
        // One slot per column of the master, filled in format order; codes that only open groups
        // or skip parameters leave no slot.
        int depth = 0;
        int fmtIndex = 0;
        DomainVariable[] variables = new DomainVariable[table.numCols];
        valueIndex = 0;
        byte[] fmt = table.colForm;
        do {
            switch (fmt[fmtIndex++]) {
                case 0:
                    --depth;
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    variables[valueIndex++] = new DomainInteger();
                    break;
                case 6:
                    variables[valueIndex++] = new DomainFloat();
                    break;
                case 9:
                    variables[valueIndex++] = new DomainCurrency();
                    break;
                case 5:
                    variables[valueIndex++] = new DomainString();
                    break;
                case 8:
                    variables[valueIndex++] = new DomainCode();
                    break;
                case 21:
                    variables[valueIndex++] = new DomainFixedString(TBLTable.getShort(fmt, fmtIndex));
                    fmtIndex += 2;
                    break;
                case 7:
                    variables[valueIndex++] = new DomainDate();
                    break;
                case 13:
                    fmtIndex += 2;
                    variables[valueIndex++] = new DomainString();
                    break;
                case 15:
                    variables[valueIndex++] = new DomainFloat();
                    fmtIndex += 6;
                    break;
                case 16:
                    fmtIndex += 6;
                    variables[valueIndex++] = new DomainString();
                    break;
                // After a 4-byte header each bit has an entry of 4 bytes plus the length byte at
                // its offset 3, and a zero byte ends the list. Example: two entries with length
                // bytes 2 and 0 take 6 and 4 bytes, so bits is 2 and the terminator is skipped
                // last.
                case 17: {
                    fmtIndex += 4;
                    int bits = 0;
                    while (fmt[fmtIndex] != 0) {
                        bits++;
                        fmtIndex += 4 + fmt[fmtIndex + 3];
                    }
                    fmtIndex++;
                    variables[valueIndex++] = new DomainBit(bits);
                    break;
                }
                // Skips a format entry without creating a variable.
                case 10: {
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                }
                case 20: {
                    fmtIndex += 4;
                    break;
                }
                // Nested columns and arrays only raise the depth here; their members get slots in
                // the same flat array.
                case 11:
                case 12:
                    depth++;
                    break;
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                case 19: {
                    int len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                }
                default:
                    break;
            }
        } while (depth > 0);
        return variables;
    }

    /**
     * Delegates to the master table.
     */
    public int unloadType(int valueIndex) {
        return table.unloadType(valueIndex);
    }

    /**
     * Delegates to the master table.
     */
    public int unloadWidth(int valueIndex) {
        return table.unloadWidth(valueIndex);
    }

    /**
     * Copies one column from variables into var, turning it into text when var is a DomainString,
     * and returns 10 when var has another type. The walk only finds the column type; the value is
     * taken as variables[valueIndex], so variables must be a flat array in column order. Positions
     * are counted over codes 1 to 7, 9, 13, 15, 16 and 17 only, and 0 is returned both after a
     * copy and when no column matched.
     */
    public int unloadFieldValue(DomainEnvironment env, DomainVariable[] variables, int valueIndex, DomainVariable var, String defdate) {
        int fmtIndex = 0;
        int depth = 0;
        int fieldIndex = 0;
        byte[] fmt = table.colForm;
        do {
            int fmtval = fmt[fmtIndex++];
            switch (fmtval) {
                case 0:
                    --depth;
                    break;
                case 1:
                case 2:
                case 3:
                case 4: {
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainInteger) {
                            ((DomainInteger) var).setValue((DomainInteger) variables[valueIndex]);
                        } else if (var instanceof DomainString) {
                            ((DomainString) var).setValue((DomainInteger) variables[valueIndex]);
                        } else return 10;
                        return 0;
                    }
                    break;
                }
                case 5:
                case 13:
                case 16:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainString) {
                            ((DomainString) var).setValue(env, (DomainString) variables[valueIndex]);
                        } else return 10;
                        return 0;
                    } else {
                        // Parameter bytes are skipped only for columns that are not the target,
                        // because a match returns at once.
                        if (fmtval == 16) fmtIndex += 6;
                        if (fmtval == 13) fmtIndex += 2;
                    }
                    break;
                case 15:
                    // Skips the scale parameters, then handles the column as a plain float.
                    fmtIndex += 6;
                    // fall through
                case 6:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainFloat) {
                            ((DomainFloat) var).setValue((DomainFloat) variables[valueIndex]);
                        } else if (var instanceof DomainString) {
                            ((DomainString) var).setValue(((DomainFloat) variables[valueIndex]).toString());
                        } else return 10;
                        return 0;
                    }
                    break;
                case 9:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainCurrency) {
                            ((DomainCurrency) var).setValue((DomainCurrency) variables[valueIndex]);
                        } else if (var instanceof DomainString) {
                            ((DomainString) var).setValue(((DomainCurrency) variables[valueIndex]).toString());
                        } else return 10;
                        return 0;
                    }
                    break;
                case 7:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainDate) {
                            ((DomainDate) var).setValue((DomainDate) variables[valueIndex]);
                        } else if (var instanceof DomainString) {
                            ((DomainString) var).setValue(((DomainDate) variables[valueIndex]).toString(defdate));
                        } else return 10;
                        return 0;
                    }
                    break;
                case 17:
                    if (fieldIndex++ == valueIndex) {
                        // A bit column copies only into a DomainBit of the same width; any other
                        // DomainBit falls through to 10.
                        if (var instanceof DomainBit && ((DomainBit) var).getNumBits() == ((DomainBit) variables[valueIndex]).getNumBits()) {
                            ((DomainBit) var).setValue((DomainBit) variables[valueIndex]);
                        } else if (var instanceof DomainString) {
                            ((DomainString) var).setValue(((DomainBit) variables[valueIndex]).toString());
                        } else return 10;
                        return 0;
                    }
                    // Moves to the next entry using the entry length stored at offset 2.
                    int len = TBLTable.getShort(fmt, fmtIndex + 2);
                    fmtIndex += len;
                    break;
                case 10: {
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                }
                case 20:
                    fmtIndex += 4;
                    break;
                case 11:
                case 12:
                    depth++;
                    break;
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                case 19:
                    len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                default:
                    break;
            }
        } while (depth > 0);
        return 0;
    }

    /**
     * Reverse of unloadFieldValue: sets column valueIndex of variables from var, parsing text
     * through env when var is a DomainString. It returns 10 for an unsupported var type and 0
     * otherwise, with the same position counting and flat array rule as unloadFieldValue.
     */
    public int loadFieldValue(DomainEnvironment env, DomainVariable[] variables, int valueIndex, DomainVariable var, String defdate) {
        int fmtIndex = 0;
        int depth = 0;
        int fieldIndex = 0;
        byte[] fmt = table.colForm;
        // On the first call every element of variables is reset, so columns the caller never sets
        // start empty; allocating bitStrs then stops later calls from resetting. setValues also
        // allocates bitStrs, after which no reset happens here, and every element must be
        // non-null.
        if (bitStrs == null) {
        	int count = variables.length;
        	for (int idx = 0; idx < count; ++idx)
        		variables[idx].reset();
          bitStrs = new byte[table.leafRowLen];
        }
        do {
            int fmtval = fmt[fmtIndex++];
            switch (fmtval) {
                case 0:
                    --depth;
                    break;
                case 1:
                case 2:
                case 3:
                case 4: {
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainInteger) {
                            ((DomainInteger) variables[valueIndex]).setValue((DomainInteger) var);
                        } else if (var instanceof DomainString) {
                            ((DomainInteger) variables[valueIndex]).setValue(env, (DomainString) var);
                        } else return 10;
                        return 0;
                    }
                    break;
                }
                case 5:
                case 13:
                case 16:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainString) {
                            ((DomainString) variables[valueIndex]).setValue(env, (DomainString) var);
                        } else return 10;
                        return 0;
                    } else {
                        if (fmtval == 16) fmtIndex += 6;
                        if (fmtval == 13) fmtIndex += 2;
                    }
                    break;
                case 15:
                    fmtIndex += 6;
                    // fall through
                case 6:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainFloat) {
                            ((DomainFloat) variables[valueIndex]).setValue((DomainFloat) var);
                        } else if (var instanceof DomainString) {
                            ((DomainFloat) variables[valueIndex]).setValue(env, (DomainString) var);
                        } else return 10;
                        return 0;
                    }
                    break;
                case 9:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainCurrency) {
                            ((DomainCurrency) variables[valueIndex]).setValue((DomainCurrency) var);
                        } else if (var instanceof DomainString) {
                            ((DomainCurrency) variables[valueIndex]).setValue(env, (DomainString) var);
                        } else return 10;
                        return 0;
                    }
                    break;
                case 7:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainDate) {
                            ((DomainDate) variables[valueIndex]).setValue((DomainDate) var);
                        } else if (var instanceof DomainString) {
                            ((DomainDate) variables[valueIndex]).setValue(env, (DomainString) var, defdate);
                        } else return 10;
                        return 0;
                    }
                    break;
                case 17:
                    if (fieldIndex++ == valueIndex) {
                        if (var instanceof DomainBit && ((DomainBit) var).getNumBits() == ((DomainBit) variables[valueIndex]).getNumBits()) {
                            ((DomainBit) variables[valueIndex]).setValue((DomainBit) var);
                        } else if (var instanceof DomainString) {
                            ((DomainBit) variables[valueIndex]).setValue(env, (DomainString) var);
                        } else return 10;
                        return 0;
                    }
                    int len = TBLTable.getShort(fmt, fmtIndex + 2);
                    fmtIndex += len;
                    break;
                case 10: {
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                }
                case 20:
                    fmtIndex += 4;
                    break;
                case 11:
                case 12:
                    depth++;
                    break;
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                case 19:
                    len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                default:
                    break;
            }
        } while (depth > 0);
        return 0;
    }

    /**
     * Compares the input values with the current row, setting changed[i] for each differing column
     * in format order and summing string growth into newslen; it returns 0. It reads string[] as
     * getRecordFromPage left it, so it must run before prepare replaces those entries with the new
     * values. Each compared slot must be non-null and of the cast class.
     */
    public int compare(boolean flat) {
        int len, strix, rowptr, fmtIndex, depth, i;
        fmtIndex = 0;
        depth = 0;
        rowptr = row;
        i = 0;
        valueIndex = 0;
        byte[] fmt = table.colForm;
        strix = 0;
        newslen = 0;
        // Clears flags from any earlier comparison so keyCheck sees only this one.
        Arrays.fill(changed, 0, table.numCols, (byte) 0);
        Stack depth_stack = new Stack();
        do {
            switch (fmt[fmtIndex++]) {
                case 0:
                    --depth;
                    if (!flat)
                        if (!depth_stack.empty()) {
                            valueIndex = ((Integer) depth_stack.pop()).intValue();
                            input = (DomainVariable[]) depth_stack.pop();
                        }
                    break;
                case 1:
                    if (mappedRowbuf != null) {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getByte(mappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    } else {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getByte(unmappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    }
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += 1;
                    break;
                case 2:
                    if (mappedRowbuf != null) {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getShort(mappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    } else {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getShort(unmappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    }
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += 2;
                    break;
                case 3:
                    if (mappedRowbuf != null) {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getMedium(mappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    } else {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getMedium(unmappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    }
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += 3;
                    break;
                // Date columns share the 4-byte integer comparison with code 4.
                case 4:
                case 7:
                    if (mappedRowbuf != null) {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getLong(mappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    } else {
                        if ((((DomainInteger) input[valueIndex]).getValue()) != (TBLTable.getLong(unmappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    }
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += 4;
                    break;
                case 6:
                case 9:
                    if (mappedRowbuf != null) {
                        if ((((DomainFloat) input[valueIndex]).getValue()) != (TBLTable.getDouble(mappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    } else {
                        if ((((DomainFloat) input[valueIndex]).getValue()) != (TBLTable.getDouble(unmappedRowbuf, rowptr))) {
                            changed[i] = 1;
                        }
                    }
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += 8;
                    break;
                case 5:
                case 8: {
                    DomainString str = (DomainString) input[valueIndex];
                    // Only a changed string adjusts newslen. Example: stored "abc" becoming
                    // "abcdef" adds 3, and stored "abc" becoming "a" adds -2.
                    if (str.compareTo(string[strix]) != 0) {
                        changed[i] = 1;
                        newslen += str.length() - string[strix].length();
                    }
                    strix++;
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    break;
                }
                // The stored bytes are turned into a DomainString and compared with the input as a
                // whole, so trailing padding takes part in the comparison.
                case 21: {
                    len = TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 2;
                    DomainString str = (DomainString) input[valueIndex];
                    if (mappedRowbuf != null) {
                        if (!str.equals(new DomainString(new String(mappedRowbuf.getBytes(rowptr, len)))))
                            changed[i] = 1;
                    } else {
                        if (!str.equals(new DomainString(new String(unmappedRowbuf, rowptr, len))))
                            changed[i] = 1;
                    }
                    i++;
                    if (valueIndex < input.length) valueIndex++;
                    rowptr += len;
                    break;
                }
                // clipdiff ignores trailing blanks on either side, matching how code 13 is padded
                // by prepare and trimmed by unload.
                case 13: {
                    len = TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 2;
                    DomainString str = (DomainString) input[valueIndex];
                    if (mappedRowbuf != null) {
                        if (clipdiff(str.toByteArray(), 0, mappedRowbuf.getBytes(rowptr, len), 0, len, TBLTable.convertChar(' ', xlate)) != 0)
                            changed[i] = 1;
                    } else {
                        if (clipdiff(str.toByteArray(), 0, unmappedRowbuf, rowptr, len, TBLTable.convertChar(' ', xlate)) != 0)
                            changed[i] = 1;
                    }
                    i++;
                    if (valueIndex < input.length) valueIndex++;
                    rowptr += len;
                    break;
                }
                // The input is scaled exactly as prepare would store it, so a float that scales to
                // the stored integer counts as unchanged.
                case 15: {
                    long scaled = TBLTable.flt2Int(((DomainFloat) input[valueIndex]).getValue(), TBLTable.getShort(fmt, fmtIndex));
                    if (mappedRowbuf != null) {
                        if ((int) scaled != (int) TBLTable.getLong(mappedRowbuf, rowptr))
                            changed[i] = 1;
                    } else {
                        if ((int) scaled != (int) TBLTable.getLong(unmappedRowbuf, rowptr))
                            changed[i] = 1;
                    }
                    fmtIndex += 6;
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += 4;
                    break;
                }
                // Rebuilds the field exactly as prepare writes it (upper-cased, cut to width,
                // blank padded) and compares all bytes.
                case 16: {
                    len = TBLTable.getShort(fmt, fmtIndex);
                    fmtIndex += 6;
                    DomainString str = (DomainString) input[valueIndex];
                    byte[] up = new byte[len];
                    int fldLen = (str != null) ? str.length() : 0;
                    if (fldLen > len) fldLen = len;
                    for (int j = 0; j < fldLen; j++)
                        up[j] = (byte) Character.toUpperCase(str.charAt(j));
                    Arrays.fill(up, fldLen, len, (byte) TBLTable.convertChar(' ', xlate));
                    byte[] cur = (mappedRowbuf != null) ? mappedRowbuf.getBytes(rowptr, len) : Arrays.copyOfRange(unmappedRowbuf, rowptr, rowptr + len);
                    if (!Arrays.equals(up, cur))
                        changed[i] = 1;
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    rowptr += len;
                    break;
                }
                // Writes the input bits into a scratch array of the field width and stops at the
                // first differing byte.
                case 17: {
                    len = TBLTable.getShort(fmt, fmtIndex);
                    byte[] bArr = new byte[len];
                    ((DomainBit) input[valueIndex]).getValue(bArr, 0);
                    if (mappedRowbuf != null) {
                        for (int j = 0; j < len; ++j) {
                            if (bArr[j] != mappedRowbuf.getByte(rowptr + j)) {
                                changed[i] = 1;
                                break;
                            }
                        }
                    } else {
                        for (int j = 0; j < len; ++j) {
                            if (bArr[j] != unmappedRowbuf[rowptr + j]) {
                                changed[i] = 1;
                                break;
                            }
                        }
                    }
                    rowptr += len;
                    if (valueIndex < input.length) valueIndex++;
                    i++;
                    len = TBLTable.getShort(fmt, fmtIndex + 2);
                    fmtIndex += len;
                    break;
                }
                case 10: {
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                }
                case 20:
                    fmtIndex += 4;
                    break;
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                case 11:
                    depth++;
                    if (!flat) {
                        depth_stack.push(input);
                        depth_stack.push(new Integer(valueIndex + 1));
                        input = input[valueIndex].getColumns();
                        valueIndex = 0;
                    }
                    break;
                case 12:
                    depth++;
                    if (!flat) {
                        depth_stack.push(input);
                        depth_stack.push(new Integer(valueIndex + 1));
                        input = (DomainVariable[]) ((DomainArray) input[valueIndex]).getArray();
                        valueIndex = 0;
                    }
                    break;
                case 19:
                    len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                default:
                    break;
            }
        } while (depth > 0);
        return 0;
    }

    /**
     * Returns 0 when the first len bytes agree once trailing blanks are ignored and 1 otherwise;
     * on each side a zero byte or the array end ends its text. Example: pa "AB", pb "AB" plus two
     * blanks, len 4: A and B match, pa runs out, the two blanks in pb pass, so 0. With pb "ABC"
     * plus a blank, the C gives 1.
     */
    static int clipdiff(byte[] pa, int indexA, byte[] pb, int indexB, int len, char blank) {
        while ((indexA >= 0) && (indexA < pa.length) && (pa[indexA] != 0) && (indexB >= 0) && (indexB < pb.length) && (pb[indexB] != 0) && len > 0) {
            if (pa[indexA] != pb[indexB]) return 1;
            indexA++;
            indexB++;
            len--;
        }
        // Both sides move together; a side that has run out is skipped, and the other must show
        // only blanks for the rest of len.
        while (len > 0) {
            if ((indexA >= 0) && (indexA < pa.length) && (pa[indexA] != 0)) {
                if (pa[indexA] != blank) return 1;
                indexA++;
            }
            if ((indexB >= 0) && (indexB < pb.length) && (pb[indexB] != 0)) {
                if (pb[indexB] != blank) return 1;
                indexB++;
            }
            len--;
        }
        return 0;
    }

    /**
     * Returns -1 if any column this index uses as a key was flagged by the latest compare, and 0
     * otherwise. The column number comes from the format entry: offset 4 for codes 15 and 16,
     * offset 2 for code 20. replace uses -1 to decide that the row must be deleted and inserted
     * again.
     */
    public int keyCheck(TBLTable index) {
        int depth, fmtIndex, i;
        fmtIndex = 0;
        depth = 0;
        byte[] fmt = index.colForm;
        do {
            switch (fmt[fmtIndex++]) {
                case 0:
                    --depth;
                    break;
                case 15:
                    i = TBLTable.getShort(fmt, fmtIndex + 4);
                    if (changed[i] != 0) return -1;
                    fmtIndex += 6;
                    break;
                // These entries only carry a width, so they are skipped without a change check.
                case 13:
                case 21:
                    fmtIndex += 2;
                    break;
                case 16:
                    i = TBLTable.getShort(fmt, fmtIndex + 4);
                    if (changed[i] != 0) return -1;
                    fmtIndex += 6;
                    break;
                case 17:
                    int len = TBLTable.getShort(fmt, fmtIndex + 2);
                    fmtIndex += len;
                    break;
                case 10: {
                    int rc = fmt[2];
                    fmtIndex += 3 + rc;
                    break;
                }
                case 20:
                    i = TBLTable.getShort(fmt, fmtIndex + 2);
                    if (changed[i] != 0) return -1;
                    fmtIndex += 4;
                    break;
                case 11:
                case 12:
                    depth++;
                    break;
                case 18:
                    fmtIndex += 2;
                    depth++;
                    break;
                case 19:
                    len = fmt[fmtIndex++];
                    fmtIndex += len;
                    break;
                default:
                    break;
            }
        } while (depth > 0);
        return 0;
    }

    /**
     * Takes the caller's value references as the new input and returns 0; a values array longer
     * than input makes System.arraycopy throw IndexOutOfBoundsException. Clearing LOADED forces
     * lookup or insert to pack the new values, and setting FIELDS tells them values exist.
     */
    public int setValues(TBLTable _table, DomainVariable[] values) {
        if (_table == null) _table = table;
        System.arraycopy(values, 0, input, 0, values.length);
        // Slots past the given values are nulled so prepare stores zeros or empty strings for them
        // instead of old values.
        for (int i = values.length; i < input.length; i++)
            input[i] = null;

        status &= (~TblCS_LOADED);
        status |= TblCS_FIELDS;
        valueIndex = 0;

        byte[] fmt = _table.colForm;
        byte[] bitStr = bitStrs;
        // Allocating here also stops loadFieldValue from resetting variables later.
        if (bitStr == null) {
            bitStr = new byte[table.leafRowLen];
            bitStrs = bitStr;
        }

        return 0;
    }

    /**
     * Positions on the first live row of _table and returns 0, 6 if a page met during the descent
     * has no records, 15 through after when every row is deleted, or an error from the lookup of
     * the master row.
     */
    public int first(DBControl dbControl, TBLTable _table) throws DomainException {
        int rc;
        TBLPage blk;

        // A non-master index whose master carries flag 0x80 is walked through the master instead;
        // last and lookup make the same switch.
        if ((_table.tblFlags & 8) == 0 && (_table.master.tblFlags & 0x80) == 0x80)
            _table = _table.master;

        index = _table;
        blk = _table.file.absolutePage(_table.rootOffset);

        // With flag 0x800 rows sit back to back from the root page's offset and are found by recno
        // times leafRowLen, not through a tree. A row whose byte at strOff has 0x80 set is deleted
        // and is skipped through after.
        if ((_table.tblFlags & 0x800) == 0x800) {
            status = TblCS_POSITIONED;
            ixrowoff = 0;
            recno = 0;
            row = blk.offset;
            if (blk.mappedBuffer != null) {
                mappedRowbuf = blk.mappedBuffer;
                int rec = row + _table.strOff;
                if ((blk.mappedBuffer.getByte(rec) & 0x80) == 0x80) return after(dbControl);
            } else {
                unmappedRowbuf = blk.unmappedBuffer;
                int rec = row + _table.strOff;
                if ((blk.unmappedBuffer[rec] & 0x80) == 0x80) return after(dbControl);
            }
            return 0;
        }
        // Descends through each page's lower link until a leaf; an empty page ends the walk with
        // status cleared.
        while (true) {
            if (blk.getPageRecords() == 0) {
                status = 0;
                return 6;
            }
            if (blk.isLeaf()) break;
            blk = _table.file.absolutePage(blk.getPageLower());
        }

        ixpageoff = _table.file.getPageOffset(blk);
        ixrowoff = 0;
        status = TblCS_POSITIONED;
        // A master leaf row is the record itself; an index leaf row holds the key and then a
        // 4-byte recno at keyLen, and a negative recno marks an entry removed by delete.
        if ((_table.tblFlags & 8) == 8) {
            pageoff = ixpageoff;
            rowoff = ixrowoff;
            recno = 0;
            rc = getRecordFromPage(dbControl);
        } else {
            int rec = blk.body + ixrowoff;
            if (blk.mappedBuffer != null)
                recno = (int) TBLTable.getLong(blk.mappedBuffer, rec + _table.keyLen);
            else
                recno = (int) TBLTable.getLong(blk.unmappedBuffer, rec + _table.keyLen);
            if (recno < 0) rc = 5;
            else
                rc = loadMaster(dbControl);
        }

        // Code 5 means a deleted row or removed entry, so the walk moves on with after instead of
        // stopping.
        if (rc != 5)
            return rc;
        else
            return after(dbControl);
    }

    /**
     * Mirror of first for the last live row, falling back to before when that row is deleted.
     */
    public int last(DBControl dbControl, TBLTable _table) throws DomainException {
        int ixrow, rc, rowlen;
        TBLPage blk;

        if ((_table.tblFlags & 8) == 0 && (_table.master.tblFlags & 0x80) == 0x80)
            _table = _table.master;

        index = _table;
        blk = _table.file.absolutePage(_table.rootOffset);

        if ((_table.tblFlags & 0x800) == 0x800) {
            status = TblCS_POSITIONED;
            // Example: recCount 10 and leafRowLen 24 give recno 9 and ixrowoff 216.
            recno = _table.recCount - 1;
            ixrowoff = recno * _table.leafRowLen;
            row = blk.offset + ixrowoff;
            if (blk.mappedBuffer != null) {
                mappedRowbuf = blk.mappedBuffer;
                int rec = row + _table.strOff;
                if ((blk.mappedBuffer.getByte(rec) & 0x80) == 0x80) return before(dbControl);
            } else {
                unmappedRowbuf = blk.unmappedBuffer;
                int rec = row + _table.strOff;
                if ((blk.unmappedBuffer[rec] & 0x80) == 0x80) return before(dbControl);
            }
            return 0;
        }
        while (true) {
            if (blk.getPageRecords() == 0) {
                status = 0;
                return 6;
            }
            if (blk.isLeaf()) break;
            // The child page offset is the last 4 bytes of the last branch row. Example: 3 records
            // of 12 bytes give ixrow body + 36, so the offset is read at body + 32. Consolidated
            // tables take the branch row length from nextIndex.
            rowlen = (_table.tblFlags & 0x80) == 0x80 ? _table.nextIndex.brRowLen : _table.brRowLen;
            ixrow = blk.body + blk.getPageRecords() * rowlen;
            if (blk.mappedBuffer != null)
                blk = _table.file.absolutePage((int) TBLTable.getLong(blk.mappedBuffer, ixrow - 4));
            else
                blk = _table.file.absolutePage((int) TBLTable.getLong(blk.unmappedBuffer, ixrow - 4));
        }

        ixpageoff = _table.file.getPageOffset(blk);
        // Offset of the last row on the leaf: records times row length, less one row.
        ixrowoff = blk.getPageRecords() * _table.leafRowLen - _table.leafRowLen;
        status = TblCS_POSITIONED;
        if ((_table.tblFlags & 8) == 8) {
            pageoff = ixpageoff;
            rowoff = ixrowoff;
            recno = _table.recCount - 1;
            rc = getRecordFromPage(dbControl);
        } else {
            if (blk.mappedBuffer != null)
                recno = (int) TBLTable.getLong(blk.mappedBuffer, blk.body + ixrowoff + _table.keyLen);
            else
                recno = (int) TBLTable.getLong(blk.unmappedBuffer, blk.body + ixrowoff + _table.keyLen);
            if (recno < 0) rc = 5;
            else
                rc = loadMaster(dbControl);
        }

        if (rc != 5)
            return rc;
        else
            return before(dbControl);
    }

    /**
     * Moves to the next live row of index, returning 0, 32 when not positioned, or 15 at the end.
     * Resetting status to POSITIONED alone drops FIELDS and LOADED, so insert or replace
     * afterwards needs setValues or unload first.
     */
    public int after(DBControl dbControl) throws DomainException {
        boolean isMasterFlag;
        int rc, offset, endoff;
        TBLPage blk;

        if ((status & TblCS_POSITIONED) != TblCS_POSITIONED) return 32;
        status = TblCS_POSITIONED;
        TBLTable _table = index;
        ixrowoff += _table.leafRowLen;
        isMasterFlag = ((_table.tblFlags & 8) == 8);
        // In the flat 0x800 layout the end returns 15 with status still POSITIONED and recno equal
        // to recCount, so further calls keep returning 15.
        if ((_table.tblFlags & 0x800) == 0x800) {
            blk = _table.file.absolutePage(_table.rootOffset);
            while (true) {
                recno++;
                if (recno >= _table.recCount) return 15;
                row = blk.offset + ixrowoff;
                if (blk.mappedBuffer != null) {
                    mappedRowbuf = blk.mappedBuffer;
                    int rec = row + _table.strOff;
                    if ((blk.mappedBuffer.getByte(rec) & 0x80) == 0) break;
                } else {
                    unmappedRowbuf = blk.unmappedBuffer;
                    int rec = row + _table.strOff;
                    if ((blk.unmappedBuffer[rec] & 0x80) == 0) break;
                }
                ixrowoff += _table.leafRowLen;
            }
            return 0;
        }
        while (true) {
            blk = _table.file.absolutePage(ixpageoff);
            endoff = blk.getPageRecords() * _table.leafRowLen;
            // Scans the rest of the current leaf; rows that come back with code 5 are stepped over
            // and any other result is returned.
            while (ixrowoff < endoff) {
                if (isMasterFlag) {
                    pageoff = ixpageoff;
                    rowoff = ixrowoff;
                    recno++;
                    rc = getRecordFromPage(dbControl);
                } else {
                    int rec = blk.body + ixrowoff;
                    if (blk.mappedBuffer != null)
                        recno = (int) TBLTable.getLong(blk.mappedBuffer, rec + _table.keyLen);
                    else
                        recno = (int) TBLTable.getLong(blk.unmappedBuffer, rec + _table.keyLen);
                    if (recno < 0) rc = 5;
                    else
                        rc = loadMaster(dbControl);
                }

                if (rc != 5) return rc;
                ixrowoff += _table.leafRowLen;
                blk = _table.file.absolutePage(ixpageoff);
            }
            // A zero forward link means the last leaf; clearing index and status makes a further
            // after() return 32 and lets selectFirst and selectLast without a name fall back to
            // the master.
            offset = blk.getPageForward();
            if (offset == 0) {
                index = null;
                ixrowoff = 0;
                ixpageoff = 0;
                status = 0;
                return 15;
            }
            ixpageoff = offset;
            ixrowoff = 0;
        }
    }

    /**
     * Moves to the previous live row of index, returning 0, 32 when not positioned, or 15 at the
     * start. Like after it keeps only the POSITIONED bit.
     */
    public int before(DBControl dbControl) throws DomainException {
        int rc, offset;
        TBLPage blk;

        if ((status & TblCS_POSITIONED) != TblCS_POSITIONED) return 32;
        status = TblCS_POSITIONED;
        TBLTable _table = index;

        if ((_table.tblFlags & 0x800) == 0x800) {
            blk = _table.file.absolutePage(_table.rootOffset);
            while (true) {
                // Row 0 is the first row, so there is nothing before it and 15 is returned with
                // the cursor left on that row.
                if (recno <= 0) return 15;
                recno--;
                ixrowoff -= _table.leafRowLen;
                row = blk.offset + ixrowoff;
                if (blk.mappedBuffer != null) {
                    mappedRowbuf = blk.mappedBuffer;
                    int rec = row + _table.strOff;
                    if ((blk.mappedBuffer.getByte(rec) & 0x80) == 0) break;
                } else {
                    unmappedRowbuf = blk.unmappedBuffer;
                    int rec = row + _table.strOff;
                    if ((blk.unmappedBuffer[rec] & 0x80) == 0) break;
                }
            }
            return 0;
        }
        blk = _table.file.absolutePage(ixpageoff);
        while (true) {
            // A row offset of at least one row length means a row exists before the current one on
            // this page.
            if (ixrowoff >= _table.leafRowLen) {
                ixrowoff -= _table.leafRowLen;
                if ((_table.tblFlags & 8) == 8) {
                    pageoff = ixpageoff;
                    rowoff = ixrowoff;
                    recno--;
                    rc = getRecordFromPage(dbControl);
                } else {
                    int rec = blk.body + ixrowoff;
                    if (blk.mappedBuffer != null)
                        recno = (int) TBLTable.getLong(blk.mappedBuffer, rec + _table.keyLen);
                    else
                        recno = (int) TBLTable.getLong(blk.unmappedBuffer, rec + _table.keyLen);
                    if (recno < 0) rc = 5;
                    else
                        rc = loadMaster(dbControl);
                }

                if (rc != 5) return rc;
                blk = _table.file.absolutePage(ixpageoff);
                continue;
            }
            // At leaf level the lower link leads to the preceding page; ixrowoff is set just past
            // its last row so the loop then steps back onto it.
            offset = blk.getPageLower();
            if (offset == 0) {
                index = null;
                ixrowoff = 0;
                ixpageoff = 0;
                status = 0;
                return 15;
            }
            blk = _table.file.absolutePage(offset);
            ixpageoff = offset;
            ixrowoff = blk.getPageRecords() * _table.leafRowLen;
        }
    }

    /**
     * Finds the row matching the packed key and returns the lookup's position code: 0 for an exact
     * match, 1 or 2 as the lookup reports, codes above 2 for failure, 31 when no key can be built.
     * When the entry found belongs to a deleted row, the cursor moves on with after and 1 is
     * returned.
     */
    public int lookup(DBControl dbControl, TBLTable _table, boolean flat) throws DomainException {
        int rc, tblType, hilo;

        rc = 0;
        valueIndex = 0;
        if ((_table.tblFlags & 8) == 0 && (_table.master.tblFlags & 0x80) == 0x80)
            _table = _table.master;

        index = _table;
        // Values but no packed key: a consolidated table packs by its first index format, a master
        // takes the first input as a row number, and any other index packs by its own format.
        if ((status & TblCS_LOADED) == 0 && (status & TblCS_FIELDS) == TblCS_FIELDS) {
            // Don't have a value key, but do have user fields, create a key
            if ((_table.tblFlags & 0x80) == 0x80) {
                rc = prepare(_table.nextIndex, flat);
                if (rc != 0) return rc;
            } else if ((_table.tblFlags & 8) == 8) {
                // Example: setValues with a single DomainInteger 7 puts 7 into the first 4 bytes
                // of brbuf as the master key.
                recno = ((DomainInteger) input[valueIndex]).getValue();
                TBLTable.putLong(brbuf, 0, recno);
                status |= TblCS_LOADED;
            } else {
                rc = prepare(_table, flat);
                if (rc != 0) return rc;
            }
        }

        // Must have value key to continue

        if ((status & TblCS_LOADED) == 0) return 31;

        // At this point brbuf contains a usable key. Do a key lookup

        if ((_table.tblFlags & 0x800) == 0x800) {
            // The flat 0x800 layout has its own search in the table, which takes the cursor and
            // the key.
            return _table.lookupConsolidated(this, brbuf);
        }

        if ((_table.tblFlags & 0x80) == 0x80)
            tblType = _table.nextIndex.tblType;
        else
            tblType = _table.tblType;

        // Type 1 tables allow duplicate keys; type 2 and any other type use the unique search.
        switch (tblType) {
            case 1:
                hilo = _table.lookupDuplicate(dbControl, brbuf, rstack, false);
                break;
            case 2:
                hilo = _table.lookupUnique(dbControl, brbuf, rstack, false);
                break;
            default:
                hilo = _table.lookupUnique(dbControl, brbuf, rstack, false);
                break;
        }

        if (hilo > 2) {
            status = 0;
            return hilo;
        }

        // The offsets are taken from rstack before loadMaster runs, because loadMaster's own
        // master lookup rewrites rstack and brbuf.
        ixpageoff = rstack.pageOffset[rstack.ix];
        ixrowoff = rstack.dataOffset[rstack.ix];
        status |= TblCS_POSITIONED;
        if ((_table.tblFlags & 8) == 8) {
            pageoff = ixpageoff;
            rowoff = ixrowoff;
            rc = getRecordFromPage(dbControl);
        } else {
            TBLPage blk = _table.file.absolutePage(ixpageoff);
            int rec = blk.body + ixrowoff;
            if (blk.mappedBuffer != null)
                recno = (int) TBLTable.getLong(blk.mappedBuffer, rec + _table.keyLen);
            else
                recno = (int) TBLTable.getLong(blk.unmappedBuffer, rec + _table.keyLen);
            if (recno < 0) rc = 5;
            else
                rc = loadMaster(dbControl);
        }

        // A removed entry or deleted row: step to the next one, and report 1 because the row
        // reached is not the one matched.
        if (rc == 5) {
            rc = after(dbControl);
            if (rc == 0) {
                status = TblCS_POSITIONED;
                return 1;
            }
        }

        // A non-zero rc means an error or no more records; otherwise
        // hilo is returned, which is zero for an exact match.

        if (rc != 0)
            status = 0;
        else {
            // An exact match keeps FIELDS and LOADED, so the same key stays packed; any other
            // position keeps only POSITIONED.
            rc = hilo;
            if (hilo != 0) status = 0;
            status |= TblCS_POSITIONED;
        }

        return rc;
    }

    /* loadMaster -- Load a record from an index. */
    int loadMaster(DBControl dbControl) throws DomainException {
        // Fetches the master row whose number is in recno: writes it into brbuf, looks it up, then
        // reads the row. Status is POSITIONED when the result is 0 or 5 and cleared otherwise;
        // brbuf and rstack are left holding the master lookup.
        int rc;

        TBLTable.putLong(brbuf, 0, recno);
        TBLTable master = table;
        rc = master.lookupUnique(dbControl, brbuf, rstack, false);
        if (rc != 0) {
            status = 0;
            return rc;
        }

        pageoff = rstack.pageOffset[rstack.ix];
        rowoff = rstack.dataOffset[rstack.ix];
        rc = getRecordFromPage(dbControl);

        status = (rc != 0) && (rc != 5) ? 0 : TblCS_POSITIONED;
        return rc;
    }

    // recordFitsInPage -- Check if record fits in page.
    //
    // Inputs:
    //   _table		-- Index table.
    //   blk		-- For page.
    //   leaf		-- True if inserting into a leaf.
    // Outputs:
    //	 Returns:
    //	   False	-- Record will not fit in page.
    //	   True		-- Record fits in page.
    boolean recordFitsInPage(TBLTable _table, TBLPage blk, boolean leaf) {
        // A leaf row needs its fixed length plus totslen for its strings, so prepare must have run
        // for the new values; branch rows carry no strings.
        int need;
        if (leaf)
            need = _table.leafRowLen + totslen;
        else
            need = ((_table.tblFlags & 0x80) == 0x80) ? _table.nextIndex.brRowLen : _table.brRowLen;
        int rused = blk.getPageRowData();
        int sused = blk.getPageStrings();
        // Free space is the page size less 16 bytes, the row area and the string area. Example:
        // page 4096, rows 1000 and strings 500 leave 2580 bytes.
        int avail = blk.getPageSize() - 16 - rused - sused;
        return (need <= avail);
    }

    // putRecordInPage -- Put a record in an index page.
    //
    // Serves a common function for inserting leaf and branch records.
    //
    // Inputs:
    //   _table		-- Index table.
    //	 blk  		-- Page to insert record.
    //   location   -- Location to insert record.
    //   leaf		-- True if inserting into a leaf.
    // Outputs:
    //   Returns:
    //	 0	 		-- Successful.
    //	 17	 		-- Page full.
    int putRecordInPage(TBLTable _table, TBLPage blk, int location, boolean leaf) {
        // Inserts one row at location in blk, moving later rows up, and writes the master row's
        // strings at the page end. It returns 17 when the row does not fit and 0 otherwise.
        int need, nrecs, shift, endOfBlk, lrecl, rused, sused, tslen;
        int pagel, avail, strptr;
        DomainString instr;
        byte[] recbuf;

        if (leaf) {
            lrecl = _table.leafRowLen;
            // Master leaf rows come from buffer with their strings; index leaf rows and all branch
            // rows come from brbuf and carry none.
            if ((_table.tblFlags & 8) == 8) {
                tslen = totslen;
                recbuf = buffer;
            } else {
                tslen = 0;
                recbuf = brbuf;
            }
        } else {
            lrecl = ((_table.tblFlags & 0x80) == 0x80) ? _table.nextIndex.brRowLen : _table.brRowLen;
            tslen = 0;
            recbuf = brbuf;
        }

        need = lrecl + tslen;
        nrecs = blk.getPageRecords();
        rused = blk.getPageRowData();
        sused = blk.getPageStrings();
        pagel = blk.getPageSize();
        avail = pagel - 16 - rused - sused;

        if (need > avail) return 17;

        // Move existing records forward to make room for new record.

        endOfBlk = blk.body + rused;
        // Rows from location to the end of the row area slide up by one row. Example: body 100, 60
        // bytes used, 20-byte rows and location 120: the 40 bytes at 120 move to 140 and the new
        // row lands at 120.
        shift = endOfBlk - location;
        if (blk.mappedBuffer != null) {
            if (shift > 0)
                DomainByteArrayFileMap.arraycopy(blk.mappedBuffer, location, blk.mappedBuffer, location + lrecl, shift);
            DomainByteArrayFileMap.arraycopy(recbuf, 0, blk.mappedBuffer, location, lrecl);
        } else {
            if (shift > 0)
                System.arraycopy(blk.unmappedBuffer, location, blk.unmappedBuffer, location + lrecl, shift);
            System.arraycopy(recbuf, 0, blk.unmappedBuffer, location, lrecl);
        }
        ++nrecs;
        blk.setRecords(nrecs, leaf);
        rused += lrecl;
        blk.setRowData(rused);

        // The string area grows down from the page end; the row header at strOff records the new
        // distance from the page end and the string length. Example: page 4096, 100 bytes of
        // strings and tslen 12 give sused 112 and strings starting at offset + 3984.
        if (tslen != 0) {
            sused += tslen;
            strptr = location + table.strOff;

            // Write string headers
            if (blk.mappedBuffer != null) {
                TBLTable.putShort(blk.mappedBuffer, strptr, (short) sused);
                TBLTable.putShort(blk.mappedBuffer, strptr + 2, (short) tslen);

                strptr = blk.offset + (pagel - sused);
                // Each string is written followed by one zero byte, matching the plus one per
                // string that prepare adds to totslen.
                for (int i = 0; i < table.strCount; ++i) {
                    instr = string[i];
                    int len = (instr != null) ? instr.length() : 0;
                    if (len > 0) DomainByteArrayFileMap.arraycopy(instr.toByteArray(), 0, blk.mappedBuffer, strptr, len);
                    blk.mappedBuffer.putByte(strptr + len, (byte) 0);
                    strptr += len + 1;
                }
                // The page's string total at strspace is what getPageStrings reports for the next
                // free-space check.
                TBLTable.putShort(blk.mappedBuffer, blk.strspace, (short) sused);
            } else {
                TBLTable.putShort(blk.unmappedBuffer, strptr, (short) sused);
                TBLTable.putShort(blk.unmappedBuffer, strptr + 2, (short) tslen);

                strptr = blk.offset + (pagel - sused);
                for (int i = 0; i < table.strCount; ++i) {
                    instr = string[i];
                    int len = (instr != null) ? instr.length() : 0;
                    if (len > 0) System.arraycopy(instr.toByteArray(), 0, blk.unmappedBuffer, strptr, len);
                    blk.unmappedBuffer[strptr + len] = (byte) 0;
                    strptr += len + 1;
                }
                TBLTable.putShort(blk.unmappedBuffer, blk.strspace, (short) sused);
            }


        }
        blk.modifiedPage();
        return 0;
    }

    /**
     * Points row at the master row given by pageoff and rowoff and loads its strings into string[]
     * and its string length into totslen. It returns 5 when the row is flagged deleted, leaving
     * row and the row buffer set but strings unread, and 0 otherwise.
     */
    int getRecordFromPage(DBControl dbControl) throws DomainException {
        TBLTable _table;
        int strptr, soff, i;
        TBLPage blk;

        _table = this.table;
        blk = _table.file.absolutePage(pageoff);
        row = blk.body + rowoff;

        if (blk.mappedBuffer != null) {
            mappedRowbuf = blk.mappedBuffer;
            // Check for empty row flag.
            strptr = row + _table.strOff;
            // The deleted flag is the top bit of the byte at strOff, the same byte delete sets.
            if ((blk.mappedBuffer.getByte(strptr) & 0x80) != 0) return 5;

            if (_table.strCount == 0) return 0;

            // Get strings
            soff = TBLTable.getShort(blk.mappedBuffer, strptr) & 0x7fff;
            // The offset is masked with 0x7fff to clear the short's top bit; it counts back from
            // the page end. Example: page 4096 and offset 112 put the first string at offset +
            // 3984.
            totslen = TBLTable.getShort(blk.mappedBuffer, strptr + 2);
            strptr = blk.offset + blk.getPageSize() - soff;

            // Strings follow each other, each ended by a zero byte, so the pointer moves by length
            // plus one.
            for (i = 0; i < _table.strCount; i++) {
                string[i] = blk.mappedBuffer.getDomainString(strptr);
                strptr += string[i].length() + 1;
            }
        } else {
            unmappedRowbuf = blk.unmappedBuffer;
            // Check for empty row flag.
            strptr = row + _table.strOff;
            if ((blk.unmappedBuffer[strptr] & 0x80) != 0) return 5;

            if (_table.strCount == 0) return 0;

            // Get strings
            soff = TBLTable.getShort(blk.unmappedBuffer, strptr) & 0x7fff;
            totslen = TBLTable.getShort(blk.unmappedBuffer, strptr + 2);
            strptr = blk.offset + blk.getPageSize() - soff;

            for (i = 0; i < _table.strCount; i++) {
                // The scan for the zero byte stops at the end of the buffer if none is found.
                int end = strptr;
                while (end < blk.unmappedBuffer.length && blk.unmappedBuffer[end] != 0)
                    ++end;
                int len = end - strptr;
                string[i] = new DomainString(blk.unmappedBuffer, strptr, len);
                strptr += len + 1;
            }
        }

        return 0;
    }


    // stringFitsInPage -- Check if new string length fits in page.
    //
    // Inputs:
    //   _table		-- Index table.
    //   blk		-- For page.
    // Outputs:
    //	 Returns:
    //	   False	-- Record will not fit in page.
    //	   True		-- Record fits in page.
    boolean stringFitsInPage(TBLTable _table, TBLPage blk) {
        // A shrinking or same-length change asks for no space; growth must fit in the page's free
        // bytes, measured as in recordFitsInPage.
        int need, rused, sused, avail;
        need = (newslen > 0) ? newslen : 0;
        rused = blk.getPageRowData();
        sused = blk.getPageStrings();
        avail = blk.getPageSize() - 16 - rused - sused;
        return (need <= avail);
    }

    // putStringInPage -- Put a string in an index page.
    //
    // Inputs:
    //   _table		-- Index table.
    //	 blk  		-- Page to insert record.
    //   location   -- Location to insert record.
    // Outputs:
    //   Returns:
    //	 0	 		-- Successful.
    //	 17	 		-- Page full.
    int putStringInPage(TBLTable _table, TBLPage blk, int location) {
        // Rewrites the strings of the row at location with string[] and totslen from prepare and
        // newslen from compare, returning 17 if the growth does not fit and 0 otherwise. When
        // strings grow the area below them is moved down and the offsets of the moved rows are
        // raised. With no string columns only the page is marked modified.
        int nrecs, sused, soff, strptr, recsoff, ptrrec;
        int pagel;
        DomainString instr;
        recsoff = 0;

        if (!stringFitsInPage(_table, blk)) return 17;

        if (_table.strCount > 0) {
            sused = blk.getPageStrings();
            pagel = blk.getPageSize();
            strptr = location + table.strOff;

            if (blk.mappedBuffer != null) {
                soff = TBLTable.getShort(blk.mappedBuffer, strptr) & 0x7fff;
                // Growth only: the previous row's string offset (0 for the page's first row)
                // decides whether the string area must be moved.
                if (newslen > 0) {
                    ptrrec = blk.body;
                    if (location != ptrrec) {
                        ptrrec = location - table.leafRowLen;
                        recsoff = TBLTable.getShort(blk.mappedBuffer, ptrrec + table.strOff) & 0x7fff;
                    }
                    // Moves the strings lying farther from the page end than this row's by
                    // newslen, making room while this row's strings keep their end. Example: page
                    // 4096, sused 300, soff 120, newslen 8: the 180 bytes at 3796 move to 3788,
                    // sused becomes 308, soff 128, and the strings are written from 3968.
                    if (recsoff == 0 || recsoff > (soff - totslen)) {
                        // Move min offset forward
                        DomainByteArrayFileMap.arraycopy(blk.mappedBuffer, blk.offset + (pagel - sused), blk.mappedBuffer, blk.offset + pagel - (sused + newslen), (sused - soff));
                        sused += newslen;
                        recsoff = 0;
                        soff += newslen;
                    }
                }

                // Write string headers
                TBLTable.putShort(blk.mappedBuffer, strptr, (short) soff);
                TBLTable.putShort(blk.mappedBuffer, strptr + 2, (short) totslen);

                // Store all the strings
                strptr = blk.offset + (pagel - soff);
                for (int i = 0; i < table.strCount; ++i) {
                    instr = string[i];
                    int len = (instr != null) ? instr.length() : 0;
                    if (len > 0) DomainByteArrayFileMap.arraycopy(instr.toByteArray(), 0, blk.mappedBuffer, strptr, len);
                    blk.mappedBuffer.putByte(strptr + len, (byte) 0);
                    strptr += len + 1;
                }

                TBLTable.putShort(blk.mappedBuffer, blk.strspace, (short) sused);
                // After a move, every other row whose offset lay beyond the old soff gets newslen
                // added. Example: with soff going from 120 to 128, a row at 200 becomes 208 and a
                // row at 80 is unchanged.
                if (newslen > 0 && recsoff == 0) {
                    nrecs = blk.getPageRecords();
                    ptrrec = blk.body;
                    for (int i = 0; i < nrecs; ++i) {
                        if (location != ptrrec) {
                            recsoff = TBLTable.getShort(blk.mappedBuffer, ptrrec + table.strOff) & 0x7fff;
                            if (recsoff > (soff - newslen))
                                TBLTable.putShort(blk.mappedBuffer, ptrrec + table.strOff, (short) (recsoff + newslen));
                        }
                        ptrrec += table.leafRowLen;
                    }
                }
            } else {
                // Same steps as above, on the page's heap buffer.
                soff = TBLTable.getShort(blk.unmappedBuffer, strptr) & 0x7fff;
                if (newslen > 0) {
                    ptrrec = blk.body;
                    if (location != ptrrec) {
                        ptrrec = location - table.leafRowLen;
                        recsoff = TBLTable.getShort(blk.unmappedBuffer, ptrrec + table.strOff) & 0x7fff;
                    }
                    if (recsoff == 0 || recsoff > (soff - totslen)) {
                        // Move min offset forward
                        System.arraycopy(blk.unmappedBuffer, blk.offset + (pagel - sused), blk.unmappedBuffer, blk.offset + pagel - (sused + newslen), (sused - soff));
                        sused += newslen;
                        recsoff = 0;
                        soff += newslen;
                    }
                }

                // Write string headers
                TBLTable.putShort(blk.unmappedBuffer, strptr, (short) soff);
                TBLTable.putShort(blk.unmappedBuffer, strptr + 2, (short) totslen);

                // Store all the strings
                strptr = blk.offset + (pagel - soff);
                for (int i = 0; i < table.strCount; ++i) {
                    instr = string[i];
                    int len = (instr != null) ? instr.length() : 0;
                    if (len > 0) System.arraycopy(instr.toByteArray(), 0, blk.unmappedBuffer, strptr, len);
                    blk.unmappedBuffer[strptr + len] = (byte) 0;
                    strptr += len + 1;
                }

                TBLTable.putShort(blk.unmappedBuffer, blk.strspace, (short) sused);
                if (newslen > 0 && recsoff == 0) {
                    nrecs = blk.getPageRecords();
                    ptrrec = blk.body;
                    for (int i = 0; i < nrecs; ++i) {
                        if (location != ptrrec) {
                            recsoff = TBLTable.getShort(blk.unmappedBuffer, ptrrec + table.strOff) & 0x7fff;
                            if (recsoff > (soff - newslen))
                                TBLTable.putShort(blk.unmappedBuffer, ptrrec + table.strOff, (short) (recsoff + newslen));
                        }
                        ptrrec += table.leafRowLen;
                    }
                }
            }

        }

        blk.modifiedPage();
        return 0;
    }

    /**
     * Hands the master's column format back through fmt[0] when a holder is given, and always
     * returns 0.
     */
    public int getValues(byte[][] fmt) {
        if (fmt != null) fmt[0] = table.colForm;
        return 0;
    }


    public int getRecno() {
        return recno;
    }

    // Select operation to find by index name and specification values
    public int select(DBControl dbControl, String iName, DomainVariable[] values) throws DomainException {
        // A null name or "row" selects the master by row number; other names must match an index
        // or 49 is returned. Values are installed and looked up with nested groups followed.
        TBLTable _index = table;
        if (iName != null && !iName.equals("row"))
            _index = _index.findIndex(iName);
        if (_index == null) return 49;
        setValues(_index, values);
        return lookup(dbControl, _index, false);
    }

    // Select first entry for default index
    public int selectFirst(DBControl dbControl, String iName) throws DomainException {
        // Without a name the index currently walked is used, or the master when none is set; 49
        // means the named index was not found.
        TBLTable local_index = table;
        if (iName == null && index != null) local_index = index;
        else if (iName != null && !iName.equals("row"))
            local_index = local_index.findIndex(iName);
        if (local_index == null) return 49;
        return first(dbControl, local_index);
    }

    // Select first entry on the master table
    public int selectFirst(DBControl dbControl) throws DomainException {
        // first runs on the master before the null test, so a null table throws instead of giving
        // 49.
        TBLTable _index = table;
        int status = first(dbControl, _index);
        if (_index == null) return 49;
        return status;
    }

    // Select next entry on current index
    public int selectNext(DBControl dbControl) throws DomainException {
        // Same codes as after: 32 when not positioned, 15 at the end.
        return after(dbControl);
    }

    // Select last entry for default index
    public int selectLast(DBControl dbControl, String iName) throws DomainException {
        TBLTable local_index = table;
        if (iName == null && index != null) local_index = index;
        else if (iName != null && !iName.equals("row"))
            local_index = local_index.findIndex(iName);
        if (local_index == null) return 49;
        return last(dbControl, local_index);
    }

    // Select last entry on current index
    public int selectLast(DBControl dbControl) throws DomainException {
        // With no current index the master is used and kept as the index.
        if (index == null) index = table;
        int status = last(dbControl, index);
        if (index == null) return 49;
        return status;
    }

    // Select previous entry on current index
    public int selectPrevious(DBControl dbControl) throws DomainException {
        return before(dbControl);
    }

    // Close entire record and all its indices
    public int selectClose() throws DomainException {
        // Only when modifiedTable returns 0 are the buffers freed and the table deleted; table is
        // then null, so recordCount and rowCount return 0 and most other methods cannot run.
        int status = table.modifiedTable();
        if (status == 0) {
            // Free all the resources being used
            free();
            getTable().delete();
            setTable(null);
        }
        return status;
    }

    // Replace current row with new values
    public int updateReplace(DBControl dbControl, boolean flat) throws DomainException {
        // Same results as replace.
        return replace(dbControl, flat);
    }

    // Delete current row
    public int updateDelete(DBControl dbControl) throws DomainException {
        return delete(dbControl);
    }

    // Insert new row with given values
    public int updateInsert(DBControl dbControl, boolean flat) throws DomainException {
        return insert(dbControl, flat);
    }

    /* delete -- Delete the current row. */
    public int delete(DBControl dbControl) throws DomainException {
        // Marks the current master row deleted and removes its entries from the master's unique
        // indexes, returning 0, 36 when the master has flag 2, 50 for a consolidated table, 31
        // when not positioned, or 35 when an index entry does not match. The row's space is kept;
        // only its flag changes.
        int rc, pdata, count, i;
        TBLTable indx;
        TBLPage blk;
        TBLTable master = table;

        if ((master.tblFlags & 2) == 2) return 36;
        if ((master.tblFlags & 0x80) == 0x80) return 50;
        if ((status & TblCS_POSITIONED) == 0) return 31;

        blk = master.file.absolutePage(pageoff);

        // The row is copied into buffer before the flag is set, and the copy's header at strOff (1
        // byte, or 4 with strings) is cleared, so buffer keeps the row's fixed columns without the
        // header.
        if (mappedRowbuf != null) {
            DomainByteArrayFileMap.arraycopy(mappedRowbuf, row, buffer, 0, master.leafRowLen);
            pdata = master.strOff;
            count = 1;

            if (master.strCount != 0) count = 4;
            for (i = 0; i < count; ++i) buffer[pdata + i] = 0;

            // Flag the row as deleted.
            pdata = row + master.strOff;
            // Sets the deleted bit that getRecordFromPage and the flat scans test.
            mappedRowbuf.putByte(pdata, (byte) (mappedRowbuf.getByte(pdata) | 0x80));
            blk.modifiedPage();

            indx = master.nextIndex;
            // Only unique (type 2) indexes of this master are updated; the loop stops at the first
            // index of another master. Entries in other indexes stay and are skipped later because
            // their master row reads back as deleted.
            while (indx != null && indx.master == master) {
                if (indx.tblType != 2) {
                    indx = indx.nextIndex;
                    continue;
                }
                indx.copyKeys(this);

                rc = indx.lookupUnique(dbControl, brbuf, rstack, false);
                if (rc >= 6) return rc;
                if (rc != 0) return 35;

                blk = master.file.absolutePage(rstack.pageOffset[rstack.ix]);
                // The entry's recno slot lies 16 bytes past the page offset, plus the row's data
                // offset, plus the key length.
                pdata = blk.offset + 16 + rstack.dataOffset[rstack.ix] + indx.keyLen;
                // The entry must point at this row; otherwise 35 is returned.
                if ((int) TBLTable.getLong(blk.mappedBuffer, pdata) != recno) return 35;

                // Writing -1 marks the entry removed; first, after, before and lookup treat a
                // negative recno as code 5 and move on.
                TBLTable.putLong(blk.mappedBuffer, pdata, -1L);
                blk.modifiedPage();

                indx = indx.nextIndex;
            }

        } else {
            System.arraycopy(unmappedRowbuf, row, buffer, 0, master.leafRowLen);
            pdata = master.strOff;
            count = 1;

            if (master.strCount != 0) count = 4;
            for (i = 0; i < count; ++i) buffer[pdata + i] = 0;

            // Flag the row as deleted.
            pdata = row + master.strOff;
            unmappedRowbuf[pdata] = (byte) (unmappedRowbuf[pdata] | 0x80);
            blk.modifiedPage();

            indx = master.nextIndex;
            while (indx != null && indx.master == master) {
                if (indx.tblType != 2) {
                    indx = indx.nextIndex;
                    continue;
                }
                indx.copyKeys(this);

                rc = indx.lookupUnique(dbControl, brbuf, rstack, false);
                if (rc >= 6) return rc;
                if (rc != 0) return 35;

                blk = master.file.absolutePage(rstack.pageOffset[rstack.ix]);
                pdata = blk.offset + 16 + rstack.dataOffset[rstack.ix] + indx.keyLen;
                if ((int) TBLTable.getLong(blk.unmappedBuffer, pdata) != recno) return 35;

                TBLTable.putLong(blk.unmappedBuffer, pdata, -1L);
                blk.modifiedPage();

                indx = indx.nextIndex;
            }

        }


        // delCount is what rowCount subtracts from recCount.
        ++master.delCount;
        // With POSITIONED cleared, after and before return 32 until the cursor is positioned
        // again.
        status &= ~TblCS_POSITIONED;
        return 0;
    }

    /* replace -- Replace the current row with changed values. */
    public int replace(DBControl dbControl, boolean flat) throws DomainException {
        // Writes the input values over the current row in place when possible, otherwise deletes
        // the row and inserts it again. It returns 36 when the master has flag 2, 31 without a
        // position or values, or the result of delete, insert or putStringInPage.
        boolean mustDelete = false;
        int strptr = 0, soff = 0, rc;
        TBLPage page;
        TBLTable master = table;
        if ((table.tblFlags & 2) == 2) return 36;
        if ((status & TblCS_POSITIONED) == 0) return 31;
        if ((status & TblCS_FIELDS) == 0) return 31;
        // compare must come before prepare: it reads string[] as loaded from the stored row, and
        // prepare replaces those entries with the new values.
        rc = compare(flat);
        if (rc != 0) return rc;
        page = master.file.absolutePage(pageoff);
        // In place is possible only when string growth fits and no index key column changed;
        // anything else goes through delete and insert, where the row receives a new recno. For a
        // consolidated table delete returns 50, ending this path.
        if (stringFitsInPage(master, page)) {
            TBLTable indx = master.nextIndex;
            while (indx != null) {
                rc = keyCheck(indx);
                if (rc > 0) return rc;
                if (rc < 0) {
                    mustDelete = true;
                    break;
                }
                indx = indx.nextIndex;
            }
        } else {
            mustDelete = true;
        }
        if (mustDelete) {
            rc = delete(dbControl);
            if (rc != 0) return rc;
            // Only FIELDS is left, so insert runs prepare again from input, which still holds the
            // new values.
            status = TblCS_FIELDS;
            return insert(dbControl, flat);
        }
        rc = prepare(table, flat);
        if (rc != 0) return rc;
        row = page.body + rowoff;

        if (page.mappedBuffer != null) {
            mappedRowbuf = page.mappedBuffer;
            if (master.strCount != 0) {
                strptr = row + master.strOff;
                // The string offset is saved before buffer is copied over the row, because prepare
                // zeroed buffer including the header.
                soff = TBLTable.getShort(mappedRowbuf, strptr);
            }

            DomainByteArrayFileMap.arraycopy(buffer, 0, mappedRowbuf, row, master.leafRowLen);
            if (master.strCount != 0) {
                TBLTable.putShort(mappedRowbuf, strptr, (short) soff);
                TBLTable.putShort(mappedRowbuf, strptr + 2, (short) totslen);
                // The header is restored first, so putStringInPage finds the row's old string
                // offset.
                rc = putStringInPage(master, page, row);
                if (rc != 0) return rc;
            }

        } else {
            unmappedRowbuf = page.unmappedBuffer;
            if (master.strCount != 0) {
                strptr = row + master.strOff;
                soff = TBLTable.getShort(unmappedRowbuf, strptr);
            }

            System.arraycopy(buffer, 0, unmappedRowbuf, row, master.leafRowLen);
            if (master.strCount != 0) {
                TBLTable.putShort(unmappedRowbuf, strptr, (short) soff);
                TBLTable.putShort(unmappedRowbuf, strptr + 2, (short) totslen);
                rc = putStringInPage(master, page, row);
                if (rc != 0) return rc;
            }
        }


        page.modifiedPage();
        return 0;
    }

    /**
     * Adds a row built from the input values and positions the cursor on it, returning 36 when the
     * master has flag 2, 31 without values, 4 when a unique key already exists, a lookup or insert
     * failure code, or the result of reading the new row.
     */
    public int insert(DBControl dbControl, boolean flat) throws DomainException {
        int rc;
        TBLTable indxMain, indx;
        TBLPage page;
        TBLTable master = table;

        if ((master.tblFlags & 2) == 2) return 36;

        if ((status & TblCS_LOADED) == 0 && (status & TblCS_FIELDS) == TblCS_FIELDS) {
            rc = prepare(master, flat);
            if (rc != 0) return rc;
        }

        // Must have loaded data

        if ((status & TblCS_LOADED) == 0) return 31;

        // Consolidated tables keep rows in the master itself, keyed by the first index's columns;
        // the lookup runs in insert mode.
        if ((master.tblFlags & 0x80) == 0x80) {
            // Insert a consolidated record
            indxMain = master.nextIndex;
            indxMain.copyKeys(this);

            // Locate position for inserting index entry, either it already
            // exists or place for insert.

            if (indxMain.tblType == 1)
                rc = master.lookupDuplicate(dbControl, brbuf, rstack, true);
            else {
                rc = master.lookupUnique(dbControl, brbuf, rstack, true);
                // A unique key already present: the cursor is left on that row and 4 is returned
                // without inserting.
                if (rc == 0) {
                    pageoff = rstack.pageOffset[rstack.ix];
                    rowoff = rstack.dataOffset[rstack.ix];
                    ixpageoff = pageoff;
                    ixrowoff = rowoff;
                    index = master;
                    status = TblCS_POSITIONED;
                    return 4;
                }
            }
            // Results up to 6 describe where the new entry goes and are passed on to insertBase.
            if (rc > 6) return rc;

            // Insert into the index.

            rc = master.insertBase(this, rstack, rc);
            if (rc != 0) return rc;

            // The new row's position is read from pageoff and rowoff as insertBase left them.
            ixpageoff = pageoff;
            ixrowoff = rowoff;
            index = master;
            status |= TblCS_POSITIONED;
            return getRecordFromPage(dbControl);
        } else {
            // Insert unconsolidated record.

            // Check if any unique keys with equal values and reuse if any.
            indx = master.nextIndex;
            // First pass over the unique indexes of this master: a matching key whose entry still
            // has a live recno positions the cursor on that master row and returns 4; entries with
            // a negative recno are not used here.
            while (indx != null && indx.master == master) {
                if (indx.tblType != 2) {
                    indx = indx.nextIndex;
                    continue;
                }
                indx.copyKeys(this);

                rc = indx.lookupUnique(dbControl, brbuf, rstack, false);
                if (rc > 6) return rc;

                if (rc == 0) {
                    page = master.file.absolutePage(rstack.pageOffset[rstack.ix]);
                    if (page.mappedBuffer != null)
                        recno = (int) TBLTable.getLong(page.mappedBuffer, page.offset + 16 + rstack.dataOffset[rstack.ix] + indx.keyLen);
                    else
                        recno = (int) TBLTable.getLong(page.unmappedBuffer, page.offset + 16 + rstack.dataOffset[rstack.ix] + indx.keyLen);

                    if (recno >= 0) {
                        index = indx;
                        ixpageoff = rstack.pageOffset[rstack.ix];
                        ixrowoff = rstack.dataOffset[rstack.ix];

                        TBLTable.putLong(brbuf, 0, recno);
                        rc = master.lookupUnique(dbControl, brbuf, rstack, false);
                        if (rc != 0) return rc;

                        pageoff = rstack.pageOffset[rstack.ix];
                        rowoff = rstack.dataOffset[rstack.ix];
                        status = TblCS_POSITIONED;
                        return 4;
                    }
                }
                indx = indx.nextIndex;
            }

            // No reusable entry, insert into all indices.

            recno = master.recCount;
            // recno now equals recCount, which also counts deleted rows; each index of this master
            // then gets an entry through copyKeys, a lookup in insert mode and insertBase.
            indx = master.nextIndex;
            while (indx != null && indx.master == master) {
                indx.copyKeys(this);
                if (indx.tblType == 1)
                    rc = indx.lookupDuplicate(dbControl, brbuf, rstack, true);
                else
                    rc = indx.lookupUnique(dbControl, brbuf, rstack, true);
                if (rc > 6) return rc;
                rc = indx.insertBase(this, rstack, rc);
                if (rc != 0)
                    return rc;
                indx = indx.nextIndex;
            }

            // Insert the row itself into the master table.

            TBLTable.putLong(brbuf, 0, recno);
            // The master is keyed by row number, so brbuf now holds recno instead of an index key.
            rc = master.lookupUnique(dbControl, brbuf, rstack, true);

            rc = master.insertBase(this, rstack, rc);
            if (rc != 0) return rc;

            // Both position pairs point at the new master row and the cursor walks the master from
            // here.
            ixpageoff = pageoff;
            ixrowoff = rowoff;
            index = master;
            status |= TblCS_POSITIONED;
            return getRecordFromPage(dbControl);
        }

    }

    public int numColumns() {
        return table.numColumns();
    }

    public int numIndices() {
        return table.numIndices();
    }

    public TBLTable indexFindByOffset(int index) {
        return table.indexFindByOffset(index);
    }

    /**
     * Counts every row ever added, deleted ones included.
     */
    public int recordCount() {
        if (table != null)
            return table.recCount;
        return 0;
    }

    /**
     * Live rows only: deleted rows are subtracted.
     */
    public int rowCount() {
        if (table != null)
            return (table.recCount - table.delCount);
        return 0;
    }

    public boolean isPositioned() {
        return (status & TblCS_POSITIONED) != 0;
    }

    /**
     * Changes the walked index without checking or changing the position.
     */
    public void setIndex(TBLTable table) {
        index = table;
    }


    /**
     * Declares the current input as values, so the next lookup or insert packs input as it stands.
     */
    public void setFieldStatus() {
        status |= TblCS_FIELDS;
    }

    // Returns the current row buffer of the cursor whether it is mapped or unmapped.
    public byte[] getRowBuf() {
    	// For mapped pages the array comes from cacheAll on the mapped buffer.
    	byte[] rowBuf = null;
        if (mappedRowbuf != null) {
        	rowBuf = mappedRowbuf.cacheAll();
        }
        else
        	rowBuf = unmappedRowbuf;
        return rowBuf;
    }

	public DomainByteArrayFileMap getMappedRowBuf() {
		return mappedRowbuf;
	}

	public byte[] getUnmappedRowBuf() {
		return unmappedRowbuf;
	}

    /**
     * Offset of the current row inside the row buffer, as used by unload and compare.
     */
    public int getRowPtr() {
        return row;
    }

    /**
     * Entries come from the last getRecordFromPage or prepare; for a table without string columns
     * the array is null and this throws.
     */
    public DomainString getIndexString(int i) {
        return string[i];
    }
}
