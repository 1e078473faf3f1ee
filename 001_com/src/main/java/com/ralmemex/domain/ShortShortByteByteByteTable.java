/*
 * Moves one 7-byte row of five integer columns from a table cursor into column holders, and turns
 * them into text and back. unload reads two shorts and three bytes at fixed offsets from the
 * cursor's row pointer, from either a mapped file buffer or a plain byte array. getColumns, the
 * string setters and toString share one column order. copy and setValue transfer values by writing
 * into the target's existing holders.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ShortShortByteByteByteTable extends DomainTable {
    /**
     * Set by each constructor and overwritten with the source's environment in setValue; it is
     * passed to new array elements in getNewInstance.
     */
    DomainEnvironment _env;

    /**
     * Filled lazily by getColumns with references to the column fields, so reassigning a public
     * column field afterwards would leave it stale.
     */
    DomainVariable[] values;

    public DomainInteger column0Short;
    public DomainInteger column1Short;
    public DomainInteger column2Byte;
    public DomainInteger column3Byte;
    public DomainInteger column4Byte;

    /**
     * constructor to use for creating a top reference DTable
     */
    public ShortShortByteByteByteTable(DomainEnvironment _env){
        super();
        this._env = _env;
        // Both constructors must create all five holders, since the other methods use them without
        // null checks.
        column0Short = new DomainInteger();
        column1Short = new DomainInteger();
        column2Byte = new DomainInteger();
        column3Byte = new DomainInteger();
        column4Byte = new DomainInteger();
    }

    /**
     * constructor to use for creating an element of a DTable array
     */
    public ShortShortByteByteByteTable(DomainEnvironment _env,
        ShortShortByteByteByteTable[]DTableArray, int DTableElementIndex){
        super();
        this._env = _env;

        // Links this element to its position in the owning array; only this constructor sets
        // these.
        this.DVArray = DTableArray;
        this.DVIndex = DTableElementIndex;

        column0Short = new DomainInteger();
        column1Short = new DomainInteger();
        column2Byte = new DomainInteger();
        column3Byte = new DomainInteger();
        column4Byte = new DomainInteger();
    }

    @Override
    public void reset(){
        column0Short.reset();
        column1Short.reset();
        column2Byte.reset();
        column3Byte.reset();
        column4Byte.reset();
    }

    @Override
    public String toString(){
        // Yields {a,b,c,d,e}: each value gets a trailing comma, and the last comma is removed, so
        // adding a column needs one line.
        StringBuffer stringRepresentation = new StringBuffer();
        stringRepresentation.append("{");
        stringRepresentation.append(column0Short.toString()).append(",");
        stringRepresentation.append(column1Short.toString()).append(",");
        stringRepresentation.append(column2Byte.toString()).append(",");
        stringRepresentation.append(column3Byte.toString()).append(",");
        stringRepresentation.append(column4Byte.toString()).append(",");
        //strip off the final comma character
        stringRepresentation.deleteCharAt(stringRepresentation.length() -1);
        stringRepresentation.append("}");
        return stringRepresentation.toString();
    }

    /**
     * Copies into the existing holders rather than swapping objects, so arrays from getColumns
     * keep tracking the values.
     */
    public ShortShortByteByteByteTable setValue(ShortShortByteByteByteTable ShortShortByteByteByteTable){
        this._env = ShortShortByteByteByteTable._env;
        column0Short.setValue(ShortShortByteByteByteTable.column0Short);
        column1Short.setValue(ShortShortByteByteByteTable.column1Short);
        column2Byte.setValue(ShortShortByteByteByteTable.column2Byte);
        column3Byte.setValue(ShortShortByteByteByteTable.column3Byte);
        column4Byte.setValue(ShortShortByteByteByteTable.column4Byte);
        return this;
    }

    /**
     * copies the contents of the passed DTable into this one
     */
    @Override
    public DomainVariable setValue(DomainVariable DomainVariable){
        // A different class here fails the cast with a ClassCastException.
        return (DomainVariable)setValue((ShortShortByteByteByteTable)DomainVariable);
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, String StringRepresentation){
        // The positional order must match getColumns, because setValueFromString sees only this
        // array.
        Object[] args = {column0Short, column1Short, column2Byte, column3Byte,
            column4Byte};
        env.setValueFromString(StringRepresentation, args);
        return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, DomainString DomainString){
        Object[] args = {column0Short, column1Short, column2Byte, column3Byte,
            column4Byte};
        env.setValueFromString(DomainString, args);
        return this;
    }

    /**
     * return a copy of this DTable
     */
    @Override
    public DomainVariable copy(){
        // A new unlinked top-reference instance receives the values through setValue and keeps
        // this environment.
        return (DomainVariable)new ShortShortByteByteByteTable(this._env)
            .setValue(this);
    }

    /**
     * return a new element of this DTable within an array
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[]DTableArray, int DTableElementIndex){
        // Fails with a ClassCastException unless the array's runtime type is this class's array
        // type.
        return (DomainVariable)new ShortShortByteByteByteTable(_env, (ShortShortByteByteByteTable[])DTableArray,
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
        // Built once and reused on later calls.
        if (values == null){
            values = new DomainVariable[5];
            values[0] = column0Short;
            values[1] = column1Short;
            values[2] = column2Byte;
            values[3] = column3Byte;
            values[4] = column4Byte;
        }
        return values;
    }

    /**
     * unloads the contents of the cursor buffer into domain runtime fields
     */
    @Override
    public int unload(){
        // Requires tblCursor to be set. With no positioned row, the method returns 42 and the
        // columns keep their previous values.
        if (!tblCursor.isPositioned()) return 42;
        //start at the cursor's row pointer
        int i_recordPtr = tblCursor.getRowPtr();

        //declare storage variables to hold cursor row info
        byte[] _buffer = null;
        DomainByteArrayFileMap _map = null;

        // Uses the mapped buffer when present, otherwise the byte array; both branches must keep
        // identical offsets.
        if (tblCursor.getMappedRowBuf() != null){
            //handle mapped data
            _map = tblCursor.getMappedRowBuf();

            // Offsets from the row pointer: shorts at +0 and +2, then bytes at +4, +5 and +6.
            column0Short.setValue(TBLTable.getShort(_map, i_recordPtr));
            i_recordPtr += 2;
            column1Short.setValue(TBLTable.getShort(_map, i_recordPtr));
            i_recordPtr += 2;
            column2Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column3Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column4Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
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
            column4Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
        }
        // Called only after all five columns are set; 0 signals success.
        tblCursor.setFieldStatus();
        return 0;
    }

    /**
     * Returns 0 rather than failing when no cursor is attached.
     */
    public int count(){
        if (tblCursor != null)
            return tblCursor.rowCount();
        return 0;
    }
}
