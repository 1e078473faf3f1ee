/*
 * Maps one fixed-width six-byte row into three one-byte integers and a 22-bit flag field; unload
 * reads it from the cursor's mapped buffer or plain byte array. reset, toString, copying, parsing
 * and getColumns all use the fields in the same order, so a layout change has to be made in each
 * of them. count reports the cursor's row count, or 0 without a cursor.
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
 * <tr><td>BIT (22)</td><td>3</td></tr>
 * </tbody>
 * </table> 
 */
public class ThreeIntBitTable extends DomainTable
{  
  DomainVariable[] values;
  DomainEnvironment _env;
   
  public DomainInteger primary;
  public DomainInteger secondary;
  public DomainInteger tertiary;
  public DomainBit flags;

  
  public ThreeIntBitTable(DomainEnvironment env) 
  {
    _env = env;
    primary = new DomainInteger();
    secondary = new DomainInteger();
    tertiary = new DomainInteger();
    // The bit field is 22 bits wide, which the row stores in 3 bytes since 22 bits round up to 24.
    flags = new DomainBit(22);
  }
  
  public ThreeIntBitTable(DomainEnvironment env, ThreeIntBitTable[] dv, int index) 
  {
    _env = env;

    DVArray = dv;
    DVIndex = index;
    primary = new DomainInteger();
    secondary = new DomainInteger();
    tertiary = new DomainInteger();
    flags = new DomainBit(22);
  }
  
  @Override
  public void reset()
  {
    primary.reset();
    secondary.reset();
    tertiary.reset();
    flags.reset();
  }
  
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("{");
    buf.append(primary.toString()).append(",");
    buf.append(secondary.toString()).append(",");
    buf.append(tertiary.toString()).append(",");
    buf.append(flags.toString()).append(",");
    buf.deleteCharAt(buf.length()-1);
    buf.append("}");
    return buf.toString();
  }
  
  @Override
  public int compareTo(Object obj)
  {
    return 0;
  }

  public ThreeIntBitTable setValue(ThreeIntBitTable dv)
  {
    // Values are copied into the existing field objects, leaving DVArray and DVIndex untouched and
    // the cached column array valid.
    _env = dv._env;
    primary.setValue(dv.primary);
    secondary.setValue(dv.secondary);
    tertiary.setValue(dv.tertiary);
    flags.setValue(dv.flags);
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((ThreeIntBitTable)dv);
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, String s)
  {
    // The parse order primary, secondary, tertiary, flags matches the column order of getColumns.
    env.setValueFromString(s, new Object[] {primary, secondary, tertiary, flags});
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString ds)
  {
    env.setValueFromString(ds, new Object[] {primary, secondary, tertiary, flags});
    return this;
  }
  
  @Override
  public DomainVariable copy()
  {
    return (new ThreeIntBitTable(_env)).setValue(this);
  }
  
  @Override
  public boolean isTrue()
  {
    return super.isTrue();
  }
  
  @Override
  public DomainVariable getNewInstance(DomainVariable[] dv , int index)
  {
    return new ThreeIntBitTable(_env, (ThreeIntBitTable[])dv , index);
  } 
  
  @Override
  public DomainVariable[] getColumns()
  {
        if (values == null){
            values = new DomainVariable[4];
            values[0] = primary;
            values[1] = secondary;
            values[2] = tertiary;
            values[3] = flags;
        }
        return values;
  } 
    @Override
    public int unload()
    {
        byte[] localBuf;
        // Returns 42 and leaves all fields as they were when the cursor has no current row.
        if (!tblCursor.isPositioned())
            return 42;
        int ptr = tblCursor.getRowPtr();
        if (tblCursor.getMappedRowBuf() != null){
            DomainByteArrayFileMap b = tblCursor.getMappedRowBuf();
            // Offsets from the row start are 0, 1 and 2 for the integers and 3 for the flags. A
            // row at pointer 12 therefore holds its flags in bytes 15 to 17.
            primary.setValue(TBLTable.getByte(b, ptr));
            ptr++;
            secondary.setValue(TBLTable.getByte(b, ptr));
            ptr++;
            tertiary.setValue(TBLTable.getByte(b, ptr));
            ptr++;
            // flags reads from ptr itself; the pointer then skips the 3 bytes the layout gives the
            // bits.
            flags.setValue(b, ptr);
            ptr += 3;

        }else{
            localBuf = tblCursor.getUnmappedRowBuf();
            primary.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            secondary.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            tertiary.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            // Same offsets as the mapped branch, read from the unmapped row array.
            flags.setValue(localBuf, ptr);
            ptr += 3;
        }
        // Called once on either path, after every field is set.
        tblCursor.setFieldStatus();
        return 0;
    }
   
    public int count()
    {
        if (tblCursor != null){
            return (tblCursor.rowCount());
        }
        return 0; 
    }
}
