/*
 * Holds a four-column table row (code, two integers, a label) and loads it by parsing text, by
 * copying another row, or through unload() from the row at the table cursor. Only the first three
 * columns come from the 4-byte row; the label comes from the cursor's first index string. The
 * field order in setValue(env, ...), getColumns() and toString() must keep the same column order.
 */
package com.ralmemex.domain;

public class StrIntIntStrRow extends DomainTable {

	DomainEnvironment _env = null;
	/**
	 * getColumns() fills this once and returns the same array after that.
	 */
	DomainVariable[] values = null;
	public DomainString shortCode;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainString indexLabel;

	public StrIntIntStrRow(DomainEnvironment env)
	{
		_env = env;
		shortCode = new DomainString();
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		indexLabel = new DomainString();
	}
	
	/**
	 * Used by getNewInstance(), which also needs the owning row array and this row's slot in it.
	 */
	public StrIntIntStrRow(DomainEnvironment env, StrIntIntStrRow[] DVA, int index)
	{
		_env = env;
		DVArray = DVA;
		DVIndex = index;
		shortCode = new DomainString();
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		indexLabel = new DomainString();
	}

	public void reset()
	{
		shortCode.reset();
		firstByte.reset();
		secondByte.reset();
		indexLabel.reset();
	}
	
	/**
	 * Quotes the two string columns; a shortCode of AB and a label of X give a result starting
	 * {"AB", and ending ,"X"}.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{");

		sb.append("\"").append(shortCode.toString()).append("\"");
		sb.append(",");

		sb.append(firstByte.toString());
		sb.append(",");

		sb.append(secondByte.toString());
		sb.append(",");

		sb.append("\"").append(indexLabel.toString()).append("\"");
		sb.append(",");

		
		// Removes the comma written after the last column.
		sb = sb.deleteCharAt(sb.length() - 1);
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Takes over the source's environment as well as its values, which go into this row's existing
	 * field objects.
	 */
	public StrIntIntStrRow setValue(StrIntIntStrRow source)
	{
		this._env = source._env;
		shortCode.setValue(source.shortCode);
		firstByte.setValue(source.firstByte);
		secondByte.setValue(source.secondByte);
		indexLabel.setValue(source.indexLabel);
		return this;
	}

	
	public DomainVariable setValue(DomainVariable source)
	{
		return setValue((StrIntIntStrRow) source);
	}

	/**
	 * The environment fills the fields in array order.
	 */
	public DomainVariable setValue(DomainEnvironment env, String s)
	{
		Object[] fields;
		
		fields = new Object[4];
		fields[0] = shortCode;
		fields[1] = firstByte;
		fields[2] = secondByte;
		fields[3] = indexLabel;

		env.setValueFromString(s, fields);
		return this;
	}

	public DomainVariable setValue(DomainEnvironment env, DomainString s)
	{
		Object[] fields;
		
		fields = new Object[4];
		fields[0] = shortCode;
		fields[1] = firstByte;
		fields[2] = secondByte;
		fields[3] = indexLabel;

		env.setValueFromString(s, fields);
		return this;
	}

	public DomainVariable copy()
	{
		return (new StrIntIntStrRow(_env)).setValue(this);
	}
	
	public DomainVariable getNewInstance(DomainVariable[] DVA, int index)
	{
		return (DomainVariable) (new StrIntIntStrRow(_env, (StrIntIntStrRow[]) DVA, index));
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

			values = new DomainVariable[4];
			values[i++] = shortCode;
			values[i++] = firstByte;
			values[i++] = secondByte;
			values[i++] = indexLabel;

		}
		return values;
	}
	
	/**
	 * Returns 42 with every field unchanged when the cursor has no current row, otherwise 0. The
	 * row bytes are a 2-byte space-padded code followed by two single-byte integers.
	 */
	public int unload()
	{
		if (!tblCursor.isPositioned())
			return 42;
		int idx = 0;
				
		int ptrValue = tblCursor.getRowPtr();
		int count;
		
		if (tblCursor.getMappedRowBuf() != null)
		{
			DomainByteArrayFileMap mfm = tblCursor.getMappedRowBuf();
			// trim trailing spaces
			for (count = 2; count > 0; count--)
			{
				// For A followed by a space count stops at 1; a code of two spaces becomes empty.
				if (mfm.getByte(ptrValue+count-1) != 32)
					break;
			}
			shortCode.setValue(mfm, ptrValue, count);
			ptrValue += 2;
		
			firstByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(mfm, ptrValue));
			ptrValue += 1;
		
			secondByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(mfm, ptrValue));
			ptrValue += 1;
		
			// The label is read from the cursor's index instead of the row bytes, so the pointer
			// does not move.
			indexLabel.setValue(tblCursor.getIndexString(idx++));
		
		}
		else
		{
			// Reads the same layout as the mapped branch above, so both must change together.
			byte[] buf = tblCursor.getUnmappedRowBuf();
			// trim trailing spaces
			for (count = 2; count > 0; count--)
			{
				if (buf[ptrValue+count-1] != 32)
					break;
			}
			shortCode.setValue(buf, ptrValue, count);
			ptrValue += 2;
		
			firstByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(buf, ptrValue));
			ptrValue += 1;
		
			secondByte.setValue(com.ralmemex.domain.table.TBLTable.getByte(buf, ptrValue));
			ptrValue += 1;
		
			indexLabel.setValue(tblCursor.getIndexString(idx++));
		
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
