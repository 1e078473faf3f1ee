/*
 * Holds one table row of two 2-byte integers followed by three single-byte integers, with no text
 * column. The row is filled from a positioned table cursor, from another row of this class, or
 * from a string parsed by the environment. unload reads fixed widths from the mapped file buffer
 * when present and from the cursor's byte array otherwise. All other members apply the same
 * five-column order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ShortShortByteByteByteRow extends DomainTable 
{
  public ShortShortByteByteByteRow (DomainEnvironment env)
  {
    super();
    _env = env;
    firstShort = new DomainInteger();
    secondShort = new DomainInteger();
    thirdByte = new DomainInteger();
    fourthByte = new DomainInteger();
    fifthByte = new DomainInteger();
  }
  /**
   * Keeps the containing array and this row's index in DVArray and DVIndex; getNewInstance builds
   * array elements through it.
   */
  public ShortShortByteByteByteRow(DomainEnvironment env, ShortShortByteByteByteRow[] array,int index)
  {
    super();
    _env = env;
    DVArray = array;
    DVIndex = index;
    firstShort = new DomainInteger();
    secondShort = new DomainInteger();
    thirdByte = new DomainInteger();
    fourthByte = new DomainInteger();
    fifthByte = new DomainInteger();
  }
  public void reset()
  {
    firstShort.reset();
    secondShort.reset();
    thirdByte.reset();
    fourthByte.reset();
    fifthByte.reset();
  }
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append(firstShort.toString()).append(",");
    sb.append(secondShort.toString()).append(",");
    sb.append(thirdByte.toString()).append(",");
    sb.append(fourthByte.toString()).append(",");
    sb.append(fifthByte.toString()).append(",");
    // Removes the comma after the last column, so values 1, 2, 3, 4 and 5 print as {1,2,3,4,5}.
    sb.deleteCharAt(sb.length() - 1).append("}");

    return sb.toString();
  }
  /**
   * Sets every column from the source and takes its environment; copy calls this on a new row.
   */
  public ShortShortByteByteByteRow setValue(ShortShortByteByteByteRow rec)
  {
    _env = rec._env;
    firstShort.setValue(rec.firstShort);
    secondShort.setValue(rec.secondShort);
    thirdByte.setValue(rec.thirdByte);
    fourthByte.setValue(rec.fourthByte);
    fifthByte.setValue(rec.fifthByte);

    return this;
  }
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((ShortShortByteByteByteRow)dv);
  }
  /**
   * Both string forms pass the five columns, in getColumns order, to the environment to parse; the
   * env argument is not stored.
   */
  public DomainVariable setValue(DomainEnvironment env,String s)
  {
    env.setValueFromString(s,new Object[]{firstShort,
secondShort,
thirdByte,
fourthByte,
fifthByte});

    return this;
  }
  public DomainVariable setValue(DomainEnvironment env,DomainString s)
  {
    env.setValueFromString(s,new Object[]{firstShort,
secondShort,
thirdByte,
fourthByte,
fifthByte});

    return this;
  }
  public DomainVariable copy()
  {
    return new ShortShortByteByteByteRow(_env).setValue(this);
  }
  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new ShortShortByteByteByteRow(_env,(ShortShortByteByteByteRow[]) array,index);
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
   * Allocated on the first call only, then shared, and it points at the live column fields.
   */
  public DomainVariable[] getColumns()
  {
    if (values == null)
    {
      values = new DomainVariable[5];
      values[0] = firstShort;
      values[1] = secondShort;
      values[2] = thirdByte;
      values[3] = fourthByte;
      values[4] = fifthByte;
    }
    return values;
  }
  /**
   * tblCursor must not be null. It returns 42 and leaves the columns as they were when the cursor
   * has no current row. Example with row pointer 20: the shorts come from 20 to 21 and 22 to 23,
   * and the bytes from 24, 25 and 26, 7 bytes in all.
   */
  public int unload()
  {
    if (!tblCursor.isPositioned()) {return 42;}
    int offset = tblCursor.getRowPtr();
    if (tblCursor.getMappedRowBuf() != null) {
      DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();
      firstShort.setValue(TBLTable.getShort(buf,offset));
      offset += 2;
      secondShort.setValue(TBLTable.getShort(buf,offset));
      offset += 2;
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      fourthByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      fifthByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
    } else {
      byte[] buf = tblCursor.getUnmappedRowBuf();
      firstShort.setValue(TBLTable.getShort(buf,offset));
      offset += 2;
      secondShort.setValue(TBLTable.getShort(buf,offset));
      offset += 2;
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      fourthByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      fifthByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
    }
    // Called once after all columns are set, in both branches.
    tblCursor.setFieldStatus();
    return 0;
  }

  /**
   * Returns 0 when no cursor is attached.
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
  public DomainInteger firstShort;
  public DomainInteger secondShort;
  public DomainInteger thirdByte;
  public DomainInteger fourthByte;
  public DomainInteger fifthByte;
}
