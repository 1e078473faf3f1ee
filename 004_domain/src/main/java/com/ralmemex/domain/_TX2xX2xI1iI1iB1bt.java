/*
 * Holds one row of a fixed-width table as five column objects (two strings, two integers, one bit)
 * and fills them from the table cursor's current row. A caller positions tblCursor and calls
 * unload, which reads the record left to right at fixed byte widths and then marks field status on
 * the cursor. count reports the cursor's row total. getColumns, toString, reset, the copy methods
 * and the string-parsing setValue overloads all use these same field objects in the same column
 * order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TX2xX2xI1iI1iB1bt extends DomainTable {
    /**
     * Taken over from the source row by setValue(var), so a row filled from another also adopts
     * that row's environment.
     */
    DomainEnvironment _env;
    /**
     * Built lazily by getColumns and then kept; it holds this row's own field objects, not copies.
     */
    DomainVariable[] values;
    public DomainString _0_X2x;// CHAR
    public DomainString _1_X2x;// CHAR
    public DomainInteger _2_I1i;// TINYINT
    public DomainInteger _3_I1i;// TINYINT
    public DomainBit _4_B1b;// BIT
    public _TX2xX2xI1iI1iB1bt(DomainEnvironment env) {
        this._env = env;
        this._0_X2x = new DomainString();// 0
        this._1_X2x = new DomainString();// 1
        this._2_I1i = new DomainInteger();// 2
        this._3_I1i = new DomainInteger();// 3
        // The bit column is created with width 1, and unload consumes exactly one byte for it.
        this._4_B1b = new DomainBit(1);// 4
    }
    /**
     * Used by getNewInstance to make a row bound to a slot of an array of rows; apart from DVArray
     * and DVIndex it starts the same as the one-argument constructor.
     */
    public _TX2xX2xI1iI1iB1bt(DomainEnvironment env,_TX2xX2xI1iI1iB1bt[] array,int index) {
        this._env = env;
        this.DVArray = array;
        this.DVIndex = index;
        this._0_X2x = new DomainString();// 0
        this._1_X2x = new DomainString();// 1
        this._2_I1i = new DomainInteger();// 2
        this._3_I1i = new DomainInteger();// 3
        this._4_B1b = new DomainBit(1);// 4
    }
    public void reset() {
        this._0_X2x.reset();
        this._1_X2x.reset();
        this._2_I1i.reset();
        this._3_I1i.reset();
        this._4_B1b.reset();
    }
    public String toString() {
        // Builds a brace-wrapped list in column order, quoting the two string values without
        // escaping them; every value gets a trailing comma, and deleteCharAt drops the last one
        // before the closing brace.
        StringBuffer sb = new StringBuffer().append("{");
        sb.append("\"").append(_0_X2x.toString()).append("\"").append(",");
        sb.append("\"").append(_1_X2x.toString()).append("\"").append(",");
        sb.append(_2_I1i.toString()).append(",");
        sb.append(_3_I1i.toString()).append(",");
        sb.append(_4_B1b.toString()).append(",");
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }
    /**
     * Copies field by field into this row's existing objects, so this row keeps its own field
     * instances and only their values change.
     */
    public _TX2xX2xI1iI1iB1bt setValue(_TX2xX2xI1iI1iB1bt var) {
        this._env = var._env;
        _0_X2x.setValue(var._0_X2x);// (0)
        _1_X2x.setValue(var._1_X2x);// (1)
        _2_I1i.setValue(var._2_I1i);// (2)
        _3_I1i.setValue(var._3_I1i);// (3)
        _4_B1b.setValue(var._4_B1b);// (4)
        return this;
    }
    public DomainVariable setValue(DomainVariable source){
        // A source of any other runtime type fails here with ClassCastException.
        return setValue((_TX2xX2xI1iI1iB1bt)source);
    }
    public DomainVariable setValue(DomainEnvironment env,final String value) {
        // The fields are listed in the same order as getColumns and unload; keep the three aligned
        // when the layout changes.
        env.setValueFromString(value, new Object[]{_0_X2x,_1_X2x,_2_I1i,_3_I1i,_4_B1b});
        return this;
    }
    public DomainVariable setValue(DomainEnvironment env,final DomainString value) {
        env.setValueFromString(value, new Object[]{_0_X2x,_1_X2x,_2_I1i,_3_I1i,_4_B1b});
        return this;
    }
    public DomainVariable copy() {
        // The copy is built with the one-argument constructor, so it is not attached to any array
        // slot; setValue then fills every column.
        return new _TX2xX2xI1iI1iB1bt(this._env).setValue(this);
    }
    public DomainVariable getNewInstance(DomainVariable[] array,int index){
        // The array cast throws ClassCastException unless the array's runtime type is an array of
        // this class.
        return new _TX2xX2xI1iI1iB1bt(this._env,(_TX2xX2xI1iI1iB1bt[])array,index);
    }
    public int compareTo(Object arg0) {
        return 0;
    }
    public boolean isTrue(){
        return super.isTrue();
    }
    public DomainVariable[] getColumns() {
        if (values==null) {
            values = new DomainVariable[5];
            values[0]=_0_X2x;
            values[1]=_1_X2x;
            values[2]=_2_I1i;
            values[3]=_3_I1i;
            values[4]=_4_B1b;
        }
        return values;
    }
    /**
     * Requires tblCursor to be set, unlike count, which checks for null. If the cursor is not
     * positioned, this returns 42 and leaves the fields as they were. Otherwise it reads from
     * getRowPtr onward. Both branches decode the same 7-byte layout of 2+2+1+1+1 bytes.
     */
    public int unload() {
        if (!this.tblCursor.isPositioned()) return 42;
        int offset = this.tblCursor.getRowPtr();
        if (this.tblCursor.getMappedRowBuf()!=null) {
            DomainByteArrayFileMap rec = this.tblCursor.getMappedRowBuf();
            int len;
            // Scans back from the field's last byte while it is a space (0x20) to drop padding:
            // 'A',' ' gives len 1, and two spaces give len 0. Offset still moves by the full 2
            // afterwards.
            for (len=2; len>0 && rec.getByte(offset+len-1)==0x20; len--) ;
            _0_X2x.setValue(rec,offset,len);
            offset+=2;
            for (len=2; len>0 && rec.getByte(offset+len-1)==0x20; len--) ;
            _1_X2x.setValue(rec,offset,len);
            offset+=2;
            // Each integer column takes exactly one byte, read through TBLTable.getByte.
            _2_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _3_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _4_B1b.setValue(rec, offset);
            offset+=1;
        }
        else {
            byte[] rec = this.tblCursor.getUnmappedRowBuf();
            int len;
            for (len=2; len>0 && rec[offset+len-1]==0x20; len--) ;
            _0_X2x.setValue(rec,offset,len);
            offset+=2;
            for (len=2; len>0 && rec[offset+len-1]==0x20; len--) ;
            _1_X2x.setValue(rec,offset,len);
            offset+=2;
            _2_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _3_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _4_B1b.setValue(rec, offset);
            offset+=1;
        }
        // Reached only after every column was read, on either buffer path, just before returning
        // 0.
        this.tblCursor.setFieldStatus();
        return 0;
    }
    public int count() {
        // Gives 0 when no cursor has been attached, instead of failing.
        if (this.tblCursor!=null) return this.tblCursor.rowCount();
        return 0;
    }
}
