/*
 * Moves one 7-byte row, made of a space-padded 2-byte string followed by five single-byte
 * integers, from a table cursor into column holders, and turns them into text and back. unload
 * reads at fixed offsets from the cursor's row pointer, from a mapped file buffer when one exists
 * and from a byte array otherwise. It trims trailing spaces from the string field before storing
 * it. getColumns, the string setters and toString share one column order. copy and setValue
 * transfer values into the target's existing holders.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class StringByteByteByteByteByteTable extends DomainTable {
    /**
     * Set by the constructors and overwritten from the source in setValue; getNewInstance hands it
     * to each new array element.
     */
    DomainEnvironment _env;

    /**
     * Lazily filled by getColumns with references to the column fields, not copies, so it goes
     * stale if a public column field is reassigned.
     */
    DomainVariable[] values;

    public DomainString column0String;
    public DomainInteger column1Byte;
    public DomainInteger column2Byte;
    public DomainInteger column3Byte;
    public DomainInteger column4Byte;
    public DomainInteger column5Byte;

    /**
     * constructor to use for creating a top reference DTable
     */
    public StringByteByteByteByteByteTable(DomainEnvironment _env){
        super();
        this._env = _env;
        // Both constructors must create all six holders, since reset, setValue, toString and
        // getColumns use them without null checks.
        column0String = new DomainString();
        column1Byte = new DomainInteger();
        column2Byte = new DomainInteger();
        column3Byte = new DomainInteger();
        column4Byte = new DomainInteger();
        column5Byte = new DomainInteger();
    }

    /**
     * constructor to use for creating an element of a DTable array
     */
    public StringByteByteByteByteByteTable(DomainEnvironment _env,
        StringByteByteByteByteByteTable[]DTableArray, int DTableElementIndex){
        super();
        this._env = _env;

        // Connects this element to its slot in the owning array; the top-reference constructor
        // does not set these.
        this.DVArray = DTableArray;
        this.DVIndex = DTableElementIndex;

        column0String = new DomainString();
        column1Byte = new DomainInteger();
        column2Byte = new DomainInteger();
        column3Byte = new DomainInteger();
        column4Byte = new DomainInteger();
        column5Byte = new DomainInteger();
    }

    @Override
    public void reset(){
        column0String.reset();
        column1Byte.reset();
        column2Byte.reset();
        column3Byte.reset();
        column4Byte.reset();
        column5Byte.reset();
    }

    @Override
    public String toString(){
        // Yields {"a",b,c,d,e,f}: the string column is quoted, and the final trailing comma is
        // deleted before the closing brace.
        StringBuffer stringRepresentation = new StringBuffer();
        stringRepresentation.append("{");
        stringRepresentation.append("\"").append(column0String.toString()).append("\"").append(",");
        stringRepresentation.append(column1Byte.toString()).append(",");
        stringRepresentation.append(column2Byte.toString()).append(",");
        stringRepresentation.append(column3Byte.toString()).append(",");
        stringRepresentation.append(column4Byte.toString()).append(",");
        stringRepresentation.append(column5Byte.toString()).append(",");
        //strip off the final comma character
        stringRepresentation.deleteCharAt(stringRepresentation.length() -1);
        stringRepresentation.append("}");
        return stringRepresentation.toString();
    }

    /**
     * Copies into this instance's existing holders, so arrays from getColumns keep seeing current
     * values; the source's environment is taken as well.
     */
    public StringByteByteByteByteByteTable setValue(StringByteByteByteByteByteTable StringByteByteByteByteByteTable){
        this._env = StringByteByteByteByteByteTable._env;
        column0String.setValue(StringByteByteByteByteByteTable.column0String);
        column1Byte.setValue(StringByteByteByteByteByteTable.column1Byte);
        column2Byte.setValue(StringByteByteByteByteByteTable.column2Byte);
        column3Byte.setValue(StringByteByteByteByteByteTable.column3Byte);
        column4Byte.setValue(StringByteByteByteByteByteTable.column4Byte);
        column5Byte.setValue(StringByteByteByteByteByteTable.column5Byte);
        return this;
    }

    /**
     * copies the contents of the passed DTable into this one
     */
    @Override
    public DomainVariable setValue(DomainVariable DomainVariable){
        // An argument of another class fails the cast with a ClassCastException.
        return (DomainVariable)setValue((StringByteByteByteByteByteTable)DomainVariable);
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, String StringRepresentation){
        // setValueFromString sees only this positional array, so the order must match getColumns
        // and toString.
        Object[] args = {column0String, column1Byte, column2Byte, column3Byte,
            column4Byte, column5Byte};
        env.setValueFromString(StringRepresentation, args);
        return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, DomainString DomainString){
        Object[] args = {column0String, column1Byte, column2Byte, column3Byte,
            column4Byte, column5Byte};
        env.setValueFromString(DomainString, args);
        return this;
    }

    /**
     * return a copy of this DTable
     */
    @Override
    public DomainVariable copy(){
        // Creates an unlinked top-reference instance and fills it through setValue, keeping this
        // environment.
        return (DomainVariable)new StringByteByteByteByteByteTable(this._env)
            .setValue(this);
    }

    /**
     * return a new element of this DTable within an array
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[]DTableArray, int DTableElementIndex){
        // The cast throws a ClassCastException unless the array's runtime type is this class's
        // array type.
        return (DomainVariable)new StringByteByteByteByteByteTable(_env, (StringByteByteByteByteByteTable[])DTableArray,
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
        // Built on first use and returned unchanged on later calls.
        if (values == null){
            values = new DomainVariable[6];
            values[0] = column0String;
            values[1] = column1Byte;
            values[2] = column2Byte;
            values[3] = column3Byte;
            values[4] = column4Byte;
            values[5] = column5Byte;
        }
        return values;
    }

    /**
     * unloads the contents of the cursor buffer into domain runtime fields
     */
    @Override
    public int unload(){
        // Requires tblCursor to be set. When no row is positioned, the method returns 42 and the
        // columns keep their earlier values.
        if (!tblCursor.isPositioned()) return 42;
        //start at the cursor's row pointer
        int i_recordPtr = tblCursor.getRowPtr();

        //declare storage variables to hold cursor row info
        byte[] _buffer = null;
        DomainByteArrayFileMap _map = null;

        // Both branches must use the same offsets; only the buffer type differs.
        if (tblCursor.getMappedRowBuf() != null){
            //handle mapped data
            _map = tblCursor.getMappedRowBuf();

            // Trims trailing space bytes (32) from the 2-byte string at the row pointer. 'X',' '
            // gives length 1, two spaces give 0, and a non-space last byte keeps 2.
            int n_len = 2;
            while ( n_len > 0) {
                //check the last byte position for a space character
                if (_map.getByte(i_recordPtr + n_len - 1) == 32){
                    n_len--;
                }else{
                    break;
                }
            }
            column0String.setValue(_map, i_recordPtr, n_len);
            // Skips the whole 2-byte field even when spaces were trimmed, so the byte columns stay
            // at +2 through +6.
            i_recordPtr += 2;
            column1Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column2Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column3Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column4Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column5Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
        }else{

            //handle unmapped data
            _buffer = tblCursor.getUnmappedRowBuf();

            int n_len = 2;
            while (n_len > 0) {
                //check the last byte position for a space character
                if (_buffer[i_recordPtr + n_len - 1] == 32){
                    n_len--;
                }else{
                    break;
                }
            }
            column0String.setValue(_buffer, i_recordPtr, n_len);
            i_recordPtr += 2;
            column1Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column2Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column3Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column4Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column5Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
        }
        // Called only after all six columns are loaded; 0 signals success.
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
