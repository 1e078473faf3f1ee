package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * DOMAIN Table object.
 *
 */   
public class StringIntRecord2 extends DomainTable
{
	/** domain environment reference */
	DomainEnvironment _env;

    DomainVariable[] values;
    
    /** Domain String [2]: Label */  
    public DomainString label;
  
    /** Domain Integer: Slot */  
    public DomainInteger slot;

	/******************** Constructors ********************/

    public StringIntRecord2(DomainEnvironment env)
    {
        _env = env;
        
        label = new DomainString();
        slot = new DomainInteger();
    }

    public StringIntRecord2(DomainEnvironment env, StringIntRecord2[] array, int index)
    {
        _env = env;

        this.DVArray = array;
        this.DVIndex = index;
        
        label = new DomainString();
        slot = new DomainInteger();
    }

    public void reset()
    {
        label.reset();
        slot.reset();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer().append("{"); 

        sb.append("\"").append(label.toString()).append("\"").append(",");
        sb.append(slot.toString()).append(",");
        
        // Removes the last comma, giving {"AB",5}.
        sb.deleteCharAt(sb.length()-1);
        sb.append("}"); 
        return sb.toString();
    }

    public StringIntRecord2 setValue(StringIntRecord2 record)
    {
    	
        /** domain environment reference */
    	_env = record._env;
    	
    	// The environment is taken from the source before the columns are copied.
    	label.setValue(record.label);
        
        slot.setValue(record.slot);
        
        return this;
    }

    public DomainVariable setValue(DomainVariable value)
    {
    	return setValue((StringIntRecord2) value);
    }

    public DomainVariable setValue(DomainEnvironment env, String str)
    {
    	// The values in the string are assigned to label and then slot, in that order.
    	env.setValueFromString(str, new Object [] 
            { label, slot });
    	
    	return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str)
    {
    	env.setValueFromString(str, new Object [] 
            { label, slot });
    	
    	return this;
    }
    
    public DomainVariable copy()
    {
        return new StringIntRecord2(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] dvArray, int dvIndex)
    {
        return new StringIntRecord2(_env, (StringIntRecord2[]) dvArray, dvIndex);
    }

    public int compareTo(Object obj)
    {
    	// this class cannot be compared
    	
    	return 0;
    }

    /**
     * Delegates to DomainTable.isTrue().
     *
     */
    @Override
    public boolean isTrue()
    {
    	return super.isTrue();
    }

    /**
     * Returns an array of all columns.
     *
     * This is cached after the first call.
     */
    public DomainVariable[] getColumns()
    {
        // The array is built once and refers to the live column objects.
        if (values == null) {
            values = new DomainVariable[2];
            values[0] = label;
            values[1] = slot;
        }
        return values;
    }


    /**
     * Unloads the values of the current row from the database table.
     * Returns 42 if the cursor is not positioned on a row.
     *
     */
    public int unload()
    {
        // Returns before reading when the cursor has no current row.
        if (!tblCursor.isPositioned()) {
            return 42;
        }
        
        int ptr = tblCursor.getRowPtr();
        
        // Both branches must decode the same layout from the two kinds of buffer.
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap mappedRowBuf = tblCursor.getMappedRowBuf();
            // length of the 2-byte field without trailing spaces
            int nLength;
            // Trims trailing spaces (32) from the 2-byte label: "Q " gives "Q", and two spaces
            // give an empty label.
            for (nLength = 2; nLength > 0 && mappedRowBuf.getByte(ptr + nLength - 1) == 32; nLength--) {}
            label.setValue(mappedRowBuf, ptr, nLength);
            ptr += 2;
            // Slot is a single byte, so the row is 2 + 1 = 3 bytes.
            slot.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
        } else {
            byte[] rowBuf = tblCursor.getUnmappedRowBuf();
            // length of the 2-byte field without trailing spaces
            int nLength;
            for (nLength = 2; nLength > 0 && rowBuf[ptr + nLength - 1] == 32; nLength--) {}
            label.setValue(rowBuf, ptr, nLength);
            ptr += 2;
            slot.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
        }
            
        tblCursor.setFieldStatus();

        return 0;
    }

    /**
     * Counts the number of rows in the current table.
     *
     */
    public int count()
    {
        // Returns 0 when no cursor is attached.
        if (tblCursor != null) return tblCursor.rowCount();
        
        return 0;
    }

}
