/*
 * Maps one row of a fixed-width table onto five columns: a five-byte padded string, two one-byte
 * integers, an integer of three or four bytes chosen by a table flag, and a one-byte padded
 * string. unload reads these from the cursor's current row, using the mapped buffer when one
 * exists and the plain byte array otherwise. It trims trailing spaces from both string columns and
 * then calls setFieldStatus. getColumns, toString, reset, the copy methods and the
 * environment-driven parse overloads all share the same field order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TX5xI1iI1iI3iX1xt extends DomainTable {
    DomainEnvironment _env;
    /**
     * Filled lazily by getColumns and never rebuilt; its elements are the live field objects.
     */
    DomainVariable[] values;
    public DomainString _0_X5x;// CHAR
    public DomainInteger _1_I1i;// TINYINT
    public DomainInteger _2_I1i;// TINYINT
    public DomainInteger _3_I3i;// INT
    public DomainString _4_X1x;// CHAR
    public _TX5xI1iI1iI3iX1xt(DomainEnvironment env) {
        this._env = env;
        this._0_X5x = new DomainString();// 0
        this._1_I1i = new DomainInteger();// 1
        this._2_I1i = new DomainInteger();// 2
        this._3_I3i = new DomainInteger();// 3
        this._4_X1x = new DomainString();// 4
    }
    /**
     * Used by getNewInstance to bind a new row to an array and slot index.
     */
    public _TX5xI1iI1iI3iX1xt(DomainEnvironment env,_TX5xI1iI1iI3iX1xt[] array,int index) {
        this._env = env;
        this.DVArray = array;
        this.DVIndex = index;
        this._0_X5x = new DomainString();// 0
        this._1_I1i = new DomainInteger();// 1
        this._2_I1i = new DomainInteger();// 2
        this._3_I3i = new DomainInteger();// 3
        this._4_X1x = new DomainString();// 4
    }
    public void reset() {
        this._0_X5x.reset();
        this._1_I1i.reset();
        this._2_I1i.reset();
        this._3_I3i.reset();
        this._4_X1x.reset();
    }
    public String toString() {
        // Wraps the values in braces in column order. The first and last columns are strings and
        // are quoted without escaping, and the trailing comma is removed at the end.
        StringBuffer sb = new StringBuffer().append("{");
        sb.append("\"").append(_0_X5x.toString()).append("\"").append(",");
        sb.append(_1_I1i.toString()).append(",");
        sb.append(_2_I1i.toString()).append(",");
        sb.append(_3_I3i.toString()).append(",");
        sb.append("\"").append(_4_X1x.toString()).append("\"").append(",");
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }
    /**
     * Copies each column value into this row's own objects and adopts var's environment.
     */
    public _TX5xI1iI1iI3iX1xt setValue(_TX5xI1iI1iI3iX1xt var) {
        this._env = var._env;
        _0_X5x.setValue(var._0_X5x);// (0)
        _1_I1i.setValue(var._1_I1i);// (1)
        _2_I1i.setValue(var._2_I1i);// (2)
        _3_I3i.setValue(var._3_I3i);// (3)
        _4_X1x.setValue(var._4_X1x);// (4)
        return this;
    }
    public DomainVariable setValue(DomainVariable source){
        return setValue((_TX5xI1iI1iI3iX1xt)source);
    }
    public DomainVariable setValue(DomainEnvironment env,final String value) {
        // The list passes the fields in the order used by getColumns and unload; keep them aligned
        // when a column changes.
        env.setValueFromString(value, new Object[]{_0_X5x,_1_I1i,_2_I1i,_3_I3i,_4_X1x});
        return this;
    }
    public DomainVariable setValue(DomainEnvironment env,final DomainString value) {
        env.setValueFromString(value, new Object[]{_0_X5x,_1_I1i,_2_I1i,_3_I3i,_4_X1x});
        return this;
    }
    public DomainVariable copy() {
        // The result has no array slot; its values come from setValue(this).
        return new _TX5xI1iI1iI3iX1xt(this._env).setValue(this);
    }
    public DomainVariable getNewInstance(DomainVariable[] array,int index){
        // The array must really be an array of this class, or the cast throws ClassCastException.
        return new _TX5xI1iI1iI3iX1xt(this._env,(_TX5xI1iI1iI3iX1xt[])array,index);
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
            values[0]=_0_X5x;
            values[1]=_1_I1i;
            values[2]=_2_I1i;
            values[3]=_3_I3i;
            values[4]=_4_X1x;
        }
        return values;
    }
    public int unload() {
        // tblCursor must already be set; if the cursor is not positioned, 42 is returned and no
        // field changes.
        if (!this.tblCursor.isPositioned()) return 42;
        int offset = this.tblCursor.getRowPtr();
        if (this.tblCursor.getMappedRowBuf()!=null) {
            DomainByteArrayFileMap rec = this.tblCursor.getMappedRowBuf();
            int len;
            // Trailing-space trim on the first column: "XY   " leaves len 2, and offset moves 5
            // bytes whatever len becomes.
            for (len=5; len>0 && rec.getByte(offset+len-1)==0x20; len--) ;
            _0_X5x.setValue(rec,offset,len);
            offset+=5;
            _1_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _2_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            // table flag 0x1000 selects 3-byte instead of 4-byte storage
            if (((this.tblCursor.getTable().getTblFlags()&0x1000) == 4096)) {
                // With the flag set the integer takes 3 bytes, the last column sits at row offset
                // 10, and the row is 11 bytes long. Without the flag, 4 bytes are read and the
                // last column is at offset 11.
                _3_I3i.setValue(TBLTable.getMedium(rec, offset));
                offset+=3;
            }
            else{
                _3_I3i.setValue(TBLTable.getLong(rec, offset));
                offset+=4;
            }
            // One-byte string: a single space gives len 0, so the column is set from zero bytes;
            // any other byte keeps len 1.
            for (len=1; len>0 && rec.getByte(offset+len-1)==0x20; len--) ;
            _4_X1x.setValue(rec,offset,len);
            offset+=1;
        }
        else {
            byte[] rec = this.tblCursor.getUnmappedRowBuf();
            int len;
            for (len=5; len>0 && rec[offset+len-1]==0x20; len--) ;
            _0_X5x.setValue(rec,offset,len);
            offset+=5;
            _1_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _2_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            // Same flag test as in the mapped branch, so both buffer kinds decode one layout.
            if (((this.tblCursor.getTable().getTblFlags()&0x1000) == 4096)) {
                _3_I3i.setValue(TBLTable.getMedium(rec, offset));
                offset+=3;
            }
            else{
                _3_I3i.setValue(TBLTable.getLong(rec, offset));
                offset+=4;
            }
            for (len=1; len>0 && rec[offset+len-1]==0x20; len--) ;
            _4_X1x.setValue(rec,offset,len);
            offset+=1;
        }
        // Reached only after either branch has read all five columns.
        this.tblCursor.setFieldStatus();
        return 0;
    }
    public int count() {
        // Returns 0 when no cursor is attached.
        if (this.tblCursor!=null) return this.tblCursor.rowCount();
        return 0;
    }
}
