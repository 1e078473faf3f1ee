/*
 * Holds one row of a two-column table, an integer and a 219-bit field. The row is filled by
 * copying, by parsing text through the environment, or by decoding the cursor's current row. In
 * the fixed-width buffer a row takes 2 + 28 = 30 bytes, read in column order. getColumns caches an
 * array holding the same column objects that reset, setValue and unload work on.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TI2iB219bt extends DomainTable { 
     DomainEnvironment _env;
     /**
      * Lazily filled by getColumns and then reused.
      */
     DomainVariable [] values;
     public DomainInteger _0_I2i;
     public DomainBit _1_B219b;
     public _TI2iB219bt(DomainEnvironment env) {
          _env = env; 
          _0_I2i = new DomainInteger();
          // 219 bits round up to 28 bytes: 27 bytes hold 216 bits, and the 3 bits left over need
          // one more byte.
          _1_B219b = new DomainBit(219);
     }
     public _TI2iB219bt(DomainEnvironment env, _TI2iB219bt [] array, int index) {
          _env = env; 
          DVArray = array;
          DVIndex = index;
          _0_I2i = new DomainInteger();
          _1_B219b = new DomainBit(219);
     }
     public void reset() {
          _0_I2i.reset();
          _1_B219b.reset();
     }
     public String toString() {
          StringBuffer s = new StringBuffer();
          s.append("{");
          s.append(_0_I2i.toString()).append(",");
          // The bit column prints through its own toString, unquoted.
          s.append(_1_B219b.toString()).append(",");
          s.deleteCharAt(s.length() - 1);
          s.append("}");     
          return s.toString();
     }
     public _TI2iB219bt setValue(_TI2iB219bt var) {
          // The source row's environment replaces this one's along with the values.
          this._env = var._env;
          _0_I2i.setValue(var._0_I2i);
          _1_B219b.setValue(var._1_B219b);
          return this;
     }
     public DomainVariable setValue(DomainVariable var) {
          return setValue((_TI2iB219bt)var);
     }
     public DomainVariable setValue(DomainEnvironment env, String s) {
          // The environment fills the integer first, then the bit field, following this array.
          env.setValueFromString(s, new Object[] { _0_I2i, _1_B219b });
          return this;
     }
     public DomainVariable setValue(DomainEnvironment env, DomainString s) {
          env.setValueFromString(s, new Object[] { _0_I2i, _1_B219b });
          return this;
     }
     public DomainVariable copy() {
          // The new row has fresh column objects, set from this row.
          return new _TI2iB219bt(this._env).setValue(this);
     }
     public DomainVariable getNewInstance(DomainVariable [] array, int index) {
          return new _TI2iB219bt(this._env, (_TI2iB219bt [])array, index);
     }

     public int compareTo(Object src) {
          return 0;
     }

     public boolean isTrue() {
          return super.isTrue(); 
     }
     public DomainVariable [] getColumns() {
          if (values == null) {
               values = new DomainVariable[2];
               values[0] = _0_I2i;
               values[1] = _1_B219b;
          }
          return values;
     }

     public int unload() {
          // If the cursor is not positioned, 42 is returned and the columns are untouched.
          if (!tblCursor.isPositioned()) {
               return 42;
          }
          int indexCurRow = tblCursor.getRowPtr();
          if (tblCursor.getMappedRowBuf() != null) {
               DomainByteArrayFileMap buffer = tblCursor.getMappedRowBuf();
               // A 2-byte integer starts the row at the cursor's offset.
               _0_I2i.setValue(TBLTable.getShort(buffer, indexCurRow)); indexCurRow += 2;
               // The bit field is read from here, and the 28-byte step is 219 / 8 rounded up.
               _1_B219b.setValue(buffer, indexCurRow); indexCurRow += 28;
          } else {
               // Unmapped row: same 30-byte layout read from a byte array.
               byte[] buffer = tblCursor.getUnmappedRowBuf();
               _0_I2i.setValue(TBLTable.getShort(buffer, indexCurRow)); indexCurRow += 2;
               _1_B219b.setValue(buffer, indexCurRow); indexCurRow += 28;
          }
          // Called after both columns are loaded.
          tblCursor.setFieldStatus();
          return 0;
     }
     public int count() {
          // No cursor means 0 rows.
          if (tblCursor != null)return tblCursor.rowCount();
          else return 0;
     }
}
