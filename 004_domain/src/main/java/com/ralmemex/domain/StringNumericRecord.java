/*
 * Holds one row of a four-column table (a 2-byte label, slot, channel and a description) as domain
 * variables, filled from the cursor's current row, from another record or from a string the
 * environment parses. unload decodes the label, slot and channel from fixed bytes at the cursor's
 * row pointer, trimming trailing spaces off the label. The description comes from the cursor's
 * index strings rather than the row bytes. toString, the string setters and getColumns all use the
 * order label, slot, channel, description.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * DOMAIN Table object.
 *
 */   
public class StringNumericRecord extends DomainTable
{
	/** domain environment reference */
	DomainEnvironment _env;

    /**
     * Lazily set by getColumns to the four field objects; since those objects are kept and not
     * replaced, the array tracks their current values.
     */
    DomainVariable[] values;
    
    /** Domain String [2]: Label */  
    public DomainString label;
  
    /** Domain Integer: Slot */  
    public DomainInteger slot;
  
    /** Domain Integer: Channel */  
    public DomainInteger channel;
  
    /** Domain String []: Description */  
    public DomainString description;

	/******************** Constructors ********************/

    public StringNumericRecord(DomainEnvironment env)
    {
        _env = env;
        
        label = new DomainString();
        slot = new DomainInteger();
        channel = new DomainInteger();
        // Neither string column is given a length here; the 2-byte width of the label comes only
        // from unload.
        description = new DomainString();
    }

    public StringNumericRecord(DomainEnvironment env, StringNumericRecord[] array, int index)
    {
        _env = env;

        this.DVArray = array;
        // The owning array and index are set only by this constructor, which getNewInstance uses.
        this.DVIndex = index;
        
        label = new DomainString();
        slot = new DomainInteger();
        channel = new DomainInteger();
        description = new DomainString();
    }

    public void reset()
    {
        label.reset();
        slot.reset();
        channel.reset();
        description.reset();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer().append("{"); 

        // Both string columns are quoted and the numbers are not, as in {"AB",3,1,"text"} after
        // the trailing comma is dropped.
        sb.append("\"").append(label.toString()).append("\"").append(",");
        sb.append(slot.toString()).append(",");
        sb.append(channel.toString()).append(",");
        sb.append("\"").append(description.toString()).append("\"").append(",");
        
        sb.deleteCharAt(sb.length()-1);
        sb.append("}"); 

        return sb.toString();
    }

    public StringNumericRecord setValue(StringNumericRecord record)
    {
    	
        /** domain environment reference */
    	_env = record._env;
    	
    	// Each column is copied in declared order into the existing field object, after the
    	// source's environment reference is taken over.
    	label.setValue(record.label);
        
        slot.setValue(record.slot);
        
        channel.setValue(record.channel);
        
        description.setValue(record.description);
        
        return this;
    }

    public DomainVariable setValue(DomainVariable value)
    {
    	// Passing another DomainVariable subtype makes this cast throw ClassCastException.
    	return setValue((StringNumericRecord) value);
    }

    public DomainVariable setValue(DomainEnvironment env, String str)
    {
    	// The parsed parts are assigned in this order, the same order getColumns returns.
    	env.setValueFromString(str, new Object [] 
            { label, slot, channel, description });
    	
    	return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str)
    {
    	env.setValueFromString(str, new Object [] 
            { label, slot, channel, description });
    	
    	return this;
    }
    
    public DomainVariable copy()
    {
        // The copy shares the environment but is built without an owning array or index.
        return new StringNumericRecord(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] dvArray, int dvIndex)
    {
        // The array has to be a StringNumericRecord[] at runtime or the cast fails.
        return new StringNumericRecord(_env, (StringNumericRecord[]) dvArray, dvIndex);
    }

    /**
     * Every comparison yields 0, so ordering treats all records as equal.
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
        // The column array is built once, so a new field also needs adding here, with the array
        // size raised.
        if (values == null) {
            values = new DomainVariable[4];
            values[0] = label;
            values[1] = slot;
            values[2] = channel;
            values[3] = description;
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
        // Nothing is loaded on this return, so the columns keep their earlier values.
        if (!tblCursor.isPositioned()) {
            return 42;
        }

        // Counts the cursor's index strings consumed so far; the description is the first such
        // column and therefore reads index 0.
        int nIndex = 0;
        // Fixed bytes are label 0 (2 bytes), slot 2 and channel 3; the description takes no space
        // in this fixed part.
        int ptr = tblCursor.getRowPtr();
        
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap mappedRowBuf = tblCursor.getMappedRowBuf();
            // length of the 2-byte field without trailing spaces
            int nLength;
            // Space is byte 32: "X " trims to length 1, "  " to 0, and "XY" stays 2.
            for (nLength = 2; nLength > 0 && mappedRowBuf.getByte(ptr + nLength - 1) == 32; nLength--) {}
            label.setValue(mappedRowBuf, ptr, nLength);
            ptr += 2;
            slot.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
            channel.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
            // The description comes from the cursor, not the buffer, so ptr is not advanced for
            // it.
            description.setValue(tblCursor.getIndexString( nIndex++ ));
        } else {
            byte[] rowBuf = tblCursor.getUnmappedRowBuf();
            // length of the 2-byte field without trailing spaces
            int nLength;
            for (nLength = 2; nLength > 0 && rowBuf[ptr + nLength - 1] == 32; nLength--) {}
            label.setValue(rowBuf, ptr, nLength);
            ptr += 2;
            slot.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
            channel.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
            // Same source as the mapped branch, so the description does not depend on the buffer
            // kind.
            description.setValue(tblCursor.getIndexString( nIndex++ ));
        }
            
        // Runs only after all four columns are set.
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
