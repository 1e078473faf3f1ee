/*
 * Holds one row of a four-column table (row id, slot, channel and a 23-bit flag set) as domain
 * variables, filled from the cursor's current row bytes, from another record, or from a string the
 * environment parses. unload reads the fixed-width row at the cursor's row pointer, from the
 * mapped buffer when the cursor has one and from the plain byte array otherwise, then sets the
 * cursor's field status. toString, both string setters and getColumns use the same column order:
 * row id, slot, channel, bitmask. Records built through getNewInstance also keep their owning
 * array and index in the inherited DVArray and DVIndex fields.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * DOMAIN Table object.
 *
 */   
public class NumericBitRecord extends DomainTable
{
	/** domain environment reference */
	DomainEnvironment _env;

    /**
     * Built lazily by getColumns. It stays null until the first call and then holds the column
     * objects themselves, which setValue and reset call into rather than replace, so the cached
     * array shows later values.
     */
    DomainVariable[] values;
    
    /** Domain Integer: Row ID */  
    public DomainInteger rowId;
  
    /** Domain Integer: Slot */  
    public DomainInteger slot;
  
    /** Domain Integer: Channel */  
    public DomainInteger channel;
  
    /** Domain Bitmask: Flags 23 */  
    public DomainBit bitmask23;

	/******************** Constructors ********************/

    public NumericBitRecord(DomainEnvironment env)
    {
        _env = env;
        
        rowId = new DomainInteger();
        slot = new DomainInteger();
        channel = new DomainInteger();
        // A 23-bit set fits in the 3 bytes that unload steps over for this column.
        bitmask23 = new DomainBit(23);
    }

    public NumericBitRecord(DomainEnvironment env, NumericBitRecord[] array, int index)
    {
        _env = env;

        // Storing the owning array and position is the only thing this constructor adds over the
        // one-argument form, and getNewInstance relies on it.
        this.DVArray = array;
        this.DVIndex = index;
        
        rowId = new DomainInteger();
        slot = new DomainInteger();
        channel = new DomainInteger();
        bitmask23 = new DomainBit(23);
    }

    public void reset()
    {
        rowId.reset();
        slot.reset();
        channel.reset();
        bitmask23.reset();
    }

    @Override
    public String toString()
    {
        // Each column is appended with a trailing comma and the last comma is deleted afterwards,
        // so four columns give three separators, as in {7,2,1,bits}.
        StringBuffer sb = new StringBuffer().append("{"); 

        sb.append(rowId.toString()).append(",");
        sb.append(slot.toString()).append(",");
        sb.append(channel.toString()).append(",");
        sb.append(bitmask23.toString()).append(",");
        
        sb.deleteCharAt(sb.length()-1);
        sb.append("}"); 
        return sb.toString();
    }

    public NumericBitRecord setValue(NumericBitRecord record)
    {
    	
        /** domain environment reference */
    	_env = record._env;
    	
    	// Columns are copied one by one into the existing field objects, after the source's
    	// environment reference has been taken over.
    	rowId.setValue(record.rowId);
        
        slot.setValue(record.slot);
        
        channel.setValue(record.channel);
        
        bitmask23.setValue(record.bitmask23);
        
        return this;
    }

    public DomainVariable setValue(DomainVariable value)
    {
    	// Passing any other DomainVariable subtype makes this cast throw ClassCastException.
    	return setValue((NumericBitRecord) value);
    }

    public DomainVariable setValue(DomainEnvironment env, String str)
    {
    	// The array gives the order in which parsed parts go to columns, the same order getColumns
    	// and toString use.
    	env.setValueFromString(str, new Object [] 
            { rowId, slot, channel, bitmask23 });
    	
    	return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str)
    {
    	env.setValueFromString(str, new Object [] 
            { rowId, slot, channel, bitmask23 });
    	
    	return this;
    }
    
    public DomainVariable copy()
    {
        // The copy shares this record's environment but is made with the one-argument constructor,
        // so it is given no owning array or index here.
        return new NumericBitRecord(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] dvArray, int dvIndex)
    {
        // The caller's array has to be a NumericBitRecord[] at runtime or the cast throws.
        return new NumericBitRecord(_env, (NumericBitRecord[]) dvArray, dvIndex);
    }

    /**
     * Every call returns 0, so sorting or ordered collections treat any two records as equal.
     */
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
        if (values == null) {
            values = new DomainVariable[4];
            values[0] = rowId;
            values[1] = slot;
            values[2] = channel;
            values[3] = bitmask23;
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
        // On this early return no column is touched, so each keeps the value it held before.
        if (!tblCursor.isPositioned()) {
            return 42;
        }
        
        // Offsets relative to the row start are rowId 0 (4 bytes), slot 4, channel 5, bitmask 6 (3
        // bytes), 9 bytes in all; a row starting at 90 has channel at 95.
        int ptr = tblCursor.getRowPtr();
        
        // Both branches decode the identical layout and differ only in buffer type, so a layout
        // change has to be made in both.
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap mappedRowBuf = tblCursor.getMappedRowBuf();
            rowId.setValue(TBLTable.getLong(mappedRowBuf, ptr));
            ptr += 4;
            slot.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
            channel.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
            bitmask23.setValue(mappedRowBuf, ptr);
            ptr += 3;       // 3 bytes fixed
        } else {
            byte[] rowBuf = tblCursor.getUnmappedRowBuf();
            rowId.setValue(TBLTable.getLong(rowBuf, ptr));
            ptr += 4;
            slot.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
            channel.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
            bitmask23.setValue(rowBuf, ptr);
            ptr += 3;       // 3 bytes fixed
        }
            
        // Runs once per row, only after every column has been loaded.
        tblCursor.setFieldStatus();

        return 0;
    }

    /**
     * Counts the number of rows in the current table.
     *
     */
    public int count()
    {
        // With no cursor the result is 0 rather than an exception.
        if (tblCursor != null) return tblCursor.rowCount();
        
        return 0;
    }

}
