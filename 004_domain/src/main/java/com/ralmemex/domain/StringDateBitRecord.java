/*
 * Holds one row of a five-column table (a 2-byte label, slot, channel, timestamp and a 6-bit flag
 * set) as domain variables, filled from the cursor's current row, another record or a string the
 * environment parses. unload walks a fixed 9-byte row from the cursor's row pointer, trims
 * trailing spaces off the label, and reads from the mapped buffer when present, otherwise from the
 * plain byte array. toString, the string setters and getColumns share the column order label,
 * slot, channel, timestamp, flags. Records made through getNewInstance remember their owning array
 * and index.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * DOMAIN Table object.
 *
 */   
public class StringDateBitRecord extends DomainTable
{
	/** domain environment reference */
	DomainEnvironment _env;

    /**
     * Filled on the first getColumns call and reused after that. It holds the field objects, not
     * snapshots, so values loaded later are visible through it.
     */
    DomainVariable[] values;
    
    /** Domain String [2]: Label */  
    public DomainString label;
  
    /** Domain Integer: Slot */  
    public DomainInteger slot;
  
    /** Domain Integer: Channel */  
    public DomainInteger channel;
  
    /** Domain Date: Timestamp */  
    public DomainDate timestamp;
  
    /** Domain Bitmask: Flags 6 */  
    public DomainBit flags6;

	/******************** Constructors ********************/

    public StringDateBitRecord(DomainEnvironment env)
    {
        _env = env;
        
        label = new DomainString();
        slot = new DomainInteger();
        channel = new DomainInteger();
        timestamp = new DomainDate();
        // Six bits fit in the single byte that unload reserves for this column.
        flags6 = new DomainBit(6);
    }

    public StringDateBitRecord(DomainEnvironment env, StringDateBitRecord[] array, int index)
    {
        _env = env;

        // Links the record to its slot in the owning array, which is what separates this
        // constructor from the one-argument one.
        this.DVArray = array;
        this.DVIndex = index;
        
        label = new DomainString();
        slot = new DomainInteger();
        channel = new DomainInteger();
        timestamp = new DomainDate();
        flags6 = new DomainBit(6);
    }

    public void reset()
    {
        label.reset();
        slot.reset();
        channel.reset();
        timestamp.reset();
        flags6.reset();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer().append("{"); 

        // The label is wrapped in quotes and the numeric columns are not, giving for example
        // {"AB",3,1,date,bits} once the final comma is removed.
        sb.append("\"").append(label.toString()).append("\"").append(",");
        sb.append(slot.toString()).append(",");
        sb.append(channel.toString()).append(",");
        sb.append(timestamp.toString()).append(",");
        sb.append(flags6.toString()).append(",");
        
        sb.deleteCharAt(sb.length()-1);
        sb.append("}"); 
        return sb.toString();
    }

    public StringDateBitRecord setValue(StringDateBitRecord record)
    {
    	
        /** domain environment reference */
    	_env = record._env;
    	
    	// Each column is copied into the existing field object in declared order, right after the
    	// environment reference is taken from the source.
    	label.setValue(record.label);
        
        slot.setValue(record.slot);
        
        channel.setValue(record.channel);
        
        timestamp.setValue(record.timestamp);
        
        flags6.setValue(record.flags6);
        
        return this;
    }

    public DomainVariable setValue(DomainVariable value)
    {
    	// A value of any other runtime type makes this cast throw ClassCastException.
    	return setValue((StringDateBitRecord) value);
    }

    public DomainVariable setValue(DomainEnvironment env, String str)
    {
    	// This column order decides which parsed part lands in which field, and it matches
    	// getColumns.
    	env.setValueFromString(str, new Object [] 
            { label, slot, channel, timestamp, flags6 });
    	
    	return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString str)
    {
    	env.setValueFromString(str, new Object [] 
            { label, slot, channel, timestamp, flags6 });
    	
    	return this;
    }
    
    public DomainVariable copy()
    {
        // A fresh record on the same environment receives every column value, but it has no owning
        // array set by this path.
        return new StringDateBitRecord(_env).setValue(this);
    }

    public DomainVariable getNewInstance(DomainVariable[] dvArray, int dvIndex)
    {
        // The array passed in has to be a StringDateBitRecord[] at runtime for the cast to
        // succeed.
        return new StringDateBitRecord(_env, (StringDateBitRecord[]) dvArray, dvIndex);
    }

    /**
     * Returning 0 unconditionally makes every pair of records compare as equal in sorts.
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
        // The cache is built once, so its size and order have to be kept in step with the fields
        // if a column is added.
        if (values == null) {
            values = new DomainVariable[5];
            values[0] = label;
            values[1] = slot;
            values[2] = channel;
            values[3] = timestamp;
            values[4] = flags6;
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
        // No column is changed when the cursor is off a row; previous values remain.
        if (!tblCursor.isPositioned()) {
            return 42;
        }
        
        // Relative offsets are label 0 (2 bytes), slot 2, channel 3, timestamp 4 (4 bytes), flags
        // 8 (1 byte), 9 bytes per row.
        int ptr = tblCursor.getRowPtr();
        
        if (tblCursor.getMappedRowBuf() != null) {
            DomainByteArrayFileMap mappedRowBuf = tblCursor.getMappedRowBuf();
            // length of the 2-byte field without trailing spaces
            int nLength;
            // Byte 32 is the space character, and the scan stops at the first non-space from the
            // right: "A " gives 1, "  " gives 0 (an empty label), " A" keeps 2.
            for (nLength = 2; nLength > 0 && mappedRowBuf.getByte(ptr + nLength - 1) == 32; nLength--) {}
            label.setValue(mappedRowBuf, ptr, nLength);
            ptr += 2;
            slot.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
            channel.setValue(TBLTable.getByte(mappedRowBuf, ptr));
            ptr += 1;
            // The timestamp is decoded with the same reader as a 4-byte integer, which is why the
            // offset advances by 4.
            timestamp.setValue(TBLTable.getLong(mappedRowBuf, ptr));
            ptr += 4;
            flags6.setValue(mappedRowBuf, ptr);
            ptr += 1;       // 1 byte fixed
        } else {
            byte[] rowBuf = tblCursor.getUnmappedRowBuf();
            // length of the 2-byte field without trailing spaces
            int nLength;
            // Identical trimming on the plain array, so both buffer kinds yield the same label for
            // the same bytes.
            for (nLength = 2; nLength > 0 && rowBuf[ptr + nLength - 1] == 32; nLength--) {}
            label.setValue(rowBuf, ptr, nLength);
            ptr += 2;
            slot.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
            channel.setValue(TBLTable.getByte(rowBuf, ptr));
            ptr += 1;
            timestamp.setValue(TBLTable.getLong(rowBuf, ptr));
            ptr += 4;
            flags6.setValue(rowBuf, ptr);
            ptr += 1;       // 1 byte fixed
        }
            
        // Called only after all five columns are filled.
        tblCursor.setFieldStatus();

        return 0;
    }

    /**
     * Counts the number of rows in the current table.
     *
     */
    public int count()
    {
        // A record with no cursor reports 0 rows.
        if (tblCursor != null) return tblCursor.rowCount();
        
        return 0;
    }

}
