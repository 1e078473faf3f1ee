/*
 * Holds one row of a three-column table (two integers and a string) and fills it by copying
 * another row, by parsing text through the environment, or by decoding the row the inherited
 * cursor points at. unload reads the integers from a fixed-layout row buffer, a 1-byte value and
 * then a 2-byte value. It takes the string from the cursor's separate string storage instead.
 * getColumns exposes the same column objects that setValue, reset and unload write into, so a
 * caller holding that array sees each later load.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class _TI1iI2iXt extends DomainTable { 
     /**
      * Environment handed on to rows made by copy and getNewInstance; setValue from another row
      * replaces it with that row's environment.
      */
     DomainEnvironment _env;
     /**
      * Column array, built on the first getColumns call and cached after that.
      */
     DomainVariable [] values;
     public DomainInteger _0_I1i;
     public DomainInteger _1_I2i;
     public DomainString _2_X;
     public _TI1iI2iXt(DomainEnvironment env) {
          _env = env; 
          _0_I1i = new DomainInteger();
          _1_I2i = new DomainInteger();
          _2_X = new DomainString();
     }
     public _TI1iI2iXt(DomainEnvironment env, _TI1iI2iXt [] array, int index) {
          _env = env; 
          DVArray = array;
          DVIndex = index;
          _0_I1i = new DomainInteger();
          _1_I2i = new DomainInteger();
          _2_X = new DomainString();
     }
     public void reset() {
          _0_I1i.reset();
          _1_I2i.reset();
          _2_X.reset();
     }
     public String toString() {
          StringBuffer s = new StringBuffer();
          s.append("{");
          s.append(_0_I1i.toString()).append(",");
          s.append(_1_I2i.toString()).append(",");
          // Only the string column is wrapped in double quotes, so a row prints as {5,300,"abc"};
          // the trailing comma is deleted before the closing brace.
          s.append("\"").append(_2_X.toString()).append("\"").append(",");
          s.deleteCharAt(s.length() - 1);
          s.append("}");     
          return s.toString();
     }
     public _TI1iI2iXt setValue(_TI1iI2iXt var) {
          this._env = var._env;
          _0_I1i.setValue(var._0_I1i);
          _1_I2i.setValue(var._1_I2i);
          _2_X.setValue(var._2_X);
          return this;
     }
     public DomainVariable setValue(DomainVariable var) {
          return setValue((_TI1iI2iXt)var);
     }
     public DomainVariable setValue(DomainEnvironment env, String s) {
          // Columns are passed in declaration order, which is the order the environment fills them
          // from the text.
          env.setValueFromString(s, new Object[] { _0_I1i, _1_I2i, _2_X });
          return this;
     }
     public DomainVariable setValue(DomainEnvironment env, DomainString s) {
          env.setValueFromString(s, new Object[] { _0_I1i, _1_I2i, _2_X });
          return this;
     }
     public DomainVariable copy() {
          // The copy gets its own column objects, filled from this row's values.
          return new _TI1iI2iXt(this._env).setValue(this);
     }
     public DomainVariable getNewInstance(DomainVariable [] array, int index) {
          return new _TI1iI2iXt(this._env, (_TI1iI2iXt [])array, index);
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
               values[1] = _1_I2i;
               values[2] = _2_X;
          }
          return values;
     }

     public int unload() {
          // With no positioned cursor nothing is decoded: 42 is returned and the columns keep
          // their previous values. tblCursor must be non-null here, unlike in count.
          if (!tblCursor.isPositioned()) {
               return 42;
          }
          int indexcolOfstring = 0;
          // Offset of the current row in the buffer. Each field advances it by its byte width, 1 +
          // 2 = 3 bytes for this layout.
          int indexCurRow = tblCursor.getRowPtr();
          if (tblCursor.getMappedRowBuf() != null) {
               DomainByteArrayFileMap buffer = tblCursor.getMappedRowBuf();
               _0_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _1_I2i.setValue(TBLTable.getShort(buffer, indexCurRow)); indexCurRow += 2;
               // The string is not in the fixed-width bytes; it is fetched by its position among
               // the row's separately stored strings, 0 for the first.
               _2_X.setValue(tblCursor.getIndexString(indexcolOfstring++));
          } else {
               // Same layout as the mapped branch, read from a plain byte array; a layout change
               // must be made in both branches alike.
               byte[] buffer = tblCursor.getUnmappedRowBuf();
               _0_I1i.setValue(TBLTable.getByte(buffer, indexCurRow)); indexCurRow += 1;
               _1_I2i.setValue(TBLTable.getShort(buffer, indexCurRow)); indexCurRow += 2;
               _2_X.setValue(tblCursor.getIndexString(indexcolOfstring++));
          }
          // Called only after every column has been loaded.
          tblCursor.setFieldStatus();
          return 0;
     }
     public int count() {
          // Without a cursor the table counts as empty.
          if (tblCursor != null)return tblCursor.rowCount();
          else return 0;
     }
}
