/*
 * Holds one row of a six-column table: an integer, two 7-byte strings, two more integers and a
 * 32-bit field. It loads the row by copying another row, by parsing text through the environment,
 * or by decoding the cursor's current row. The whole row sits in the fixed-width buffer, 1 + 7 + 7
 * + 1 + 1 + 4 = 21 bytes, read in column order. Trailing spaces are stripped from each string
 * before it is stored. getColumns returns cached references to the same column objects that unload
 * and setValue overwrite.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TI1iX7xX7xI1iI1iB32bt extends DomainTable { 
     DomainEnvironment _env;
     /**
      * Cached by getColumns; it keeps pointing at the column objects below, which are never
      * replaced after construction.
      */
     DomainVariable [] values;
     public DomainInteger _0_I1i;
     public DomainString _1_X7x;
     public DomainString _2_X7x;
     public DomainInteger _3_I1i;
     public DomainInteger _4_I1i;
     public DomainBit _5_B32b;
     public _TI1iX7xX7xI1iI1iB32bt(DomainEnvironment env) {
          _env = env; 
          _0_I1i = new DomainInteger();
          _1_X7x = new DomainString();
          _2_X7x = new DomainString();
          _3_I1i = new DomainInteger();
          _4_I1i = new DomainInteger();
          // The bit column is sized at 32 bits, which unload reads as 4 bytes.
          _5_B32b = new DomainBit(32);
     }
     public _TI1iX7xX7xI1iI1iB32bt(DomainEnvironment env, _TI1iX7xX7xI1iI1iB32bt [] array, int index) {
          _env = env; 
          DVArray = array;
          DVIndex = index;
          _0_I1i = new DomainInteger();
          _1_X7x = new DomainString();
          _2_X7x = new DomainString();
          _3_I1i = new DomainInteger();
          _4_I1i = new DomainInteger();
          _5_B32b = new DomainBit(32);
     }
     public void reset() {
          _0_I1i.reset();
          _1_X7x.reset();
          _2_X7x.reset();
          _3_I1i.reset();
          _4_I1i.reset();
          _5_B32b.reset();
     }
     public String toString() {
          StringBuffer s = new StringBuffer();
          s.append("{");
          s.append(_0_I1i.toString()).append(",");
          s.append("\"").append(_1_X7x.toString()).append("\"").append(",");
          s.append("\"").append(_2_X7x.toString()).append("\"").append(",");
          s.append(_3_I1i.toString()).append(",");
          s.append(_4_I1i.toString()).append(",");
          // The bit and integer columns print unquoted; only the two strings get double quotes.
          s.append(_5_B32b.toString()).append(",");
          s.deleteCharAt(s.length() - 1);
          s.append("}");     
          return s.toString();
     }
     public _TI1iX7xX7xI1iI1iB32bt setValue(_TI1iX7xX7xI1iI1iB32bt var) {
          // Besides the column values, the environment is taken over from the source row.
          this._env = var._env;
          _0_I1i.setValue(var._0_I1i);
          _1_X7x.setValue(var._1_X7x);
          _2_X7x.setValue(var._2_X7x);
          _3_I1i.setValue(var._3_I1i);
          _4_I1i.setValue(var._4_I1i);
          _5_B32b.setValue(var._5_B32b);
          return this;
     }
     public DomainVariable setValue(DomainVariable var) {
          // The cast throws ClassCastException when var is a row of another table type.
          return setValue((_TI1iX7xX7xI1iI1iB32bt)var);
     }
     public DomainVariable setValue(DomainEnvironment env, String s) {
          // The environment fills the columns in this array order, so the text must list the six
          // fields in the same order.
          env.setValueFromString(s, new Object[] { _0_I1i, _1_X7x, _2_X7x, _3_I1i, _4_I1i, _5_B32b });
          return this;
     }
     public DomainVariable setValue(DomainEnvironment env, DomainString s) {
          env.setValueFromString(s, new Object[] { _0_I1i, _1_X7x, _2_X7x, _3_I1i, _4_I1i, _5_B32b });
          return this;
     }
     public DomainVariable copy() {
          return new _TI1iX7xX7xI1iI1iB32bt(this._env).setValue(this);
     }
     public DomainVariable getNewInstance(DomainVariable [] array, int index) {
          // The array must really be of this row type, or the cast fails with ClassCastException.
          return new _TI1iX7xX7xI1iI1iB32bt(this._env, (_TI1iX7xX7xI1iI1iB32bt [])array, index);
     }

     public int compareTo(Object src) {
          return 0;
     }

     public boolean isTrue() {
          return super.isTrue(); 
     }
     public DomainVariable [] getColumns() {
          if (values == null) {
               values = new DomainVariable[6];
               values[0] = _0_I1i;
               values[1] = _1_X7x;
               values[2] = _2_X7x;
               values[3] = _3_I1i;
               values[4] = _4_I1i;
               values[5] = _5_B32b;
          }
          return values;
     }

     public int unload() {
          // If the cursor is not positioned, 42 is returned and the columns stay unchanged.
          if (!tblCursor.isPositioned()) {
               return 42;
          }
          // Start of the current row. The fields below are read back to back from here.
          int indexCurRow = tblCursor.getRowPtr();
          if (tblCursor.getMappedRowBuf() != null) {
               DomainByteArrayFileMap buffer = tblCursor.getMappedRowBuf();
               _0_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               // This trims trailing bytes equal to 32 (ASCII space) from the 7-byte field by
               // scanning back from its last byte until a non-space byte is found. For "AB"
               // followed by five spaces, len ends at 2. An all-space field gives len 0, an empty
               // string.
               int len = 7;
               for (; len > 0; --len) {
                    if (buffer.getByte(indexCurRow + len - 1) != 32) {
                         break;
                    }
               }
               // The offset advances by the full 7 bytes whatever the trimmed length, so the next
               // field starts at the right place.
               _1_X7x.setValue(buffer, indexCurRow, len); indexCurRow += 7;
               // The second string gets the same trimming, starting from a fresh full width.
               len = 7;
               for (; len > 0; --len) {
                    if (buffer.getByte(indexCurRow + len - 1) != 32) {
                         break;
                    }
               }
               _2_X7x.setValue(buffer, indexCurRow, len); indexCurRow += 7;
               _3_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _4_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               // 32 bits take 4 bytes.
               _5_B32b.setValue(buffer, indexCurRow); indexCurRow += 4;
          } else {
               // Unmapped row: same layout and trimming, indexing the byte array directly; keep
               // both branches in step.
               byte[] buffer = tblCursor.getUnmappedRowBuf();
               _0_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               int len = 7;
               for (; len > 0; --len) {
                    if (buffer[indexCurRow + len - 1] != 32) {
                         break;
                    }
               }
               _1_X7x.setValue(buffer, indexCurRow, len); indexCurRow += 7;
               len = 7;
               for (; len > 0; --len) {
                    if (buffer[indexCurRow + len - 1] != 32) {
                         break;
                    }
               }
               _2_X7x.setValue(buffer, indexCurRow, len); indexCurRow += 7;
               _3_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _4_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _5_B32b.setValue(buffer, indexCurRow); indexCurRow += 4;
          }
          // Runs only after all six columns have been decoded.
          tblCursor.setFieldStatus();
          return 0;
     }
     public int count() {
          // Without a cursor the count is 0.
          if (tblCursor != null)return tblCursor.rowCount();
          else return 0;
     }
}
