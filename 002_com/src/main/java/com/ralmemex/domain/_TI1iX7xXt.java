/*
 * Holds one row of a three-column table: an integer, a 7-byte string and a string of no fixed
 * width. It is filled by copying, by parsing text through the environment, or from the cursor's
 * current row. unload decodes the first two columns from 8 fixed bytes (1 + 7), trimming trailing
 * spaces from the 7-byte string. The last column comes from the cursor's separate string storage.
 * getColumns caches an array over the very column objects the loaders write into.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TI1iX7xXt extends DomainTable { 
     DomainEnvironment _env;
     /**
      * Built lazily by getColumns; reset and setValue change the column contents, never the
      * objects, so the cache stays valid.
      */
     DomainVariable [] values;
     public DomainInteger _0_I1i;
     public DomainString _1_X7x;
     public DomainString _2_X;
     public _TI1iX7xXt(DomainEnvironment env) {
          _env = env; 
          _0_I1i = new DomainInteger();
          _1_X7x = new DomainString();
          _2_X = new DomainString();
     }
     public _TI1iX7xXt(DomainEnvironment env, _TI1iX7xXt [] array, int index) {
          _env = env; 
          DVArray = array;
          DVIndex = index;
          _0_I1i = new DomainInteger();
          _1_X7x = new DomainString();
          _2_X = new DomainString();
     }
     public void reset() {
          _0_I1i.reset();
          _1_X7x.reset();
          _2_X.reset();
     }
     public String toString() {
          StringBuffer s = new StringBuffer();
          s.append("{");
          s.append(_0_I1i.toString()).append(",");
          s.append("\"").append(_1_X7x.toString()).append("\"").append(",");
          // Both string columns are quoted, for example {3,"AB","hello"}; the final comma is
          // removed before the brace.
          s.append("\"").append(_2_X.toString()).append("\"").append(",");
          s.deleteCharAt(s.length() - 1);
          s.append("}");     
          return s.toString();
     }
     public _TI1iX7xXt setValue(_TI1iX7xXt var) {
          // The environment is copied along with the values, so a copy shares its source's
          // environment.
          this._env = var._env;
          _0_I1i.setValue(var._0_I1i);
          _1_X7x.setValue(var._1_X7x);
          _2_X.setValue(var._2_X);
          return this;
     }
     public DomainVariable setValue(DomainVariable var) {
          return setValue((_TI1iX7xXt)var);
     }
     public DomainVariable setValue(DomainEnvironment env, String s) {
          // Column order in this array is the order the environment assigns parsed values.
          env.setValueFromString(s, new Object[] { _0_I1i, _1_X7x, _2_X });
          return this;
     }
     public DomainVariable setValue(DomainEnvironment env, DomainString s) {
          env.setValueFromString(s, new Object[] { _0_I1i, _1_X7x, _2_X });
          return this;
     }
     public DomainVariable copy() {
          return new _TI1iX7xXt(this._env).setValue(this);
     }
     public DomainVariable getNewInstance(DomainVariable [] array, int index) {
          // getNewInstance builds a row tied to element index of the given array, with the same
          // environment as this row.
          return new _TI1iX7xXt(this._env, (_TI1iX7xXt [])array, index);
     }

     public int compareTo(Object src) {
          return 0;
     }

     public boolean isTrue() {
          return super.isTrue(); 
     }
     public DomainVariable [] getColumns() {
          if (values == null) {
               values = new DomainVariable[3];
               values[0] = _0_I1i;
               values[1] = _1_X7x;
               values[2] = _2_X;
          }
          return values;
     }

     public int unload() {
          // If the cursor is not positioned, 42 is returned and nothing is decoded.
          if (!tblCursor.isPositioned()) {
               return 42;
          }
          // Counts the separately stored string columns read so far. This row has one, taken at
          // index 0.
          int indexcolOfstring = 0;
          int indexCurRow = tblCursor.getRowPtr();
          if (tblCursor.getMappedRowBuf() != null) {
               DomainByteArrayFileMap buffer = tblCursor.getMappedRowBuf();
               _0_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               // Trim trailing byte 32 (ASCII space) from the 7-byte field. "XYZ" padded with four
               // spaces gives len 3, and seven spaces give len 0.
               int len = 7;
               for (; len > 0; --len) {
                    if (buffer.getByte(indexCurRow + len - 1) != 32) {
                         break;
                    }
               }
               // Advances by the full 7 bytes regardless of the trimmed length.
               _1_X7x.setValue(buffer, indexCurRow, len); indexCurRow += 7;
               // The unbounded string is not part of the fixed bytes, so the offset is not
               // advanced for it.
               _2_X.setValue(tblCursor.getIndexString(indexcolOfstring++));
          } else {
               // Same decoding from a plain byte array; both branches must stay identical.
               byte[] buffer = tblCursor.getUnmappedRowBuf();
               _0_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               int len = 7;
               for (; len > 0; --len) {
                    if (buffer[indexCurRow + len - 1] != 32) {
                         break;
                    }
               }
               _1_X7x.setValue(buffer, indexCurRow, len); indexCurRow += 7;
               _2_X.setValue(tblCursor.getIndexString(indexcolOfstring++));
          }
          // Called once the three columns hold the new row.
          tblCursor.setFieldStatus();
          return 0;
     }
     public int count() {
          // 0 when no cursor is attached.
          if (tblCursor != null)return tblCursor.rowCount();
          else return 0;
     }
}
