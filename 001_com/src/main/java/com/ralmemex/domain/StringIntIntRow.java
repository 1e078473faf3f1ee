package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Domain representation of a static table row.
 * <p>The table row has the following layout:
 * <ul>
 *   <li>code (DomainString, 5 bytes)</li>
 *   <li>quantity (DomainInteger, 1 byte)</li>
 *   <li>rank (DomainInteger, 1 byte)</li>
 * </ul>
 *
 * @see <code>DomainTable</code>
 */
public class StringIntIntRow extends DomainTable {

  /**
   * The field columns.
   */
  public DomainString code;          // 0,5
  public DomainInteger quantity;     // 5,1
  public DomainInteger rank;         // 6,1

  DomainEnvironment _env;
  DomainVariable[] values;

  public StringIntIntRow(DomainEnvironment env) {
    super();
    this._env = env;
    this.code = new DomainString();             // 0,5
    this.quantity = new DomainInteger();        // 5,1
    this.rank = new DomainInteger();            // 6,1
  }

  public StringIntIntRow(DomainEnvironment env, StringIntIntRow[] DVArray, int i) {
    super();
    this.DVArray = DVArray;
    this.DVIndex = i;
    this._env = env;
    this.code = new DomainString();             // 0,5
    this.quantity = new DomainInteger();        // 5,1
    this.rank = new DomainInteger();            // 6,1
  }

  @Override
  public void reset() {
    code.reset();
    quantity.reset();
    rank.reset();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append("\"").append(code.toString()).append("\"").append(",");
    sb.append(quantity.toString()).append(",");
    sb.append(rank.toString()).append(",");
    sb.deleteCharAt(sb.length() - 1).append("}");
    return sb.toString();
  }

  public StringIntIntRow setValue(StringIntIntRow value) {
    this._env = value._env;
    code.setValue(value.code);
    quantity.setValue(value.quantity);
    rank.setValue(value.rank);
    return this;
  }

  public DomainVariable setValue(DomainVariable value) {
    return setValue((StringIntIntRow) value);
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, String string) {
    env.setValueFromString(string, new Object[]{code, quantity, rank});
    return this;
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString string) {
    env.setValueFromString(string, new Object[]{code, quantity, rank});
    return this;
  }

  public DomainVariable copy() {
    StringIntIntRow variable = new StringIntIntRow(this._env);
    variable.setValue(this);
    return variable;
  }

  public DomainVariable getNewInstance(DomainVariable[] DVArray, int i) {
    return new StringIntIntRow(this._env, (StringIntIntRow[]) DVArray, i);
  }

  /* There is no ordering among StringIntIntRows --> it suffices to return 0 */
  public int compareTo(Object obj) {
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
      values = new DomainVariable[3];
      values[0] = code;
      values[1] = quantity;
      values[2] = rank;
    }
    return values;
  }

  /**
   * Unloads the row at the cursor position into this domain row.
   *
   * @return 0 for success, 42 if the cursor is not positioned.
   */
  public int unload() {
    if (!tblCursor.isPositioned()) {
      return 42;
    }
    int len, offset;
    offset = tblCursor.getRowPtr();
    if (tblCursor.getMappedRowBuf() != null) {
      DomainByteArrayFileMap rowBuf = tblCursor.getMappedRowBuf();
      for (len = 5; len > 0; len--) {
        if (rowBuf.getByte(offset + len - 1) != (byte) 0x20) {
          break;
        }
      }
      code.setValue(rowBuf, offset, len);
      offset += 5;
      quantity.setValue(TBLTable.getByte(rowBuf, offset));
      offset += 1;
      rank.setValue(TBLTable.getByte(rowBuf, offset));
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
      quantity.setValue(TBLTable.getByte(rowBuf, offset));
      offset +=1;
      rank.setValue(TBLTable.getByte(rowBuf, offset));
      offset += 1;
    }
    tblCursor.setFieldStatus();
    return 0;
  }

  /**
   * Returns the number of rows of the cursor.
   *
   * @return the number of rows, or 0 if there is no cursor
   */
  public int count() {
    if (tblCursor != null) {
      return tblCursor.rowCount();
    }
    return 0;
  }
}
