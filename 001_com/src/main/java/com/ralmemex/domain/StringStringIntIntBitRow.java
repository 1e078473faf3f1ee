/*
 * Loads one fixed-width 13-byte static table row into five domain variables and lets the rest of
 * the domain code copy, reset, print and list them. unload reads the row at the inherited table
 * cursor's position, from either a mapped file buffer or a plain byte array. The column order
 * code, label, quantity, rank, flags is shared by the byte layout, toString, the string setters
 * and getColumns, so a new column must be added to each of them in the same place.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Domain representation of a static table row.
 * <p>The table row has the following layout:
 * <ul>
 *   <li>code (DomainString, 5 bytes)</li>
 *   <li>label (DomainString, 5 bytes)</li>
 *   <li>quantity (DomainInteger, 1 bytes)</li>
 *   <li>rank (DomainInteger, 1 bytes)</li>
 *   <li>flags (DomainBit of 5 bits, 1 byte)</li>
 * </ul>
 *
 * @see <code>DomainTable</code>
 */
public class StringStringIntIntBitRow extends DomainTable {

  /**
   * The columns.
   */
  public DomainString code;             // 0,5
  public DomainString label;            // 5,5
  public DomainInteger quantity;        // 10,1
  public DomainInteger rank;            // 11,1
  /**
   * DomainBit is built with 5 and reads the last byte at offset 12, which makes the row 13 bytes
   * wide.
   */
  public DomainBit flags;               // 12,1
  
  DomainEnvironment _env;
  /**
   * Built on the first getColumns call and then reused, so callers get the same variable objects
   * each time, and writing to them changes this row.
   */
  DomainVariable[] values;
  
  public StringStringIntIntBitRow(DomainEnvironment env) {
    super();
    this._env = env;
    this.code = new DomainString();         // 0,5
    this.label = new DomainString();        // 5,5
    this.quantity = new DomainInteger();    // 10,1
    this.rank = new DomainInteger();        // 11,1
    this.flags = new DomainBit(5);            // 12,1
  }
  
  /**
   * Used by getNewInstance for element i of an array of rows; the array and index go into the
   * inherited DVArray and DVIndex fields.
   */
  public StringStringIntIntBitRow(DomainEnvironment env, StringStringIntIntBitRow[] DVArray, int i) {
    super();
    this.DVArray = DVArray;
    this.DVIndex = i;
    this._env = env;
    this.code = new DomainString();         // 0,5
    this.label = new DomainString();        // 5,5
    this.quantity = new DomainInteger();    // 10,1
    this.rank = new DomainInteger();        // 11,1
    this.flags = new DomainBit(5);            // 12,1
  }
  
  @Override
  public void reset() {
    code.reset();
    label.reset();
    quantity.reset();
    rank.reset();
    flags.reset();
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append("\"").append(code.toString()).append("\"").append(",");
    sb.append("\"").append(label.toString()).append("\"").append(",");
    sb.append(quantity.toString()).append(",");
    sb.append(rank.toString()).append(",");
    sb.append(flags.toString()).append(",");
    // Drops the comma left after the last column before closing the brace.
    sb.deleteCharAt(sb.length() - 1).append("}");
    return sb.toString();
  }
  
  public StringStringIntIntBitRow setValue(StringStringIntIntBitRow value) {
    // The environment is shared with the source, while the column values are copied into this
    // row's own variables.
    this._env = value._env;
    code.setValue(value.code);
    label.setValue(value.label);
    quantity.setValue(value.quantity);
    rank.setValue(value.rank);
    flags.setValue(value.flags);
    return this;
  }
  
  public DomainVariable setValue(DomainVariable value) {
    return setValue((StringStringIntIntBitRow) value);
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, String string) {
    // Passes the columns in layout order, and the environment fills them from the string.
    env.setValueFromString(string, new Object[]{code, label, quantity, rank, flags});
    return this;
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString string) {
    env.setValueFromString(string, new Object[]{code, label, quantity, rank, flags});
    return this;
  }

  public DomainVariable copy() {
    // The copy is not tied to any row array, because this constructor leaves DVArray and DVIndex
    // unset.
    StringStringIntIntBitRow variable = new StringStringIntIntBitRow(this._env);
    variable.setValue(this);
    return variable;
  }
  
  public DomainVariable getNewInstance(DomainVariable[] DVArray, int i) {
    return new StringStringIntIntBitRow(this._env, (StringStringIntIntBitRow[]) DVArray, i);
  }
  
  /* There is no ordering among StringStringIntIntBitRows --> it suffices to return 0 */
  public int compareTo(Object obj) {
    // Every row compares equal to any object, so a sort or search cannot tell rows apart.
    return 0;
  }
  
  public boolean isTrue() {
    return super.isTrue();
  }
  
  /**
   * Returns all the columns of this row as an array of variables.
   *
   * @return an array of columns represented as <code>DomainVariable</code>s.
   */
  public DomainVariable[] getColumns() {
    if (values == null) {
      values = new DomainVariable[5];
      values[0] = code;
      values[1] = label;
      values[2] = quantity;
      values[3] = rank;
      values[4] = flags;
    }
    return values;
  }
  
  /**
   * Unloads the row at the cursor position into this domain row.
   *
   * @return 0 for success, 42 if the cursor is not positioned.
   */
  public int unload() {
    // tblCursor must be set; if it is not positioned, no field is touched and the row keeps its
    // earlier values.
    if (!tblCursor.isPositioned()) {
      return 42;
    }
    int len, offset;
    // offset starts at the current row and moves forward by each column width in turn: 5, 5, 1, 1,
    // 1.
    offset = tblCursor.getRowPtr();
    if (tblCursor.getMappedRowBuf() != null) {
      DomainByteArrayFileMap rowBuf = tblCursor.getMappedRowBuf();
      // Trims trailing spaces by scanning back from the field's last byte: "AB   " gives len 2,
      // and five spaces give len 0.
      for (len = 5; len > 0; len--) {
        if (rowBuf.getByte(offset + len - 1) != (byte) 0x20) {
          break;
        }
      }
      code.setValue(rowBuf, offset, len);
      offset += 5;
      for (len = 5; len > 0; len--) {
        if (rowBuf.getByte(offset + len - 1) != (byte) 0x20) {
          break;
        }
      }
      label.setValue(rowBuf, offset, len);
      offset += 5;
      quantity.setValue(TBLTable.getByte(rowBuf, offset));
      offset += 1;
      rank.setValue(TBLTable.getByte(rowBuf, offset));
      offset += 1;
      // The whole byte is handed over, and DomainBit works out its 5 bits.
      flags.setValue(rowBuf, offset);
      offset += 1;
    } else {
      byte[] rowBuf = tblCursor.getUnmappedRowBuf();
      for (len = 5; len > 0; len--) {
        if (rowBuf[offset + len - 1] != (byte) 0x20) {
          break;
        }
      }
      code.setValue(rowBuf, offset, len);
      offset += 5;
      for (len = 5; len > 0; len--) {
        if (rowBuf[offset + len - 1] != (byte) 0x20) {
          break;
        }
      }
      label.setValue(rowBuf, offset, len);
      offset += 5;
      quantity.setValue(TBLTable.getByte(rowBuf, offset));
      offset +=1;
      rank.setValue(TBLTable.getByte(rowBuf, offset));
      offset += 1;
        flags.setValue(rowBuf, offset);
      offset += 1;
    }
    // Runs only after all five columns are loaded.
    tblCursor.setFieldStatus();
    return 0;
  }
  
  /**
   * Returns the number of rows of the cursor.
   *
   * @return the number of rows, or 0 if there is no cursor
   */
  public int count() {
    // Without a cursor this returns 0, while unload would fail on the same null cursor.
    if (tblCursor != null) {
      return tblCursor.rowCount();
    }
    return 0;
  }
}
