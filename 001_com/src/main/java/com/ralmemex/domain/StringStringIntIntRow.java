package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Domain representation of a static table row.
 * <p>The table row has the following layout:
 * <ul>
 *   <li>code (DomainString, 5 bytes)</li>
 *   <li>kind (DomainString, 2 bytes)</li>
 *   <li>quantity (DomainInteger, 1 bytes)</li>
 *   <li>rank (DomainInteger, 1 bytes)</li>
 * </ul>
 *
 * @see <code>DomainTable</code>
 */
public class StringStringIntIntRow extends DomainTable {

  /**
   * The columns.
   */
  public DomainString code;             // 0,5
  public DomainString kind;             // 5,2
  public DomainInteger quantity;        // 7,1
  public DomainInteger rank;            // 8,1

  DomainEnvironment _env;
  DomainVariable[] values;

  public StringStringIntIntRow(DomainEnvironment env) {
    super();
    this._env = env;
    this.code = new DomainString();             // 0,5
    this.kind = new DomainString();             // 5,2
    this.quantity = new DomainInteger();        // 7,1
    this.rank = new DomainInteger();            // 8,1
  }

  public StringStringIntIntRow(DomainEnvironment env, StringStringIntIntRow[] DVArray, int i) {
    super();
    this.DVArray = DVArray;
    this.DVIndex = i;
    this._env = env;
    this.code = new DomainString();             // 0,5
    this.kind = new DomainString();             // 5,2
    this.quantity = new DomainInteger();        // 7,1
    this.rank = new DomainInteger();            // 8,1
  }

  @Override
  public void reset() {
    code.reset();
    kind.reset();
    quantity.reset();
    rank.reset();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append("\"").append(code.toString()).append("\"").append(",");
    sb.append("\"").append(kind.toString()).append("\"").append(",");
    sb.append(quantity.toString()).append(",");
    sb.append(rank.toString()).append(",");
    sb.deleteCharAt(sb.length() - 1).append("}");
    return sb.toString();
  }

  public StringStringIntIntRow setValue(StringStringIntIntRow value) {
    this._env = value._env;
    code.setValue(value.code);
    kind.setValue(value.kind);
    quantity.setValue(value.quantity);
    rank.setValue(value.rank);
    return this;
  }

  public DomainVariable setValue(DomainVariable value) {
    return setValue((StringStringIntIntRow) value);
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, String string) {
    env.setValueFromString(string, new Object[]{code, kind, quantity, rank});
    return this;
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString string) {
    env.setValueFromString(string, new Object[]{code, kind, quantity, rank});
    return this;
  }

  public DomainVariable copy() {
    StringStringIntIntRow variable = new StringStringIntIntRow(this._env);
    variable.setValue(this);
    return variable;
  }

  public DomainVariable getNewInstance(DomainVariable[] DVArray, int i) {
    return new StringStringIntIntRow(this._env, (StringStringIntIntRow[]) DVArray, i);
  }

  /* There is no ordering among StringStringIntIntRows --> it suffices to return 0 */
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
      values = new DomainVariable[4];
      values[0] = code;
      values[1] = kind;
      values[2] = quantity;
      values[3] = rank;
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
      for (len = 2; len > 0; len--) {
        if (rowBuf.getByte(offset + len - 1) != (byte) 0x20) {
          break;
        }
      }
      kind.setValue(rowBuf, offset, len);
      offset += 2;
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
      for (len = 2; len > 0; len--) {
        if (rowBuf[offset + len - 1] != (byte) 0x20) {
          break;
        }
      }
      kind.setValue(rowBuf, offset, len);
      offset += 2;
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
