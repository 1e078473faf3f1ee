/*
 * Moves one 6-byte row of four integer columns from a table cursor into column holders, and turns
 * them into text and back. unload reads two shorts and two bytes at fixed offsets from the
 * cursor's row pointer, using a mapped file buffer when one exists and a byte array otherwise.
 * getColumns, the string setters and toString share one column order. copy and setValue work by
 * writing into the existing holders.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ShortShortByteByteTable extends DomainTable {
    /**
     * Replaced by the source's environment in setValue and given to new array elements by
     * getNewInstance.
     */
    DomainEnvironment _env;

    /**
     * Built lazily by getColumns from references to the column fields, so it stays valid only
     * while those fields keep the same objects.
     */
    DomainVariable[] values;

    public DomainInteger column0Short;
    public DomainInteger column1Short;
    public DomainInteger column2Byte;
    public DomainInteger column3Byte;

    /**
     * constructor to use for creating a top reference DTable
     */
    public ShortShortByteByteTable(DomainEnvironment _env){
        super();
        this._env = _env;
        // Both constructors must create all four holders, since other methods use them without
        // null checks.
        column0Short = new DomainInteger();
        column1Short = new DomainInteger();
        column2Byte = new DomainInteger();
        column3Byte = new DomainInteger();
    }

    /**
     * constructor to use for creating an element of a DTable array
     */
    public ShortShortByteByteTable(DomainEnvironment _env,
        ShortShortByteByteTable[]DTableArray, int DTableElementIndex){
        super();
        this._env = _env;

        // Ties this element to its array slot; the top-reference constructor leaves these unset.
        this.DVArray = DTableArray;
        this.DVIndex = DTableElementIndex;

        column0Short = new DomainInteger();
        column1Short = new DomainInteger();
        column2Byte = new DomainInteger();
        column3Byte = new DomainInteger();
    }

    @Override
    public void reset(){
        column0Short.reset();
        column1Short.reset();
        column2Byte.reset();
        column3Byte.reset();
    }

    @Override
    public String toString(){
        // Yields {a,b,c,d}: the comma after the final value is removed before the closing brace.
        StringBuffer stringRepresentation = new StringBuffer();
        stringRepresentation.append("{");
        stringRepresentation.append(column0Short.toString()).append(",");
        stringRepresentation.append(column1Short.toString()).append(",");
        stringRepresentation.append(column2Byte.toString()).append(",");
        stringRepresentation.append(column3Byte.toString()).append(",");
        //strip off the final comma character
        stringRepresentation.deleteCharAt(stringRepresentation.length() -1);
        stringRepresentation.append("}");
        return stringRepresentation.toString();
    }

    /**
     * Writes into existing holders, so arrays returned by getColumns keep tracking the values.
     */
    public ShortShortByteByteTable setValue(ShortShortByteByteTable ShortShortByteByteTable){
        this._env = ShortShortByteByteTable._env;
        column0Short.setValue(ShortShortByteByteTable.column0Short);
        column1Short.setValue(ShortShortByteByteTable.column1Short);
        column2Byte.setValue(ShortShortByteByteTable.column2Byte);
        column3Byte.setValue(ShortShortByteByteTable.column3Byte);
        return this;
    }

    /**
     * copies the contents of the passed DTable into this one
     */
    @Override
    public DomainVariable setValue(DomainVariable DomainVariable){
        // Any other class fails this cast with a ClassCastException.
        return (DomainVariable)setValue((ShortShortByteByteTable)DomainVariable);
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, String StringRepresentation){
        // The order here must match getColumns, because setValueFromString receives only this
        // positional array.
        Object[] args = {column0Short, column1Short, column2Byte, column3Byte};
        env.setValueFromString(StringRepresentation, args);
        return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, DomainString DomainString){
        Object[] args = {column0Short, column1Short, column2Byte, column3Byte};
        env.setValueFromString(DomainString, args);
        return this;
    }

    /**
     * return a copy of this DTable
     */
    @Override
    public DomainVariable copy(){
        // A new unlinked instance is filled through setValue and shares this environment.
        return (DomainVariable)new ShortShortByteByteTable(this._env)
            .setValue(this);
    }

    /**
     * return a new element of this DTable within an array
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[]DTableArray, int DTableElementIndex){
        // The array must be this class's array type, or the cast throws a ClassCastException.
        return (DomainVariable)new ShortShortByteByteTable(_env, (ShortShortByteByteTable[])DTableArray,
            DTableElementIndex);
    }

    @Override
    public int compareTo(Object obj){
        return 0;
    }

    @Override
    public boolean isTrue(){
        return super.isTrue();

    }

    @Override
    public DomainVariable[] getColumns(){
        // Filled on the first call and returned unchanged afterwards.
        if (values == null){
            values = new DomainVariable[4];
            values[0] = column0Short;
            values[1] = column1Short;
            values[2] = column2Byte;
            values[3] = column3Byte;
        }
        return values;
    }

    /**
     * unloads the contents of the cursor buffer into domain runtime fields
     */
    @Override
    public int unload(){
        // Requires tblCursor to be set. When no row is positioned, the method returns 42 without
        // touching the columns.
        if (!tblCursor.isPositioned()) return 42;
        //start at the cursor's row pointer
        int i_recordPtr = tblCursor.getRowPtr();

        //declare storage variables to hold cursor row info
        byte[] _buffer = null;
        DomainByteArrayFileMap _map = null;

        // Both branches must read the same offsets; only the buffer type differs.
        if (tblCursor.getMappedRowBuf() != null){
            //handle mapped data
            _map = tblCursor.getMappedRowBuf();

            // Offsets from the row pointer: shorts at +0 and +2, bytes at +4 and +5.
            column0Short.setValue(TBLTable.getShort(_map, i_recordPtr));
            i_recordPtr += 2;
            column1Short.setValue(TBLTable.getShort(_map, i_recordPtr));
            i_recordPtr += 2;
            column2Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column3Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
        }else{

            //handle unmapped data
            _buffer = tblCursor.getUnmappedRowBuf();

            column0Short.setValue(TBLTable.getShort(_buffer, i_recordPtr));
            i_recordPtr += 2;
            column1Short.setValue(TBLTable.getShort(_buffer, i_recordPtr));
            i_recordPtr += 2;
            column2Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column3Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
        }
        // Called after all four columns are loaded; 0 means success.
        tblCursor.setFieldStatus();
        return 0;
    }

    /**
     * Returns 0 when no cursor is attached.
     */
    public int count(){
        if (tblCursor != null)
            return tblCursor.rowCount();
        return 0;
    }
}
