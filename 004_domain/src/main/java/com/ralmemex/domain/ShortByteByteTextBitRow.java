/*
 * Holds one table row of a 2-byte integer, two single-byte integers, a 2-byte fixed-width text
 * field and a bit column, all read from the cursor row at fixed offsets. unload decodes the row
 * from the mapped file buffer when one is present and from the cursor's byte array otherwise. The
 * text in this class comes from the row bytes themselves, with trailing spaces removed. The other
 * members copy, reset, print or parse the same five columns in one shared order.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ShortByteByteTextBitRow extends DomainTable 
{
  public ShortByteByteTextBitRow (DomainEnvironment env)
  {
    super();
    _env = env;
    firstShort = new DomainInteger();
    secondByte = new DomainInteger();
    thirdByte = new DomainInteger();
    text = new DomainString();
    // The bit column is created with the argument 11 in both constructors, and unload fills it
    // from a 2-byte slot.
    bits = new DomainBit(11);
  }
  public ShortByteByteTextBitRow(DomainEnvironment env, ShortByteByteTextBitRow[] array,int index)
  {
    super();
    _env = env;
    DVArray = array;
    DVIndex = index;
    firstShort = new DomainInteger();
    secondByte = new DomainInteger();
    thirdByte = new DomainInteger();
    text = new DomainString();
    bits = new DomainBit(11);
  }
  public void reset()
  {
    firstShort.reset();
    secondByte.reset();
    thirdByte.reset();
    text.reset();
    bits.reset();
  }
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("{");
    sb.append(firstShort.toString()).append(",");
    sb.append(secondByte.toString()).append(",");
    sb.append(thirdByte.toString()).append(",");
    // Only the text column is quoted; the bit column prints through its own toString.
    sb.append("\"").append(text.toString()).append("\"").append(",");
    sb.append(bits.toString()).append(",");
    sb.deleteCharAt(sb.length() - 1).append("}");

    return sb.toString();
  }
  /**
   * Copies each column and adopts the source's environment; used by copy on a freshly built row.
   */
  public ShortByteByteTextBitRow setValue(ShortByteByteTextBitRow rec)
  {
    _env = rec._env;
    firstShort.setValue(rec.firstShort);
    secondByte.setValue(rec.secondByte);
    thirdByte.setValue(rec.thirdByte);
    text.setValue(rec.text);
    bits.setValue(rec.bits);

    return this;
  }
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((ShortByteByteTextBitRow)dv);
  }
  public DomainVariable setValue(DomainEnvironment env,String s)
  {
    env.setValueFromString(s,new Object[]{firstShort,
secondByte,
thirdByte,
text,
bits});

    return this;
  }
  public DomainVariable setValue(DomainEnvironment env,DomainString s)
  {
    env.setValueFromString(s,new Object[]{firstShort,
secondByte,
thirdByte,
text,
bits});

    return this;
  }
  public DomainVariable copy()
  {
    return new ShortByteByteTextBitRow(_env).setValue(this);
  }
  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new ShortByteByteTextBitRow(_env,(ShortByteByteTextBitRow[]) array,index);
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
   * Built once, on first use, from references to the five column fields.
   */
  public DomainVariable[] getColumns()
  {
    if (values == null)
    {
      values = new DomainVariable[5];
      values[0] = firstShort;
      values[1] = secondByte;
      values[2] = thirdByte;
      values[3] = text;
      values[4] = bits;
    }
    return values;
  }
  /**
   * tblCursor must be non-null. It returns 42 with the columns untouched when the cursor is not
   * positioned, and 0 otherwise. The layout spans 8 bytes: the short at offsets 0 to 1 from the
   * row pointer, the bytes at 2 and 3, the text at 4 to 5, and the bits at 6 to 7.
   */
  public int unload()
  {
    if (!tblCursor.isPositioned()) {return 42;}
    int offset = tblCursor.getRowPtr();
    if (tblCursor.getMappedRowBuf() != null) {
      DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();
      firstShort.setValue(TBLTable.getShort(buf,offset));
      offset += 2;
      secondByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      // strip trailing spaces from the fixed-width text field
      int fieldLen = 2;
      // Scans back from the end of the field while the byte is a space (32). Example: bytes A and
      // space give length 1, and two spaces give length 0, an empty text.
      while (fieldLen > 0 && buf.getByte(offset+fieldLen-1) == 32)
        fieldLen--;
      text.setValue(buf,offset,fieldLen);
      // The offset advances by the full field width of 2 whatever length the trimming left, so the
      // bit column is still found at the right place.
      offset += 2;
      bits.setValue(buf, offset);
      offset += 2;
    } else {
      byte[] buf = tblCursor.getUnmappedRowBuf();
      firstShort.setValue(TBLTable.getShort(buf,offset));
      offset += 2;
      secondByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      thirdByte.setValue(TBLTable.getByte(buf,offset));
      offset += 1;
      // strip trailing spaces from the fixed-width text field
      int fieldLen = 2;
      while (fieldLen > 0 && buf[offset+fieldLen-1] == 32)
        fieldLen--;
      text.setValue(buf,offset,fieldLen);
      offset += 2;
      bits.setValue(buf, offset);
      offset += 2;
    }
    // Runs once after every column has been loaded, in either buffer branch.
    tblCursor.setFieldStatus();
    return 0;
  }

  /**
   * Without a cursor, 0 rows are reported.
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
  public DomainInteger secondByte;
  public DomainInteger thirdByte;
  public DomainString text;
  public DomainBit bits;
}
