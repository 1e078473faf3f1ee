/*
 * Holds one table row of four integer columns and fills them from the current row of the inherited
 * table cursor, each column taking one byte. unload reads the four bytes at the cursor's row
 * pointer from either the mapped buffer or the plain byte array. copy, toString, getColumns and
 * the setValue overloads move or expose the same four fields, always in one fixed order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class FourIntTable extends DomainTable {
    DomainEnvironment _env;
    DomainVariable[] values;
    
    public DomainInteger firstInt;
    public DomainInteger secondInt;
    public DomainInteger thirdInt;
    public DomainInteger fourthInt;
    
    /**
     * FourIntTable(DomainEnvironment)
     */ 
    public FourIntTable (DomainEnvironment env) {
        super();
        _env = env;
        firstInt = new DomainInteger();
        secondInt = new DomainInteger();
        thirdInt = new DomainInteger();
        fourthInt = new DomainInteger();
    }

    /**
     * Also records the shared array and this instance's slot in the inherited DVArray and DVIndex.
     */
    public FourIntTable (DomainEnvironment env, FourIntTable va[], int index) {
        super();
        _env = env;
        DVArray = va;
        DVIndex = index;
        firstInt = new DomainInteger();
        secondInt = new DomainInteger();
        thirdInt = new DomainInteger();
        fourthInt = new DomainInteger();        
    }

    public void reset() {
          firstInt.reset();
          secondInt.reset();
          thirdInt.reset();
          fourthInt.reset();
    }
    
    /**
     * Appends a comma after every field and deletes the last one: fields printing as 1, 2, 3 and 4
     * give {1,2,3,4}.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer()
                                            .append("{");
        buffer.append(firstInt.toString()).append(",");
        buffer.append(secondInt.toString()).append(",");
        buffer.append(thirdInt.toString()).append(",");
        buffer.append(fourthInt.toString()).append(",");
        buffer.deleteCharAt(buffer.length()-1)
                .append("}");
        return buffer.toString();
    }
    
    /**
     * Any two objects compare equal under this method.
     */
    public int compareTo (Object tobj) { return 0; }
    

    /**
     * Writes values into the existing field objects and takes the source's environment; the field
     * references themselves never change.
     */
    public FourIntTable setValue(FourIntTable dv) {
        _env = dv._env;
        firstInt.setValue(dv.firstInt);
        secondInt.setValue(dv.secondInt);
        thirdInt.setValue(dv.thirdInt);
        fourthInt.setValue(dv.fourthInt);
        return this;
    }
    
    public DomainVariable setValue(DomainVariable dv) {
        // Throws ClassCastException if dv is not a FourIntTable.
        return setValue ((FourIntTable) dv);
    }
    
    public DomainVariable setValue(DomainEnvironment env, String s) {
        // Fields are supplied in getColumns order.
        env.setValueFromString (s, new Object[] {firstInt, secondInt, thirdInt, fourthInt});
        return this;
    }
    
    public DomainVariable setValue(DomainEnvironment env, DomainString s) {
        env.setValueFromString (s, new Object[] {firstInt, secondInt, thirdInt, fourthInt});
        return this;        
    }
    
    public boolean isTrue () { return super.isTrue (); }
    
    /**
     * Equal values, new field objects, and no DVArray or DVIndex on the copy.
     */
    public DomainVariable copy() { return new FourIntTable(_env).setValue(this); }
    
    public DomainVariable getNewInstance(DomainVariable dv[], int index) {
        // Requires the array's runtime type to be FourIntTable[].
        return new FourIntTable(_env, (FourIntTable[]) dv, index);
    }
    
    public DomainVariable[] getColumns() {
        // Built lazily once; later calls return the same array of live field objects.
        if (values == null) {
            values = new DomainVariable[4];
            values[0] = firstInt;
            values[1] = secondInt;
            values[2] = thirdInt;
            values[3] = fourthInt;
        }
        return values;
    }

    public int unload() {
        int offset;
        // When the cursor is not positioned, returns 42 and leaves the fields as they were;
        // tblCursor must be non-null.
        if (!tblCursor.isPositioned()) {
            return 42;
        }
        // Row layout is four consecutive single bytes: at row pointer 50 the fields come from
        // bytes 50, 51, 52 and 53.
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
        } else {
            byte[] unmappedRowBuf = tblCursor.getUnmappedRowBuf();
            firstInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            secondInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            thirdInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
            fourthInt.setValue(TBLTable.getByte(unmappedRowBuf, offset));
            offset++;
        }
        // Called only after all four integers have been set.
        tblCursor.setFieldStatus();
        return 0;
    }


    public int count() {
        // Gives 0 when there is no cursor instead of failing.
        if (tblCursor != null) {
            return tblCursor.rowCount();
        }
        return 0;
    }    
    

}
