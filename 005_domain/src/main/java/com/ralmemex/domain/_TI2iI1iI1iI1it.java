/*
 * Holds one row of a table with four integer columns and fills it from the table's storage through
 * the inherited cursor. unload reads the row at the cursor position as one 2-byte value followed
 * by three 1-byte values. The other methods treat the four columns as a unit: reset, copy,
 * setValue and the string forms all visit them in declared order, and getColumns exposes them as
 * an array.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TI2iI1iI1iI1it extends DomainTable { 
     DomainEnvironment _env;
     DomainVariable [] values;
     public DomainInteger _0_I2i;
     public DomainInteger _1_I1i;
     public DomainInteger _2_I1i;
     public DomainInteger _3_I1i;
     public _TI2iI1iI1iI1it(DomainEnvironment env) {
          _env = env; 
          _0_I2i = new DomainInteger();
          _1_I1i = new DomainInteger();
          _2_I1i = new DomainInteger();
          _3_I1i = new DomainInteger();
     }
     /**
      * Records the owning array and this row's slot in it in DVArray and DVIndex; getNewInstance
      * builds rows this way.
      */
     public _TI2iI1iI1iI1it(DomainEnvironment env, _TI2iI1iI1iI1it [] array, int index) {
          _env = env; 
          DVArray = array;
          DVIndex = index;
          _0_I2i = new DomainInteger();
          _1_I1i = new DomainInteger();
          _2_I1i = new DomainInteger();
          _3_I1i = new DomainInteger();
     }
     public void reset() {
          _0_I2i.reset();
          _1_I1i.reset();
          _2_I1i.reset();
          _3_I1i.reset();
     }
     public String toString() {
          StringBuffer s = new StringBuffer();
          s.append("{");
          s.append(_0_I2i.toString()).append(",");
          s.append(_1_I1i.toString()).append(",");
          s.append(_2_I1i.toString()).append(",");
          s.append(_3_I1i.toString()).append(",");
          // Removes the comma after the last column, so columns 3, 1, 0, 7 print as {3,1,0,7}.
          s.deleteCharAt(s.length() - 1);
          s.append("}");     
          return s.toString();
     }
     /**
      * Also takes over var's environment, and answers this so that copy can chain it onto a fresh
      * row.
      */
     public _TI2iI1iI1iI1it setValue(_TI2iI1iI1iI1it var) {
          this._env = var._env;
          _0_I2i.setValue(var._0_I2i);
          _1_I1i.setValue(var._1_I1i);
          _2_I1i.setValue(var._2_I1i);
          _3_I1i.setValue(var._3_I1i);
          return this;
     }
     public DomainVariable setValue(DomainVariable var) {
          return setValue((_TI2iI1iI1iI1it)var);
     }
     public DomainVariable setValue(DomainEnvironment env, String s) {
          env.setValueFromString(s, new Object[] { _0_I2i, _1_I1i, _2_I1i, _3_I1i });
          return this;
     }
     public DomainVariable setValue(DomainEnvironment env, DomainString s) {
          env.setValueFromString(s, new Object[] { _0_I2i, _1_I1i, _2_I1i, _3_I1i });
          return this;
     }
     public DomainVariable copy() {
          return new _TI2iI1iI1iI1it(this._env).setValue(this);
     }
     public DomainVariable getNewInstance(DomainVariable [] array, int index) {
          return new _TI2iI1iI1iI1it(this._env, (_TI2iI1iI1iI1it [])array, index);
     }

     /**
      * Every pair of rows compares equal, whatever their columns hold.
      */
     public int compareTo(Object src) {
          return 0;
     }

     public boolean isTrue() {
          return super.isTrue(); 
     }
     /**
      * Built once and cached; the array holds the live column objects, so writing through it
      * changes this row.
      */
     public DomainVariable [] getColumns() {
          if (values == null) {
               values = new DomainVariable[4];
               values[0] = _0_I2i;
               values[1] = _1_I1i;
               values[2] = _2_I1i;
               values[3] = _3_I1i;
          }
          return values;
     }

     public int unload() {
          if (!tblCursor.isPositioned()) {
               // 42 means the cursor has no current row, and the columns keep their old values; 0
               // means a row was read.
               return 42;
          }
          // This is the row's byte offset. With offset 10 the first column comes from bytes 10 and
          // 11, and the others from bytes 12, 13 and 14.
          int indexCurRow = tblCursor.getRowPtr();
          // Both branches read the same layout; only the buffer type differs.
          if (tblCursor.getMappedRowBuf() != null) {
               DomainByteArrayFileMap buffer = tblCursor.getMappedRowBuf();
               _0_I2i.setValue(TBLTable.getShort(buffer, indexCurRow)); indexCurRow += 2;
               _1_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _2_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _3_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
          } else {
               byte[] buffer = tblCursor.getUnmappedRowBuf();
               _0_I2i.setValue(TBLTable.getShort(buffer, indexCurRow)); indexCurRow += 2;
               _1_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _2_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _3_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
          }
          tblCursor.setFieldStatus();
          return 0;
     }
     public int count() {
          // Without a cursor, the table counts as empty.
          if (tblCursor != null)return tblCursor.rowCount();
          else return 0;
     }
}
