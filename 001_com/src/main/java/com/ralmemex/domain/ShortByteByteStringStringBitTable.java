/*
 * Moves one fixed-layout row from a table cursor into six typed column holders, and turns those
 * holders into text and back. unload reads the row at the cursor's row pointer. It reads from
 * either a mapped file buffer or a plain byte array, using the same offsets in both branches. The
 * fourth column comes from the cursor's index string rather than from the row bytes. getColumns,
 * the string setters and toString all list the columns in one shared order. copy and setValue move
 * values by writing into the target's existing column objects.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ShortByteByteStringStringBitTable extends DomainTable {
    /**
     * Set by each constructor and replaced by the source's environment in setValue; getNewInstance
     * passes it to each new array element.
     */
    DomainEnvironment _env;

    /**
     * Built lazily by getColumns and holding references to the column fields rather than copies,
     * so it stays correct only while those public fields are not reassigned.
     */
    DomainVariable[] values;

    public DomainInteger column0Short;
    public DomainInteger column1Byte;
    public DomainInteger column2Byte;
    public DomainString column3String;
    public DomainString column4String;
    public DomainBit column5Bit;

    /**
     * constructor to use for creating a top reference DTable
     */
    public ShortByteByteStringStringBitTable(DomainEnvironment _env){
        super();
        this._env = _env;
        // Both constructors must create the same column set, because reset, setValue, toString and
        // getColumns dereference every column without null checks.
        column0Short = new DomainInteger();
        column1Byte = new DomainInteger();
        column2Byte = new DomainInteger();
        column3String = new DomainString();
        column4String = new DomainString();
        column5Bit = new DomainBit(5);
    }

    /**
     * constructor to use for creating an element of a DTable array
     */
    public ShortByteByteStringStringBitTable(DomainEnvironment _env,
        ShortByteByteStringStringBitTable[]DTableArray, int DTableElementIndex){
        super();
        this._env = _env;

        // Ties this element to its slot in the owning array; the top-reference constructor does
        // not set these.
        this.DVArray = DTableArray;
        this.DVIndex = DTableElementIndex;

        column0Short = new DomainInteger();
        column1Byte = new DomainInteger();
        column2Byte = new DomainInteger();
        column3String = new DomainString();
        column4String = new DomainString();
        column5Bit = new DomainBit(5);
    }

    @Override
    public void reset(){
        column0Short.reset();
        column1Byte.reset();
        column2Byte.reset();
        column3String.reset();
        column4String.reset();
        column5Bit.reset();
    }

    @Override
    public String toString(){
        // Produces {a,b,c,"d","e",f}. Every column is appended with a trailing comma and the last
        // comma is removed afterwards, so adding a column needs only one more append line. String
        // columns are wrapped in double quotes.
        StringBuffer stringRepresentation = new StringBuffer();
        stringRepresentation.append("{");
        stringRepresentation.append(column0Short.toString()).append(",");
        stringRepresentation.append(column1Byte.toString()).append(",");
        stringRepresentation.append(column2Byte.toString()).append(",");
        stringRepresentation.append("\"").append(column3String.toString()).append("\"").append(",");
        stringRepresentation.append("\"").append(column4String.toString()).append("\"").append(",");
        stringRepresentation.append(column5Bit.toString()).append(",");
        //strip off the final comma character
        stringRepresentation.deleteCharAt(stringRepresentation.length() -1);
        stringRepresentation.append("}");
        return stringRepresentation.toString();
    }

    /**
     * Writes into this instance's own column holders instead of replacing them, so an array
     * already returned by getColumns still sees the new values.
     */
    public ShortByteByteStringStringBitTable setValue(ShortByteByteStringStringBitTable ShortByteByteStringStringBitTable){
        this._env = ShortByteByteStringStringBitTable._env;
        column0Short.setValue(ShortByteByteStringStringBitTable.column0Short);
        column1Byte.setValue(ShortByteByteStringStringBitTable.column1Byte);
        column2Byte.setValue(ShortByteByteStringStringBitTable.column2Byte);
        column3String.setValue(ShortByteByteStringStringBitTable.column3String);
        column4String.setValue(ShortByteByteStringStringBitTable.column4String);
        column5Bit.setValue(ShortByteByteStringStringBitTable.column5Bit);
        return this;
    }

    /**
     * copies the contents of the passed DTable into this one
     */
    @Override
    public DomainVariable setValue(DomainVariable DomainVariable){
        // An argument of any other class fails this cast with a ClassCastException.
        return (DomainVariable)setValue((ShortByteByteStringStringBitTable)DomainVariable);
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, String StringRepresentation){
        // setValueFromString receives only this positional array, so the order here must match the
        // column order used by getColumns and toString.
        Object[] args = {column0Short, column1Byte, column2Byte, column3String,
            column4String, column5Bit};
        env.setValueFromString(StringRepresentation, args);
        return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment env, DomainString DomainString){
        Object[] args = {column0Short, column1Byte, column2Byte, column3String,
            column4String, column5Bit};
        env.setValueFromString(DomainString, args);
        return this;
    }

    /**
     * return a copy of this DTable
     */
    @Override
    public DomainVariable copy(){
        // Builds a fresh top-reference instance, not linked to any array, and fills it through
        // setValue, so the copy shares this instance's environment.
        return (DomainVariable)new ShortByteByteStringStringBitTable(this._env)
            .setValue(this);
    }

    /**
     * return a new element of this DTable within an array
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[]DTableArray, int DTableElementIndex){
        // The array's runtime type must be this class's array type, or the cast throws a
        // ClassCastException.
        return (DomainVariable)new ShortByteByteStringStringBitTable(_env, (ShortByteByteStringStringBitTable[])DTableArray,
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
        // Filled on the first call only; later calls return the same array.
        if (values == null){
            values = new DomainVariable[6];
            values[0] = column0Short;
            values[1] = column1Byte;
            values[2] = column2Byte;
            values[3] = column3String;
            values[4] = column4String;
            values[5] = column5Bit;
        }
        return values;
    }

    /**
     * unloads the contents of the cursor buffer into domain runtime fields
     */
    @Override
    public int unload(){
        // Needs tblCursor to be set. When the cursor has no current row, the method returns 42 and
        // leaves every column unchanged.
        if (!tblCursor.isPositioned()) return 42;
        // Index of the next cursor index string. Only column3String uses one here, and it reads
        // index 0.
        int i_field = 0;
        //start at the cursor's row pointer
        int i_recordPtr = tblCursor.getRowPtr();

        //declare storage variables to hold cursor row info
        byte[] _buffer = null;
        DomainByteArrayFileMap _map = null;

        // Uses the mapped buffer when one exists and the byte array otherwise; a layout change
        // must be made in both branches.
        if (tblCursor.getMappedRowBuf() != null){
            //handle mapped data
            _map = tblCursor.getMappedRowBuf();

            // Layout from the row pointer: a short at +0, bytes at +2 and +3, a 2-byte string at
            // +4 and the bit column at +6, for 7 bytes in all.
            column0Short.setValue(TBLTable.getShort(_map, i_recordPtr));
            i_recordPtr += 2;
            column1Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column2Byte.setValue(TBLTable.getByte(_map, i_recordPtr));
            i_recordPtr += 1;
            column3String.setValue(tblCursor.getIndexString(i_field++));

            // Trims trailing space bytes (32) from the 2-byte field by scanning from the right.
            // 'A',' ' gives length 1, and two spaces give 0.
            int n_len = 2;
            while ( n_len > 0) {
                //check the last byte position for a space character
                if (_map.getByte(i_recordPtr + n_len - 1) == 32){
                    n_len--;
                }else{
                    break;
                }
            }
            column4String.setValue(_map, i_recordPtr, n_len);
            // Advances the full field width however many spaces were trimmed, so the next offset
            // stays fixed.
            i_recordPtr += 2;
            column5Bit.setValue(_map, i_recordPtr);
            i_recordPtr += 1;
        }else{

            //handle unmapped data
            _buffer = tblCursor.getUnmappedRowBuf();

            column0Short.setValue(TBLTable.getShort(_buffer, i_recordPtr));
            i_recordPtr += 2;
            column1Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column2Byte.setValue(TBLTable.getByte(_buffer, i_recordPtr));
            i_recordPtr += 1;
            column3String.setValue(tblCursor.getIndexString(i_field++));

            int n_len = 2;
            while (n_len > 0) {
                //check the last byte position for a space character
                if (_buffer[i_recordPtr + n_len - 1] == 32){
                    n_len--;
                }else{
                    break;
                }
            }
            column4String.setValue(_buffer, i_recordPtr, n_len);
            i_recordPtr += 2;
            column5Bit.setValue(_buffer, i_recordPtr);
            i_recordPtr += 1;
        }
        // Runs only after every column is loaded; a return of 0 marks success.
        tblCursor.setFieldStatus();
        return 0;
    }

    /**
     * Returns 0 when no cursor is attached instead of dereferencing null.
     */
    public int count(){
        if (tblCursor != null)
            return tblCursor.rowCount();
        return 0;
    }
}
