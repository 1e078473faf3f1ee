/*
 * Maps one row of a fixed-width table onto four column objects: two space-padded strings followed
 * by two one-byte integers. unload reads them from the cursor's current row at byte offsets 0, 3,
 * 9 and 10, which is 11 bytes in total. It then calls setFieldStatus once all four are set.
 * getColumns, toString, reset and the copy and parse overloads use these same four objects, so
 * their order is fixed throughout.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TX3xX6xI1iI1it extends DomainTable {
    DomainEnvironment _env;
    /**
     * Created once on the first getColumns call and cached; writing through it changes this row's
     * fields directly.
     */
    DomainVariable[] values;
    public DomainString _0_X3x;// CHAR
    public DomainString _1_X6x;// CHAR
    public DomainInteger _2_I1i;// TINYINT
    public DomainInteger _3_I1i;// TINYINT
    public _TX3xX6xI1iI1it(DomainEnvironment env) {
        this._env = env;
        this._0_X3x = new DomainString();// 0
        this._1_X6x = new DomainString();// 1
        this._2_I1i = new DomainInteger();// 2
        this._3_I1i = new DomainInteger();// 3
    }
    /**
     * Variant for rows that live in an array slot; getNewInstance calls it with the owning array
     * and index.
     */
    public _TX3xX6xI1iI1it(DomainEnvironment env,_TX3xX6xI1iI1it[] array,int index) {
        this._env = env;
        this.DVArray = array;
        this.DVIndex = index;
        this._0_X3x = new DomainString();// 0
        this._1_X6x = new DomainString();// 1
        this._2_I1i = new DomainInteger();// 2
        this._3_I1i = new DomainInteger();// 3
    }
    public void reset() {
        this._0_X3x.reset();
        this._1_X6x.reset();
        this._2_I1i.reset();
        this._3_I1i.reset();
    }
    public String toString() {
        // Produces the shape {"s0","s1",i2,i3}: only the two string columns are quoted, with no
        // escaping, and the trailing comma is removed before the brace.
        StringBuffer sb = new StringBuffer().append("{");
        sb.append("\"").append(_0_X3x.toString()).append("\"").append(",");
        sb.append("\"").append(_1_X6x.toString()).append("\"").append(",");
        sb.append(_2_I1i.toString()).append(",");
        sb.append(_3_I1i.toString()).append(",");
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }
    /**
     * Copies values into the existing field objects, and this row also takes var's environment.
     */
    public _TX3xX6xI1iI1it setValue(_TX3xX6xI1iI1it var) {
        this._env = var._env;
        _0_X3x.setValue(var._0_X3x);// (0)
        _1_X6x.setValue(var._1_X6x);// (1)
        _2_I1i.setValue(var._2_I1i);// (2)
        _3_I1i.setValue(var._3_I1i);// (3)
        return this;
    }
    public DomainVariable setValue(DomainVariable source){
        return setValue((_TX3xX6xI1iI1it)source);
    }
    public DomainVariable setValue(DomainEnvironment env,final String value) {
        // Fields are passed in column order; keep this list aligned with getColumns and unload
        // when a column changes.
        env.setValueFromString(value, new Object[]{_0_X3x,_1_X6x,_2_I1i,_3_I1i});
        return this;
    }
    public DomainVariable setValue(DomainEnvironment env,final DomainString value) {
        env.setValueFromString(value, new Object[]{_0_X3x,_1_X6x,_2_I1i,_3_I1i});
        return this;
    }
    public DomainVariable copy() {
        // Not linked to any array slot, because the one-argument constructor leaves DVArray and
        // DVIndex unassigned.
        return new _TX3xX6xI1iI1it(this._env).setValue(this);
    }
    public DomainVariable getNewInstance(DomainVariable[] array,int index){
        return new _TX3xX6xI1iI1it(this._env,(_TX3xX6xI1iI1it[])array,index);
    }
    public int compareTo(Object arg0) {
        return 0;
    }
    public boolean isTrue(){
        return super.isTrue();
    }
    public DomainVariable[] getColumns() {
        if (values==null) {
            values = new DomainVariable[4];
            values[0]=_0_X3x;
            values[1]=_1_X6x;
            values[2]=_2_I1i;
            values[3]=_3_I1i;
        }
        return values;
    }
    public int unload() {
        // Returns 42 without touching any field when the cursor has no current row; tblCursor
        // itself must not be null here.
        if (!this.tblCursor.isPositioned()) return 42;
        int offset = this.tblCursor.getRowPtr();
        // Mapped and unmapped buffers are decoded identically; only the byte access differs, a
        // getByte call versus an array index.
        if (this.tblCursor.getMappedRowBuf()!=null) {
            DomainByteArrayFileMap rec = this.tblCursor.getMappedRowBuf();
            int len;
            for (len=3; len>0 && rec.getByte(offset+len-1)==0x20; len--) ;
            _0_X3x.setValue(rec,offset,len);
            offset+=3;
            // Trims trailing spaces from the 6-byte field: "AB    " yields len 2, so only "AB" is
            // stored, while offset still advances by 6 to the next column.
            for (len=6; len>0 && rec.getByte(offset+len-1)==0x20; len--) ;
            _1_X6x.setValue(rec,offset,len);
            offset+=6;
            _2_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            // Last byte of the 11-byte layout, at the row pointer plus 10.
            _3_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
        }
        else {
            byte[] rec = this.tblCursor.getUnmappedRowBuf();
            int len;
            for (len=3; len>0 && rec[offset+len-1]==0x20; len--) ;
            _0_X3x.setValue(rec,offset,len);
            offset+=3;
            for (len=6; len>0 && rec[offset+len-1]==0x20; len--) ;
            _1_X6x.setValue(rec,offset,len);
            offset+=6;
            _2_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
            _3_I1i.setValue(TBLTable.getByte(rec, offset));
            offset+=1;
        }
        this.tblCursor.setFieldStatus();
        return 0;
    }
    public int count() {
        // Yields 0 when no cursor is attached.
        if (this.tblCursor!=null) return this.tblCursor.rowCount();
        return 0;
    }
}
