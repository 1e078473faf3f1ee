/*
 * Holds one table row of eight columns (five integers, two short texts and one bit) and loads them
 * from the cursor's current row. unload walks a 10-byte layout at the cursor's row pointer and
 * reads it from either the mapped buffer or the plain byte array, with the same offsets in both
 * branches. The other members copy, print, parse or expose the same eight fields, always in one
 * fixed order that getColumns defines.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class FiveIntTwoStringBitTable extends DomainTable {
    DomainEnvironment _env;
    DomainVariable[] values;

    public DomainInteger firstInt;
    public DomainInteger secondInt;
    public DomainInteger thirdInt;
    public DomainInteger fourthInt;
    public DomainInteger fifthInt;
    public DomainString firstText;
    public DomainString secondText;
    public DomainBit flag;

    /**
     * FiveIntTwoStringBitTable(DomainEnvironment)
     */
    public FiveIntTwoStringBitTable (DomainEnvironment env) {
        super();
        _env = env;
        firstInt = new DomainInteger();
        secondInt = new DomainInteger();
        thirdInt = new DomainInteger();
        fourthInt = new DomainInteger();
        fifthInt = new DomainInteger();
        firstText = new DomainString();
        secondText = new DomainString();
        flag = new DomainBit(1);
    }

    /**
     * Sets the inherited DVArray and DVIndex as well, so the instance knows its slot in a shared
     * array; the field objects are built exactly as in the other constructor.
     */
    public FiveIntTwoStringBitTable (DomainEnvironment env, FiveIntTwoStringBitTable va[], int index) {
        super();
        _env = env;
        DVArray = va;
        DVIndex = index;
        firstInt = new DomainInteger();
        secondInt = new DomainInteger();
        thirdInt = new DomainInteger();
        fourthInt = new DomainInteger();
        fifthInt = new DomainInteger();
        firstText = new DomainString();
        secondText = new DomainString();
        flag = new DomainBit(1);
    }

    public void reset() {
          firstInt.reset();
          secondInt.reset();
          thirdInt.reset();
          fourthInt.reset();
          fifthInt.reset();
          firstText.reset();
          secondText.reset();
          flag.reset();
    }

    /**
     * A comma is appended after each of the eight fields and the final one is deleted before the
     * closing brace: fields printing as 1,2,3,4,5,ab,cd,1 give {1,2,3,4,5,"ab","cd",1}.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer()
                                            .append("{");
        buffer.append(firstInt.toString()).append(",");
        buffer.append(secondInt.toString()).append(",");
        buffer.append(thirdInt.toString()).append(",");
        buffer.append(fourthInt.toString()).append(",");
        buffer.append(fifthInt.toString()).append(",");
        buffer.append("\"").append(firstText.toString()).append("\"").append(",");
        buffer.append("\"").append(secondText.toString()).append("\"").append(",");
        buffer.append(flag.toString()).append(",");
        buffer.deleteCharAt(buffer.length()-1)
                .append("}");
        return buffer.toString();
    }

    /**
     * Every instance compares equal to any other object.
     */
    public int compareTo (Object tobj) { return 0; }


    /**
     * Copies values into the existing field objects, so references held through getColumns stay
     * current; the source's environment is taken over too.
     */
    public FiveIntTwoStringBitTable setValue(FiveIntTwoStringBitTable dv) {
        _env = dv._env;
        firstInt.setValue(dv.firstInt);
        secondInt.setValue(dv.secondInt);
        thirdInt.setValue(dv.thirdInt);
        fourthInt.setValue(dv.fourthInt);
        fifthInt.setValue(dv.fifthInt);
        firstText.setValue(dv.firstText);
        secondText.setValue(dv.secondText);
        flag.setValue(dv.flag);
        return this;
    }

    public DomainVariable setValue(DomainVariable dv) {
        // Throws ClassCastException when dv is another type.
        return setValue ((FiveIntTwoStringBitTable) dv);
    }

    public DomainVariable setValue(DomainEnvironment env, String s) {
        // The eight fields are passed in getColumns order, with both texts and the bit last.
        env.setValueFromString (s, new Object[] {firstInt, secondInt, thirdInt, fourthInt, fifthInt, firstText, secondText, flag});
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString s) {
        env.setValueFromString (s, new Object[] {firstInt, secondInt, thirdInt, fourthInt, fifthInt, firstText, secondText, flag});
        return this;
    }

    public boolean isTrue () { return super.isTrue (); }

    /**
     * The copy has equal field values but no DVArray or DVIndex.
     */
    public DomainVariable copy() { return new FiveIntTwoStringBitTable(_env).setValue(this); }

    public DomainVariable getNewInstance(DomainVariable dv[], int index) {
        // The passed array must really be a FiveIntTwoStringBitTable[], or the cast throws
        // ClassCastException.
        return new FiveIntTwoStringBitTable(_env, (FiveIntTwoStringBitTable[]) dv, index);
    }

    public DomainVariable[] getColumns() {
        // Created on the first call and reused afterwards; the entries are the live field objects.
        if (values == null) {
            values = new DomainVariable[8];
            values[0] = firstInt;
            values[1] = secondInt;
            values[2] = thirdInt;
            values[3] = fourthInt;
            values[4] = fifthInt;
            values[5] = firstText;
            values[6] = secondText;
            values[7] = flag;
        }
        return values;
    }

    public int unload() {
        int len;
        int offset;
        // Returns 42 and changes nothing when the cursor is not positioned; a null tblCursor would
        // throw here.
        if (!tblCursor.isPositioned()) {
            return 42;
        }
        // Layout from the row pointer: five 1-byte integers, two 2-byte texts and a 1-byte flag;
        // at row pointer 0 the integers take bytes 0 to 4, the texts bytes 5 to 6 and 7 to 8, and
        // the flag byte 9.
        offset = tblCursor.getRowPtr();
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap mappedRowBuf = tblCursor.getMappedRowBuf();
            firstInt.setValue(TBLTable.getByte(mappedRowBuf, offset));
            offset++;
            secondInt.setValue(TBLTable.getByte(mappedRowBuf, offset));
            offset++;
            thirdInt.setValue(TBLTable.getByte(mappedRowBuf, offset));
            offset++;
            fourthInt.setValue(TBLTable.getByte(mappedRowBuf, offset));
            offset++;
            fifthInt.setValue(TBLTable.getByte(mappedRowBuf, offset));
            offset++;
            // Drops trailing 0x20 bytes from the 2-byte field: "A " gives len 1, and two spaces
            // gives len 0, so the text becomes empty.
            for (len = 2; len > 0 && mappedRowBuf.getByte(offset+len-1) == (byte) 0x20; len--);
            firstText.setValue(mappedRowBuf, offset, len);
            offset += 2;
            for (len = 2; len > 0 && mappedRowBuf.getByte(offset+len-1) == (byte) 0x20; len--);
            secondText.setValue(mappedRowBuf, offset, len);
            offset += 2;
            // Reads the flag from the single byte at the current offset.
            flag.setValue(mappedRowBuf, offset);
            offset++;
        } else {
            // Same offsets as the mapped branch, read from a plain byte array instead.
            byte[] unmappedRowBuf = tblCursor.getUnmappedRowBuf();
            firstInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            secondInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            thirdInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            fourthInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            fifthInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            for (len = 2; len > 0 && unmappedRowBuf[offset+len-1] == (byte) 0x20; len--);
            firstText.setValue(unmappedRowBuf, offset, len);
            offset += 2;
            for (len = 2; len > 0 && unmappedRowBuf[offset+len-1] == (byte) 0x20; len--);
            secondText.setValue(unmappedRowBuf, offset, len);
            offset += 2;
            flag.setValue(unmappedRowBuf, offset);
            offset++;
        }
        // Only reached once every field has been read.
        tblCursor.setFieldStatus();
        return 0;
    }

    public int count() {
        // Returns 0 when no cursor has been attached.
        if (tblCursor != null) {
            return tblCursor.rowCount();
        }
        return 0;
    }

}
