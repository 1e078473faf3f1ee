package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Domain representation of a static table row.
 * <p>The table row has the following layout:
 * <ul>
 *   <li>code (DomainString, 5 bytes)</li>
 *   <li>quantity (DomainInteger, 1 byte)</li>
 *   <li>rank (DomainInteger, 1 byte)</li>
 *   <li>label (DomainString, 5 bytes)</li>
 * </ul>
 *
 * @see <code>DomainTable</code>
 */
public class StringIntIntStringRow extends DomainTable {

  /**
   * The field columns.
   */
  public DomainString code;          // 0,5
  public DomainInteger quantity;     // 5,1
  public DomainInteger rank;         // 6,1
  public DomainString label;          // 7,5

  DomainEnvironment _env;
  DomainVariable[] values;

  public StringIntIntStringRow(DomainEnvironment env) {
    super();
    this._env = env;
    this.code = new DomainString();             // 0,5
    this.quantity = new DomainInteger();        // 5,1
    this.rank = new DomainInteger();            // 6,1
    this.label = new DomainString();             // 7,5
  }

  public StringIntIntStringRow(DomainEnvironment env, StringIntIntStringRow[] DVArray, int i) {
    super();
    this.DVArray = DVArray;
    this.DVIndex = i;
    this._env = env;
    this.code = new DomainString();             // 0,5
    this.quantity = new DomainInteger();        // 5,1
    this.rank = new DomainInteger();            // 6,1
    this.label = new DomainString();             // 7,5
  }

  @Override
  public void reset() {
    code.reset();
    quantity.reset();
    rank.reset();
    label.reset();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append("\"").append(code.toString()).append("\"").append(",");
    sb.append(quantity.toString()).append(",");
    sb.append(rank.toString()).append(",");
    sb.append("\"").append(label.toString()).append("\"").append(",");
    sb.deleteCharAt(sb.length() - 1).append("}");
    return sb.toString();
  }

  public StringIntIntStringRow setValue(StringIntIntStringRow value) {
    this._env = value._env;
    code.setValue(value.code);
    quantity.setValue(value.quantity);
    rank.setValue(value.rank);
    label.setValue(value.label);
    return this;
  }

  public DomainVariable setValue(DomainVariable value) {
    return setValue((StringIntIntStringRow) value);
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, String string) {
    env.setValueFromString(string, new Object[]{code, quantity, rank, label});
    return this;
  }

  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString string) {
    env.setValueFromString(string, new Object[]{code, quantity, rank, label});
    return this;
  }

  public DomainVariable copy() {
    StringIntIntStringRow variable = new StringIntIntStringRow(this._env);
    variable.setValue(this);
    return variable;
  }

  public DomainVariable getNewInstance(DomainVariable[] DVArray, int i) {
    return new StringIntIntStringRow(this._env, (StringIntIntStringRow[]) DVArray, i);
  }

  /* There is no ordering among StringIntIntStringRows --> it suffices to return 0 */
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
      values[1] = quantity;
      values[2] = rank;
      values[3] = label;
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
      for (len = 5; len > 0; len--) {
        if (rowBuf.getByte(offset + len - 1) != (byte) 0x20) {
          break;
        }
      }
      label.setValue(rowBuf, offset, len);
      offset += 5;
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
      for (len = 5; len > 0; len--) {
        if (rowBuf[offset + len - 1] != (byte) 0x20) {
          break;
        }
      }
      label.setValue(rowBuf, offset, len);
      offset += 5;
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
