/*
 * Holds one record of thirteen typed fields that can be cleared, copied, written out as text,
 * filled from a string through the environment, or loaded from the current row of a table cursor.
 * unload walks the row with a single byte offset, reading the fields in declaration order from
 * either a memory-mapped buffer or a plain byte array. A table flag sets whether the key takes 3
 * or 4 bytes. The string-parsing setValue methods, toString and getColumns all handle the fields
 * in that same order. Both constructors must create every field, because reset, setValue and
 * unload use the fields without null checks.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class DomainRecord extends DomainTable {

    DomainEnvironment _env;
    /**
     * Built lazily by getColumns. It holds the field objects themselves, and reset and setValue
     * change those objects in place, so the array stays current unless a public field is
     * reassigned.
     */
    DomainVariable[] values;

    public DomainInteger keyValue;
    public DomainInteger typeCode;
    public DomainInteger subType;
    public DomainInteger amount;
    public DomainString codeA;
    public DomainString codeB;
    public DomainString indexName;
    public DomainInteger rangeStart;
    public DomainInteger rangeEnd;
    public DomainInteger levelA;
    public DomainInteger levelB;
    public DomainInteger levelC;
    public DomainBit flagBits;

    /**
     * Builds a record with no array slot; copy uses it as the target it then fills.
     */
    public DomainRecord(DomainEnvironment e) {
        super();
        _env = e;
        keyValue = new DomainInteger();
        typeCode = new DomainInteger();
        subType = new DomainInteger();
        amount = new DomainInteger();
        codeA = new DomainString();
        codeB = new DomainString();
        indexName = new DomainString();
        rangeStart = new DomainInteger();
        rangeEnd = new DomainInteger();
        levelA = new DomainInteger();
        levelB = new DomainInteger();
        levelC = new DomainInteger();
        flagBits = new DomainBit(6);
    }

    /**
     * Creates a record bound to the given array slot.
     */
    public DomainRecord(DomainEnvironment e, DomainRecord[] ir, int i) {
        super();
        _env = e;
        // Keeps the slot in the inherited DVArray and DVIndex fields; getNewInstance reaches this
        // constructor after casting the caller's array to DomainRecord[].
        DVArray = ir;
        DVIndex = i;
        keyValue = new DomainInteger();
        typeCode = new DomainInteger();
        subType = new DomainInteger();
        amount = new DomainInteger();
        codeA = new DomainString();
        codeB = new DomainString();
        indexName = new DomainString();
        rangeStart = new DomainInteger();
        rangeEnd = new DomainInteger();
        levelA = new DomainInteger();
        levelB = new DomainInteger();
        levelC = new DomainInteger();
        flagBits = new DomainBit(6);
    }

    /**
     * Clears each field in place instead of replacing it, so arrays returned earlier by getColumns
     * still refer to the live fields.
     */
    public void reset() {
        keyValue.reset();
        typeCode.reset();
        subType.reset();
        amount.reset();
        codeA.reset();
        codeB.reset();
        indexName.reset();
        rangeStart.reset();
        rangeEnd.reset();
        levelA.reset();
        levelB.reset();
        levelC.reset();
        flagBits.reset();
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("{");
        b.append(keyValue.toString()).append(",");
        b.append(typeCode.toString()).append(",");
        b.append(subType.toString()).append(",");
        b.append(amount.toString()).append(",");
        b.append("\"").append(codeA.toString()).append("\"").append(",");
        b.append("\"").append(codeB.toString()).append("\"").append(",");
        b.append("\"").append(indexName.toString()).append("\"").append(",");
        b.append(rangeStart.toString()).append(",");
        b.append(rangeEnd.toString()).append(",");
        b.append(levelA.toString()).append(",");
        b.append(levelB.toString()).append(",");
        b.append(levelC.toString()).append(",");
        b.append(flagBits.toString()).append(",");
        // Drops the comma left after the last field, so the output looks like
        // {1,2,0,5,"AB","C","name",10,20,1,2,3,flags}, with the three string fields in quotes.
        b.deleteCharAt(b.length() - 1);
        b.append("}");
        return b.toString();
    }

    /**
     * Copies field by field through each field's own setValue, so this record keeps its own field
     * objects; it also takes over the source's environment, and a null source throws
     * NullPointerException.
     */
    public DomainRecord setValue(final DomainRecord e) {
        this._env = e._env;
        this.keyValue.setValue(e.keyValue);
        this.typeCode.setValue(e.typeCode);
        this.subType.setValue(e.subType);
        this.amount.setValue(e.amount);
        this.codeA.setValue(e.codeA);
        this.codeB.setValue(e.codeB);
        this.indexName.setValue(e.indexName);
        this.rangeStart.setValue(e.rangeStart);
        this.rangeEnd.setValue(e.rangeEnd);
        this.levelA.setValue(e.levelA);
        this.levelB.setValue(e.levelB);
        this.levelC.setValue(e.levelC);
        this.flagBits.setValue(e.flagBits);
        return this;
    }

    public DomainVariable setValue(final DomainVariable e) {
        // The unchecked cast means a DomainVariable that is not a record throws
        // ClassCastException.
        return this.setValue((DomainRecord) e);
    }

    public DomainVariable setValue(DomainEnvironment e, String s) {
        // The parsing happens in the environment, which receives the fields in the order that
        // toString prints them.
        e.setValueFromString(s, new Object[]{
            keyValue,
            typeCode,
            subType,
            amount,
            codeA,
            codeB,
            indexName,
            rangeStart,
            rangeEnd,
            levelA,
            levelB,
            levelC,
            flagBits
        });
        return this;
    }

    public DomainVariable setValue(DomainEnvironment e, DomainString s) {
        // Same as the String overload, but the input is a DomainString.
        e.setValueFromString(s, new Object[]{
            keyValue,
            typeCode,
            subType,
            amount,
            codeA,
            codeB,
            indexName,
            rangeStart,
            rangeEnd,
            levelA,
            levelB,
            levelC,
            flagBits
        });
        return this;
    }

    public DomainVariable copy() {
        // The new copy has no array slot, even when this record has one, but it shares this
        // record's environment.
        return new DomainRecord(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] dva, int index) {
        return new DomainRecord(_env, (DomainRecord[]) dva, index);
    }

    public int compareTo(Object o2) {
        // Returns 0 for any argument, so no record is ordered before another.
        return 0;
    }

    @Override
    public boolean isTrue() {
        return super.isTrue();
    }

    public DomainVariable[] getColumns() {
        // Filled on the first call only; later calls return the same array, with keyValue at index
        // 0 and flagBits at index 12.
        if (values == null) {
            values = new DomainVariable[13];
            values[0] = keyValue;
            values[1] = typeCode;
            values[2] = subType;
            values[3] = amount;
            values[4] = codeA;
            values[5] = codeB;
            values[6] = indexName;
            values[7] = rangeStart;
            values[8] = rangeEnd;
            values[9] = levelA;
            values[10] = levelB;
            values[11] = levelC;
            values[12] = flagBits;
        }
        return values;
    }

    public int unload() {
        // With no row under the cursor, the method returns 42 and leaves every field as it was; 0
        // is returned after a full read.
        if (tblCursor.isPositioned() == false) {
            return 42;
        }
        int iPtr = 0;
        int rPtr = tblCursor.getRowPtr();
        // The mapped-buffer branch and the byte-array branch decode the same layout, so any change
        // to the layout has to be made in both.
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap ba = tblCursor.getMappedRowBuf();
            // table flag 0x1000: key is stored in 3 bytes instead of 4
            if ((tblCursor.getTable().getTblFlags() & 0x1000) == 4096) {
                // The key width moves every later offset. For example, amount starts at the row
                // pointer plus 5 with a 3-byte key, or plus 6 with a 4-byte key.
                keyValue.setValue(TBLTable.getMedium(ba, rPtr));
                rPtr += 3;
            } else {
                keyValue.setValue(TBLTable.getLong(ba, rPtr));
                rPtr += 4;
            }
            typeCode.setValue(TBLTable.getByte(ba, rPtr));
            rPtr += 1;
            subType.setValue(TBLTable.getByte(ba, rPtr));
            rPtr += 1;
            amount.setValue(TBLTable.getLong(ba, rPtr));
            rPtr += 4;
            // trailing blanks are not part of the code value
            int lenA = 2;
            // Trims trailing blanks: bytes 'A',' ' give length 1, and two blanks give length 0.
            // The offset below still moves by the full 2 bytes either way.
            while (lenA > 0 && ba.getByte(rPtr + lenA - 1) == 0x20) {
                lenA--;
            }
            codeA.setValue(ba, rPtr, lenA);
            rPtr += 2;
            int lenB = 2;
            while (lenB > 0 && ba.getByte(rPtr + lenB - 1) == 0x20) {
                lenB--;
            }
            codeB.setValue(ba, rPtr, lenB);
            rPtr += 2;
            // The index name comes from the cursor's index strings, not from the row bytes, so
            // rPtr does not move here; iPtr counts which index string comes next.
            indexName.setValue(tblCursor.getIndexString(iPtr++));
            rangeStart.setValue(TBLTable.getLong(ba, rPtr));
            rPtr += 4;
            rangeEnd.setValue(TBLTable.getLong(ba, rPtr));
            rPtr += 4;
            levelA.setValue(TBLTable.getByte(ba, rPtr));
            rPtr += 1;
            levelB.setValue(TBLTable.getByte(ba, rPtr));
            rPtr += 1;
            levelC.setValue(TBLTable.getByte(ba, rPtr));
            rPtr += 1;
            // Flags take the final byte. The row therefore spans 26 bytes from its pointer with a
            // 4-byte key, or 25 with a 3-byte key.
            flagBits.setValue(ba, rPtr);
            rPtr += 1;
        } else {
            // Same offsets as the mapped branch, but read straight from the array; a row shorter
            // than the layout throws ArrayIndexOutOfBoundsException.
            byte[] unmappedData = tblCursor.getUnmappedRowBuf();
            if ((tblCursor.getTable().getTblFlags() & 0x1000) == 4096) {
                keyValue.setValue(TBLTable.getMedium(unmappedData, rPtr));
                rPtr += 3;
            } else {
                keyValue.setValue(TBLTable.getLong(unmappedData, rPtr));
                rPtr += 4;
            }
            typeCode.setValue(TBLTable.getByte(unmappedData, rPtr));
            rPtr += 1;
            subType.setValue(TBLTable.getByte(unmappedData, rPtr));
            rPtr += 1;
            amount.setValue(TBLTable.getLong(unmappedData, rPtr));
            rPtr += 4;
            int lenA = 2;
            while (lenA > 0 && unmappedData[rPtr + lenA - 1] == 0x20) {
                lenA--;
            }
            codeA.setValue(unmappedData, rPtr, lenA);
            rPtr += 2;
            int lenB = 2;
            while (lenB > 0 && unmappedData[rPtr + lenB - 1] == 0x20) {
                lenB--;
            }
            codeB.setValue(unmappedData, rPtr, lenB);
            rPtr += 2;
            indexName.setValue(tblCursor.getIndexString(iPtr++));
            rangeStart.setValue(TBLTable.getLong(unmappedData, rPtr));
            rPtr += 4;
            rangeEnd.setValue(TBLTable.getLong(unmappedData, rPtr));
            rPtr += 4;
            levelA.setValue(TBLTable.getByte(unmappedData, rPtr));
            rPtr += 1;
            levelB.setValue(TBLTable.getByte(unmappedData, rPtr));
            rPtr += 1;
            levelC.setValue(TBLTable.getByte(unmappedData, rPtr));
            rPtr += 1;
            flagBits.setValue(unmappedData, rPtr);
            rPtr += 1;
        }
        // Reached only after every field has been read, so the cursor updates its field status for
        // a fully loaded row.
        tblCursor.setFieldStatus();
        return 0;
    }

    public int count() {
        // With no cursor attached, the count is 0 and no exception is thrown.
        if (tblCursor != null) {
            return tblCursor.rowCount();
        }
        return 0;
    }
}
