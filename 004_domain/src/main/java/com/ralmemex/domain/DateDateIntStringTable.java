/*
 * Holds one row of four columns (two dates, an integer and a text) and fills them from the current
 * row of the inherited table cursor. unload reads the row's bytes at the cursor's row pointer,
 * from the mapped buffer when there is one and from the plain byte array otherwise. getColumns,
 * toString, copy and the setValue overloads then expose or move the same four fields, always in
 * the same fixed order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class DateDateIntStringTable extends DomainTable {
    DomainEnvironment _env;
    DomainVariable[] values;
    
    public DomainDate firstDate;
    public DomainDate secondDate;
    public DomainInteger intValue;
    public DomainString textValue;
    
    /**
     * DateDateIntStringTable(DomainEnvironment)
     */
    public DateDateIntStringTable (DomainEnvironment env) {
        super();
        _env = env;
        firstDate = new DomainDate();
        secondDate = new DomainDate();
        intValue = new DomainInteger();
        textValue = new DomainString();
    }

    /**
     * Also sets the inherited DVArray and DVIndex to the given array and slot; the one-argument
     * constructor leaves both as the superclass sets them.
     */
    public DateDateIntStringTable (DomainEnvironment env, DateDateIntStringTable va[], int index) {
        super();
        _env = env;
        DVArray = va;
        DVIndex = index;
        firstDate = new DomainDate();
        secondDate = new DomainDate();
        intValue = new DomainInteger();
        textValue = new DomainString();        
    }

    public void reset() {
          firstDate.reset();
          secondDate.reset();
          intValue.reset();
          textValue.reset();
    }

    /**
     * Each field is followed by a comma and the last comma is then deleted: if the fields print as
     * 1, 2, 3 and ab, the result is {1,2,3,"ab"}.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer()
                                            .append("{");
        buffer.append(firstDate.toString()).append(",");
        buffer.append(secondDate.toString()).append(",");
        buffer.append(intValue.toString()).append(",");
        buffer.append("\"").append(textValue.toString()).append("\"").append(",");
        buffer.deleteCharAt(buffer.length()-1)
                .append("}");
        return buffer.toString();
    }

    /**
     * Every instance compares equal to any object, so an ordering by this method never separates
     * rows.
     */
    public int compareTo (Object tobj) { return 0; }


    /**
     * Copies values into the existing field objects rather than replacing them, so an array
     * already cached by getColumns still points at the live fields; the source's environment is
     * taken over as well.
     */
    public DateDateIntStringTable setValue(DateDateIntStringTable dv) {
        _env = dv._env;
        firstDate.setValue(dv.firstDate);
        secondDate.setValue(dv.secondDate);
        intValue.setValue(dv.intValue);
        textValue.setValue(dv.textValue);
        return this;
    }

    /**
     * Throws ClassCastException when dv is not a DateDateIntStringTable.
     */
    public DomainVariable setValue(DomainVariable dv) {
        return setValue ((DateDateIntStringTable) dv);
    }
    
    public DomainVariable setValue(DomainEnvironment env, String s) {
        // The fields are passed in the same order that getColumns lists them.
        env.setValueFromString (s, new Object[] {firstDate, secondDate, intValue, textValue});
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString s) {
        env.setValueFromString (s, new Object[] {firstDate, secondDate, intValue, textValue});
        return this;
    }

    public boolean isTrue () { return super.isTrue (); }

    /**
     * The copy gets fresh field objects holding equal values, but it has no DVArray or DVIndex
     * because it is built with the one-argument constructor.
     */
    public DomainVariable copy() { return new DateDateIntStringTable(_env).setValue(this); }

    public DomainVariable getNewInstance(DomainVariable dv[], int index) {
        // The array's runtime type must be DateDateIntStringTable[], or the cast throws.
        return new DateDateIntStringTable(_env, (DateDateIntStringTable[]) dv, index);
    }

    public DomainVariable[] getColumns() {
        // Built once and then reused; its slots are the field objects themselves, so writing
        // through it changes this row.
        if (values == null) {
            values = new DomainVariable[4];
            values[0] = firstDate;
            values[1] = secondDate;
            values[2] = intValue;
            values[3] = textValue;
        }
        return values;
    }

    public int unload() {
        int len;
        int offset;
        // An unpositioned cursor returns 42 with every field and the field status left untouched;
        // tblCursor itself must not be null here.
        if (!tblCursor.isPositioned()) {
            return 42;
        }
        // Row layout from the row pointer: three 4-byte slots read with getLong, then 8 text
        // bytes, 20 bytes in all; at row pointer 100 the text spans bytes 112 to 119.
        offset = tblCursor.getRowPtr();
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap mappedRowBuf = tblCursor.getMappedRowBuf();
            firstDate.setValue(TBLTable.getLong(mappedRowBuf, offset));
            offset += 4;
            secondDate.setValue(TBLTable.getLong(mappedRowBuf, offset));
            offset += 4;
            intValue.setValue(TBLTable.getLong(mappedRowBuf, offset));
            offset += 4;
            // Trims trailing 0x20 (space) bytes: "AB" followed by six spaces gives len 2, and all
            // spaces gives len 0.
            for (len = 8; len > 0 && mappedRowBuf.getByte(offset+len-1) == (byte) 0x20; len--);
            textValue.setValue(mappedRowBuf, offset, len);
            offset += 8;
        } else {
            byte[] unmappedRowBuf = tblCursor.getUnmappedRowBuf();
            firstDate.setValue(TBLTable.getLong(unmappedRowBuf, offset));
            offset += 4;
            secondDate.setValue(TBLTable.getLong(unmappedRowBuf, offset));
            offset += 4;
            intValue.setValue(TBLTable.getLong(unmappedRowBuf, offset));
            offset += 4;
            for (len = 8; len > 0 && unmappedRowBuf[offset+len-1] == (byte) 0x20; len--);
            textValue.setValue(unmappedRowBuf, offset, len);
            offset += 8;
        }
        // Reached only after all four fields have been loaded.
        tblCursor.setFieldStatus();
        return 0;
    }

    public int count() {
        // Without a cursor the count is 0 rather than an exception.
        if (tblCursor != null) {
            return tblCursor.rowCount();
        }
        return 0;
    }

}
