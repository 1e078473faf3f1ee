/*
 * Maps one fixed-width row of a table into four typed fields: a one-byte integer, two four-byte
 * dates and an eight-byte string, 17 bytes in all. unload reads the row at the cursor's current
 * pointer, from either a mapped buffer or a plain byte array, and fills the fields. The other
 * methods copy, reset, print and parse those same fields in the same order as the tuple types.
 * count reports the cursor's row count.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * A table whose rows are laid out as
 * <table>
 * <thead><tr><th>TYPE</th><th>LEN</th></tr></thead>
 * <tbody>
 * <tr><td>INTEGER</td><td>1</td></tr>
 * <tr><td>DATE</td><td>4</td></tr>
 * <tr><td>DATE</td><td>4</td></tr>
 * <tr><td>STRING</td><td>8</td></tr>
 * </tbody>
 * </table> 
 */
public class IntDateDateStringTable extends DomainTable
{  
  DomainVariable[] values;
  DomainEnvironment _env;
   
  public DomainInteger code;
  public DomainDate startDate;
  public DomainDate endDate;
  public DomainString label;

  
  public IntDateDateStringTable(DomainEnvironment env) 
  {
    _env = env;
    code = new DomainInteger();
    startDate = new DomainDate();
    endDate = new DomainDate();
    label = new DomainString();
  }
  
  public IntDateDateStringTable(DomainEnvironment env, IntDateDateStringTable[] dv, int index) 
  {
    _env = env;

    DVArray = dv;
    DVIndex = index;
    code = new DomainInteger();
    startDate = new DomainDate();
    endDate = new DomainDate();
    label = new DomainString();
  }
  
  @Override
  public void reset()
  {
    code.reset();
    startDate.reset();
    endDate.reset();
    label.reset();
  }
  
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("{");
    buf.append(code.toString()).append(",");
    buf.append(startDate.toString()).append(",");
    buf.append(endDate.toString()).append(",");
    // Only the label is quoted, so with code 1 and label X the output starts {1, and ends ,"X"}.
    buf.append("\"").append(label.toString()).append("\"").append(",");
    buf.deleteCharAt(buf.length()-1);
    buf.append("}");
    return buf.toString();
  }
  
  @Override
  public int compareTo(Object obj)
  {
    return 0;
  }

  public IntDateDateStringTable setValue(IntDateDateStringTable dv)
  {
    _env = dv._env;
    code.setValue(dv.code);
    startDate.setValue(dv.startDate);
    endDate.setValue(dv.endDate);
    label.setValue(dv.label);
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainVariable dv)
  {
    return setValue((IntDateDateStringTable)dv);
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, String s)
  {
    env.setValueFromString(s, new Object[] {code, startDate, endDate, label});
    return this;
  }
  
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString ds)
  {
    env.setValueFromString(ds, new Object[] {code, startDate, endDate, label});
    return this;
  }
  
  @Override
  public DomainVariable copy()
  {
    return (new IntDateDateStringTable(_env)).setValue(this);
  }
  
  @Override
  public boolean isTrue()
  {
    // Truth is left to DomainTable rather than fixed to false as in the tuple types.
    return super.isTrue();
  }
  
  @Override
  public DomainVariable getNewInstance(DomainVariable[] dv , int index)
  {
    return new IntDateDateStringTable(_env, (IntDateDateStringTable[])dv , index);
  } 
  
  @Override
  public DomainVariable[] getColumns()
  {
        if (values == null){
            values = new DomainVariable[4];
            values[0] = code;
            values[1] = startDate;
            values[2] = endDate;
            values[3] = label;
        }
        return values;
  } 
    @Override
    public int unload()
    {
        byte[] localBuf;
        // With no current row, 42 is returned and no field is changed.
        if (!tblCursor.isPositioned())
            return 42;
        // ptr is the byte offset of the row start; each field read advances it by that field's
        // width from the layout.
        int ptr = tblCursor.getRowPtr();
        // A mapped buffer takes precedence; the plain byte array is used only when no mapped
        // buffer is present. Both branches read the same layout.
        if (tblCursor.getMappedRowBuf() != null){
            DomainByteArrayFileMap b = tblCursor.getMappedRowBuf();
            code.setValue(TBLTable.getByte(b, ptr));
            ptr++;
            startDate.setValue(TBLTable.getLong(b, ptr));
            ptr += 4;
            endDate.setValue(TBLTable.getLong(b, ptr));
            ptr += 4;
            // strip trailing blanks from the fixed-width string
            int size = 8;
            // Size counts down from 8 while the last kept byte is a space (32). Label bytes AB
            // plus six spaces give size 2, and all spaces give size 0, an empty label.
            while (size>0 && b.getByte(ptr + size - 1)==32)
                size--;
            label.setValue(b, ptr, size);
            ptr += 8;

        }else{
            localBuf = tblCursor.getUnmappedRowBuf();
            code.setValue(TBLTable.getByte(localBuf, ptr));
            ptr++;
            startDate.setValue(TBLTable.getLong(localBuf, ptr));
            ptr += 4;
            endDate.setValue(TBLTable.getLong(localBuf, ptr));
            ptr += 4;
            int size = 8;
            while (size>0 && localBuf[ptr + size - 1]==32)
                size--;
            label.setValue(localBuf, ptr, size);
            ptr += 8;
        }
        // Runs on both paths, only after all four fields are loaded.
        tblCursor.setFieldStatus();
        return 0;
    }
   
    public int count()
    {
        // With no cursor attached the table reports 0 rows instead of failing.
        if (tblCursor != null){
            return (tblCursor.rowCount());
        }
        return 0; 
    }
}
