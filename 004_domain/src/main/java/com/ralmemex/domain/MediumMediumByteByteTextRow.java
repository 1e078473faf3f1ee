/*
 * Holds one table row of five columns: two integers, two single-byte integers and a text value.
 * The row is loaded from a positioned table cursor, copied from another row, or parsed from a
 * string by the environment. The table flag 0x1000 sets the width of both integers together, 3
 * bytes when set and 4 when clear. The bytes are read from the mapped file buffer if present and
 * otherwise from the cursor's byte array, and the text comes from the cursor's first index string.
 * reset, toString, getColumns and both string setters share one fixed column order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class MediumMediumByteByteTextRow extends DomainTable 
{
  public MediumMediumByteByteTextRow (DomainEnvironment env)
  {
    super();
    _env = env;
    firstMedium = new DomainInteger();
    secondMedium = new DomainInteger();
    thirdByte = new DomainInteger();
    fourthByte = new DomainInteger();
    text = new DomainString();
  }
  /**
   * Stores the owning array and this row's index through DVArray and DVIndex, for rows created
   * through getNewInstance as array elements.
   */
  public MediumMediumByteByteTextRow(DomainEnvironment env, MediumMediumByteByteTextRow[] array,int index)
  {
    super();
    _env = env;
    DVArray = array;
    DVIndex = index;
    firstMedium = new DomainInteger();
    secondMedium = new DomainInteger();
    thirdByte = new DomainInteger();
    fourthByte = new DomainInteger();
    text = new DomainString();
  }
  public void reset()
  {
    firstMedium.reset();
    secondMedium.reset();
    thirdByte.reset();
    fourthByte.reset();
    text.reset();
  }
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append(firstMedium.toString()).append(",");
    sb.append(secondMedium.toString()).append(",");
    sb.append(thirdByte.toString()).append(",");
    sb.append(fourthByte.toString()).append(",");
    sb.append("\"").append(text.toString()).append("\"").append(",");
    sb.deleteCharAt(sb.length() - 1).append("}");

    return sb.toString();
  }
  /**
   * Replaces every column value and the environment reference with the source row's; copy relies
   * on this after constructing a new row with the same environment.
   */
  public MediumMediumByteByteTextRow setValue(MediumMediumByteByteTextRow rec)
  {
    _env = rec._env;
    firstMedium.setValue(rec.firstMedium);
    secondMedium.setValue(rec.secondMedium);
    thirdByte.setValue(rec.thirdByte);
    fourthByte.setValue(rec.fourthByte);
    text.setValue(rec.text);

    return this;
  }
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((MediumMediumByteByteTextRow)dv);
  }
  /**
   * The environment parses the string into the five columns in the order listed, which matches
   * getColumns; the env passed here is not kept.
   */
  public DomainVariable setValue(DomainEnvironment env,String s)
  {
    env.setValueFromString(s,new Object[]{firstMedium,
secondMedium,
thirdByte,
fourthByte,
text});

    return this;
  }
  public DomainVariable setValue(DomainEnvironment env,DomainString s)
  {
    env.setValueFromString(s,new Object[]{firstMedium,
secondMedium,
thirdByte,
fourthByte,
text});

    return this;
  }
  public DomainVariable copy()
  {
    return new MediumMediumByteByteTextRow(_env).setValue(this);
  }
  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new MediumMediumByteByteTextRow(_env,(MediumMediumByteByteTextRow[]) array,index);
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
   * Created lazily once; later calls return the same array, whose entries are the live column
   * fields.
   */
  public DomainVariable[] getColumns()
  {
    if (values == null)
    {
      values = new DomainVariable[5];
      values[0] = firstMedium;
      values[1] = secondMedium;
      values[2] = thirdByte;
      values[3] = fourthByte;
      values[4] = text;
    }
    return values;
  }
  /**
   * Needs tblCursor to be non-null. It returns 42 and leaves the columns unchanged if the cursor
   * is not positioned. Example with row pointer 0: with the flag set, the integers occupy 0 to 2
   * and 3 to 5 and the bytes sit at 6 and 7, an 8-byte span; with the flag clear, they occupy 0 to
   * 3 and 4 to 7 and the bytes sit at 8 and 9.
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
      // The flag is tested again for the second integer with the same result, so both integers
      // always share one width and the offsets of the later fields depend on it twice.
      if ((tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) 
      {
        secondMedium.setValue(TBLTable.getMedium(buf,offset));
        offset += 3;
      } else {
        secondMedium.setValue(TBLTable.getLong(buf,offset));
        offset += 4;
      }
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      fourthByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      // indexCounter is 0 here, so text is the cursor's first index string, not data at offset.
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
      if ((tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) 
      {
        secondMedium.setValue(TBLTable.getMedium(buf,offset));
        offset += 3;
      } else {
        secondMedium.setValue(TBLTable.getLong(buf,offset));
        offset += 4;
      }
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      fourthByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      text.setValue(tblCursor.getIndexString(indexCounter++));
    }
    // Reached only after every column is set, in either buffer branch.
    tblCursor.setFieldStatus();
    return 0;
  }

  /**
   * A row without a cursor reports 0 rows.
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
  public DomainInteger secondMedium;
  public DomainInteger thirdByte;
  public DomainInteger fourthByte;
  public DomainString text;
}
