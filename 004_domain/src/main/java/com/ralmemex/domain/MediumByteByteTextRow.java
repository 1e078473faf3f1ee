/*
 * Holds one table row of four columns: an integer, two single-byte integers and a text value. The
 * row can be filled from a positioned table cursor, from another row of the same class, or from a
 * string parsed by the environment. unload reads the integer and the two bytes from the cursor's
 * current row. It uses the mapped file buffer when one exists and the plain byte array otherwise,
 * and it takes the text from the cursor's index strings. reset, toString, getColumns and the
 * setValue overloads all walk the four fields in the same order, so a column that is added or
 * moved must be changed in each of them.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class MediumByteByteTextRow extends DomainTable 
{
  public MediumByteByteTextRow (DomainEnvironment env)
  {
    super();
    _env = env;
    firstMedium = new DomainInteger();
    secondByte = new DomainInteger();
    thirdByte = new DomainInteger();
    text = new DomainString();
  }
  /**
   * Also records the enclosing array and this row's slot in it through DVArray and DVIndex;
   * getNewInstance goes through this constructor so that each element row knows its position.
   */
  public MediumByteByteTextRow(DomainEnvironment env, MediumByteByteTextRow[] array,int index)
  {
    super();
    _env = env;
    DVArray = array;
    DVIndex = index;
    firstMedium = new DomainInteger();
    secondByte = new DomainInteger();
    thirdByte = new DomainInteger();
    text = new DomainString();
  }
  public void reset()
  {
    firstMedium.reset();
    secondByte.reset();
    thirdByte.reset();
    text.reset();
  }
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append(firstMedium.toString()).append(",");
    sb.append(secondByte.toString()).append(",");
    sb.append(thirdByte.toString()).append(",");
    sb.append("\"").append(text.toString()).append("\"").append(",");
    // Drops the trailing comma left by the last column before closing the brace, so a row with
    // values 7, 1, 2 and abc prints as {7,1,2,"abc"}.
    sb.deleteCharAt(sb.length() - 1).append("}");

    return sb.toString();
  }
  /**
   * Overwrites all four column values and also takes over the source row's environment; copy
   * builds a fresh row and fills it through this method.
   */
  public MediumByteByteTextRow setValue(MediumByteByteTextRow rec)
  {
    _env = rec._env;
    firstMedium.setValue(rec.firstMedium);
    secondByte.setValue(rec.secondByte);
    thirdByte.setValue(rec.thirdByte);
    text.setValue(rec.text);

    return this;
  }
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((MediumByteByteTextRow)dv);
  }
  /**
   * Both string overloads hand the columns to the environment in column order for parsing; the env
   * argument is used only for that call and is not stored in _env.
   */
  public DomainVariable setValue(DomainEnvironment env,String s)
  {
    env.setValueFromString(s,new Object[]{firstMedium,
secondByte,
thirdByte,
text});

    return this;
  }
  public DomainVariable setValue(DomainEnvironment env,DomainString s)
  {
    env.setValueFromString(s,new Object[]{firstMedium,
secondByte,
thirdByte,
text});

    return this;
  }
  public DomainVariable copy()
  {
    return new MediumByteByteTextRow(_env).setValue(this);
  }
  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new MediumByteByteTextRow(_env,(MediumByteByteTextRow[]) array,index);
  }
  public int compareTo(Object obj)
  {
    return 0;
  }
  public boolean isTrue()
  {
    return super.isTrue();
  }
  /**
   * The array is built on the first call and reused afterwards, and it holds references to the
   * column fields themselves, so a later unload is visible through it.
   */
  public DomainVariable[] getColumns()
  {
    if (values == null)
    {
      values = new DomainVariable[4];
      values[0] = firstMedium;
      values[1] = secondByte;
      values[2] = thirdByte;
      values[3] = text;
    }
    return values;
  }
  /**
   * tblCursor must be set before this is called; unlike count, this method does not check it for
   * null. It returns 42 without changing any column when the cursor has no current row, and 0
   * after loading. Example: with row pointer 10 and flag 0x1000 set, firstMedium comes from bytes
   * 10 to 12 and the two bytes from 13 and 14; without the flag, firstMedium takes 10 to 13 and
   * the bytes come from 14 and 15.
   */
  public int unload()
  {
    if (!tblCursor.isPositioned()) {return 42;}
    int indexCounter = 0;
    int offset = tblCursor.getRowPtr();
    if (tblCursor.getMappedRowBuf() != null) {
      DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();
      // flag 0x1000 selects 3-byte instead of 4-byte values
      if ((tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) 
      {
        firstMedium.setValue(TBLTable.getMedium(buf,offset));
        offset += 3;
      } else {
        firstMedium.setValue(TBLTable.getLong(buf,offset));
        offset += 4;
      }
      secondByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      // The text column is not read from the row bytes; it is the cursor's first index string.
      text.setValue(tblCursor.getIndexString(indexCounter++));
    } else {
      byte[] buf = tblCursor.getUnmappedRowBuf();
      if ((tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) 
      {
        firstMedium.setValue(TBLTable.getMedium(buf,offset));
        offset += 3;
      } else {
        firstMedium.setValue(TBLTable.getLong(buf,offset));
        offset += 4;
      }
      secondByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      text.setValue(tblCursor.getIndexString(indexCounter++));
    }
    tblCursor.setFieldStatus();
    return 0;
  }

  /**
   * Gives 0 instead of failing when no cursor is attached.
   */
  public int count()
  {
    if (tblCursor != null) {
      return tblCursor.rowCount();
    } else {
      return 0;
    }
  }

  DomainEnvironment _env;
  DomainVariable[] values;
  public DomainInteger firstMedium;
  public DomainInteger secondByte;
  public DomainInteger thirdByte;
  public DomainString text;
}
