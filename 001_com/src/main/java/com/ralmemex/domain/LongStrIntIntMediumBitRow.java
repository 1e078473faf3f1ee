/*
 * Holds one five-column table row (a string, two integers, a medium integer and a bit) and fills
 * it by parsing text, by copying another row, or through unload(), which decodes the row the table
 * cursor points at. unload() moves a pointer through the row bytes in column order, so its offsets
 * must keep the same column order as setValue(env, ...), getColumns() and toString(). The
 * inherited cursor must be positioned before unload() can load anything.
 */
package com.ralmemex.domain;

public class LongStrIntIntMediumBitRow extends DomainTable {

	DomainEnvironment _env = null;
	/**
	 * Built on the first getColumns() call and then reused, so every later call returns this same
	 * array of the same field objects.
	 */
	DomainVariable[] values = null;
	public DomainString longCode;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainInteger mediumNumber;
	public DomainBit flagBit;

	public LongStrIntIntMediumBitRow(DomainEnvironment env)
	{
		_env = env;
		longCode = new DomainString();
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		mediumNumber = new DomainInteger();
		flagBit = new DomainBit(1);
	}
	
	/**
	 * Used by getNewInstance(): it also records the owning row array and this row's slot in it,
	 * which the one-argument constructor leaves unset.
	 */
	public LongStrIntIntMediumBitRow(DomainEnvironment env, LongStrIntIntMediumBitRow[] DVA, int index)
	{
		_env = env;
		DVArray = DVA;
		DVIndex = index;
		longCode = new DomainString();
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		mediumNumber = new DomainInteger();
		flagBit = new DomainBit(1);
	}

	public void reset()
	{
		longCode.reset();
		firstByte.reset();
		secondByte.reset();
		mediumNumber.reset();
		flagBit.reset();
	}
	
	/**
	 * Lists the columns in order between braces, quoting only the string; a longCode of AB makes
	 * the result start with {"AB",.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{");

		sb.append("\"").append(longCode.toString()).append("\"");
		sb.append(",");

		sb.append(firstByte.toString());
		sb.append(",");

		sb.append(secondByte.toString());
		sb.append(",");

		sb.append(mediumNumber.toString());
		sb.append(",");

		sb.append(flagBit.toString());
		sb.append(",");

		
		// Each column appends a comma, so the last one is removed before the closing brace.
		sb = sb.deleteCharAt(sb.length() - 1);
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Writes into this row's existing field objects and takes over the source's environment, but
	 * leaves the owning array and slot as they were.
	 */
	public LongStrIntIntMediumBitRow setValue(LongStrIntIntMediumBitRow source)
	{
		this._env = source._env;
		longCode.setValue(source.longCode);
		firstByte.setValue(source.firstByte);
		secondByte.setValue(source.secondByte);
		mediumNumber.setValue(source.mediumNumber);
		flagBit.setValue(source.flagBit);
		return this;
	}

	
	public DomainVariable setValue(DomainVariable source)
	{
		return setValue((LongStrIntIntMediumBitRow) source);
	}

	/**
	 * The environment fills the fields in array order, which is the same column order used by
	 * getColumns().
	 */
	public DomainVariable setValue(DomainEnvironment env, String s)
	{
		Object[] fields;
		
		fields = new Object[5];
		fields[0] = longCode;
		fields[1] = firstByte;
		fields[2] = secondByte;
		fields[3] = mediumNumber;
		fields[4] = flagBit;

		env.setValueFromString(s, fields);
		return this;
	}

	public DomainVariable setValue(DomainEnvironment env, DomainString s)
	{
		Object[] fields;
		
		fields = new Object[5];
		fields[0] = longCode;
		fields[1] = firstByte;
		fields[2] = secondByte;
		fields[3] = mediumNumber;
		fields[4] = flagBit;

		env.setValueFromString(s, fields);
		return this;
	}

	public DomainVariable copy()
	{
		return (new LongStrIntIntMediumBitRow(_env)).setValue(this);
	}
	
	public DomainVariable getNewInstance(DomainVariable[] DVA, int index)
	{
		return (DomainVariable) (new LongStrIntIntMediumBitRow(_env, (LongStrIntIntMediumBitRow[]) DVA, index));
	}

	public int compareTo(Object o)
	{
		return 0;
	}
	
	public boolean isTrue()
	{
		return super.isTrue();
	}

	public DomainVariable[] getColumns()
	{
		if (values == null)
		{
			int i = 0;

			values = new DomainVariable[5];
			values[i++] = longCode;
			values[i++] = firstByte;
			values[i++] = secondByte;
			values[i++] = mediumNumber;
			values[i++] = flagBit;

		}
		return values;
	}
	
	/**
	 * Returns 42 and leaves every field unchanged when the cursor has no current row, otherwise 0.
	 * From the row pointer the layout is a 5-byte space-padded code, a byte, a byte, a 3- or
	 * 4-byte number and a bit byte, 11 or 12 bytes in all.
	 */
	public int unload()
	{
		if (!tblCursor.isPositioned())
			return 42;
				
		int ptrValue = tblCursor.getRowPtr();
		int count;
		
		// The memory-mapped view and the plain byte array branches read the same layout, so a
		// layout change must be made in both.
		if (tblCursor.getMappedRowBuf() != null)
		{
			DomainByteArrayFileMap mfm = tblCursor.getMappedRowBuf();
			// trim trailing spaces
			for (count = 5; count > 0; count--)
			{
				// Scans back from the field's last byte: for AB followed by three spaces count
				// stops at 2, and an all-space field ends at 0, giving an empty string.
				if (mfm.getByte(ptrValue+count-1) != 32)
					break;
			}
			longCode.setValue(mfm, ptrValue, count);
			ptrValue += 5;
		
			firstByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(mfm, ptrValue));
			ptrValue += 1;
		
			secondByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(mfm, ptrValue));
			ptrValue += 1;
		
			// the table flag selects 3-byte instead of 4-byte integers
			if ((tblCursor.getTable().getTblFlags() & 0x1000) == 4096)
			{
				// With flag 0x1000 set the bit column starts at offset 10 (5+1+1+3), otherwise at
				// 11.
				mediumNumber.setValue(com.ralmemex.domain.table.TBLTable.getMedium(mfm, ptrValue));
				ptrValue += 3;
			}
			else
			{
				mediumNumber.setValue(com.ralmemex.domain.table.TBLTable.getLong(mfm, ptrValue));
				ptrValue += 4;
			}
		
			flagBit.setValue(mfm, ptrValue);
			ptrValue += 1;
		
		}
		else
		{
			byte[] buf = tblCursor.getUnmappedRowBuf();
			// trim trailing spaces
			for (count = 5; count > 0; count--)
			{
				if (buf[ptrValue+count-1] != 32)
					break;
			}
			longCode.setValue(buf, ptrValue, count);
			ptrValue += 5;
		
			firstByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(buf, ptrValue));
			ptrValue += 1;
		
			secondByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(buf, ptrValue));
			ptrValue += 1;
		
			// the table flag selects 3-byte instead of 4-byte integers
			if ((tblCursor.getTable().getTblFlags() & 0x1000) == 4096)
			{
				mediumNumber.setValue(com.ralmemex.domain.table.TBLTable.getMedium(buf, ptrValue));
				ptrValue += 3;
			}
			else
			{
				mediumNumber.setValue(com.ralmemex.domain.table.TBLTable.getLong(buf, ptrValue));
				ptrValue += 4;
			}
		
			flagBit.setValue(buf, ptrValue);
			ptrValue += 1;
		
		}
		tblCursor.setFieldStatus();
		return 0;
	}

	/**
	 * Gives 0 when no cursor is attached.
	 */
	public int count()
	{
		int count = 0;
		
		if (tblCursor != null)
			count = tblCursor.rowCount();
		
		return(count);
	}
	
}
