/*
 * Maps one fixed-width eight-byte row into seven one-byte integers followed by a single bit in its
 * own byte. unload reads the row at the cursor's pointer from a mapped buffer when one exists,
 * otherwise from the plain byte array, and fills slot0 through slot6 and flag. reset, toString,
 * copying, parsing and getColumns all walk the fields in that same order. count gives the cursor's
 * row count, or 0 when no cursor is set.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * A table whose rows are laid out as
 * <table>
 * <thead><tr><th>TYPE</th><th>LEN</th></tr></thead>
 * <tbody>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>BIT (1)</td><td>1</td></tr>
 * </tbody>
 * </table> 
 */
public class SevenIntBitTable extends DomainTable
{  
  DomainVariable[] values;
  DomainEnvironment _env;
   
  public DomainInteger slot0;
  public DomainInteger slot1;
  public DomainInteger slot2;
  public DomainInteger slot3;
  public DomainInteger slot4;
  public DomainInteger slot5;
  public DomainInteger slot6;
  /**
   * A one-bit field, still given a full byte in the row layout.
   */
  public DomainBit flag;

  
  public SevenIntBitTable(DomainEnvironment env) 
  {
    _env = env;
    slot0 = new DomainInteger(); slot1 = new DomainInteger();
    slot2 = new DomainInteger(); slot3 = new DomainInteger();
    slot4 = new DomainInteger(); slot5 = new DomainInteger();
    slot6 = new DomainInteger();
    // Width 1 here must agree with the 1-byte step taken for flag in unload.
    flag = new DomainBit(1);
  }
  
  public SevenIntBitTable(DomainEnvironment env, SevenIntBitTable[] dv, int index) 
  {
    _env = env;

    DVArray = dv;
    DVIndex = index;
    slot0 = new DomainInteger(); slot1 = new DomainInteger();
    slot2 = new DomainInteger(); slot3 = new DomainInteger();
    slot4 = new DomainInteger(); slot5 = new DomainInteger();
    slot6 = new DomainInteger();
    flag = new DomainBit(1);
  }
  
  @Override
  public void reset()
  {
    slot0.reset(); slot1.reset();
    slot2.reset(); slot3.reset();
    slot4.reset(); slot5.reset();
    slot6.reset(); flag.reset();
  }
  
  @Override
  public String toString()
  {
    // Eight values, each followed by a comma, then the last comma is removed. If every field
    // printed as 0, the result would be {0,0,0,0,0,0,0,0}.
    StringBuffer buf = new StringBuffer();
    buf.append("{");
    buf.append(slot0.toString()).append(",");
    buf.append(slot1.toString()).append(",");
    buf.append(slot2.toString()).append(",");
    buf.append(slot3.toString()).append(",");
    buf.append(slot4.toString()).append(",");
    buf.append(slot5.toString()).append(",");
    buf.append(slot6.toString()).append(",");
    buf.append(flag.toString()).append(",");
    buf.deleteCharAt(buf.length()-1);
    buf.append("}");
    return buf.toString();
  }
  
  @Override
  public int compareTo(Object obj)
  {
    // Every instance compares equal to any object.
    return 0;
  }

  public SevenIntBitTable setValue(SevenIntBitTable dv)
  {
    // The environment and all eight values are copied into the existing field objects, so the
    // cached column array keeps pointing at them.
    _env = dv._env;
    slot0.setValue(dv.slot0); slot1.setValue(dv.slot1);
    slot2.setValue(dv.slot2); slot3.setValue(dv.slot3);
    slot4.setValue(dv.slot4); slot5.setValue(dv.slot5);
    slot6.setValue(dv.slot6);
    flag.setValue(dv.flag);
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((SevenIntBitTable)dv);
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, String s)
  {
    // The env argument drives parsing but is not stored in _env; the eight targets follow the
    // column order.
    env.setValueFromString(s, new Object[] {slot0, slot1, slot2, slot3, slot4, slot5, slot6, flag});
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString ds)
  {
    env.setValueFromString(ds, new Object[] {slot0, slot1, slot2, slot3, slot4, slot5, slot6, flag});
    return this;
  }
  
  @Override
  public DomainVariable copy()
  {
    return (new SevenIntBitTable(_env)).setValue(this);
  }
  
  @Override
  public boolean isTrue()
  {
    return super.isTrue();
  }
  
  @Override
  public DomainVariable getNewInstance(DomainVariable[] dv , int index)
  {
    return new SevenIntBitTable(_env, (SevenIntBitTable[])dv , index);
  } 
  
  @Override
  public DomainVariable[] getColumns()
  {
        if (values == null){
            // Created once on first call; index 7 holds the flag and indexes 0 to 6 the slots.
            values = new DomainVariable[8];
            values[0] = slot0; values[1] = slot1;
            values[2] = slot2; values[3] = slot3;
            values[4] = slot4; values[5] = slot5;
            values[6] = slot6;
            values[7] = flag;
        }
        return values;
  } 
    @Override
    public int unload()
    {
        byte[] localBuf;
        // Without a current row the method returns 42 and no slot changes.
        if (!tblCursor.isPositioned())
            return 42;
        int ptr = tblCursor.getRowPtr();
        if (tblCursor.getMappedRowBuf() != null){
            DomainByteArrayFileMap b = tblCursor.getMappedRowBuf();
            // Each slot is one byte, so with the row at pointer 16, slot0 is byte 16, slot6 is
            // byte 22 and the flag is byte 23.
            slot0.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            slot1.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            slot2.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            slot3.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            slot4.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            slot5.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            slot6.setValue(TBLTable.getByte(b, ptr));
            ptr += 1;
            // flag reads from the byte at ptr, the eighth of the row.
            flag.setValue(b, ptr);
            ptr += 1;

        }else{
            // Used only when no mapped buffer is present; offsets match the mapped branch.
            localBuf = tblCursor.getUnmappedRowBuf();
            slot0.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            slot1.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            slot2.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            slot3.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            slot4.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            slot5.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            slot6.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            flag.setValue(localBuf, ptr);
            ptr += 1;
        }
        // Runs after all fields are loaded on both paths.
        tblCursor.setFieldStatus();
        return 0;
    }
   
    public int count()
    {
        // No cursor means 0 rows are reported.
        if (tblCursor != null){
            return (tblCursor.rowCount());
        }
        return 0; 
    }
}
