/*
 * Maps one fixed-width, 12-byte table row to two texts and two single-byte numbers. unload reads
 * the row at the cursor position from the mapped buffer when there is one and from the plain byte
 * array otherwise, using the same layout in both. getColumns, toString, the string setters and
 * unload all keep one field order, and copy and setValue(row) move values from row to row.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class TextByteRow extends DomainTable {
	/**
	 * Passed on by copy and getNewInstance and replaced by setValue(row).
	 */
	DomainEnvironment _env;
	public DomainString FirstText = new DomainString();
	public DomainString SecondText = new DomainString();
	public DomainInteger FirstByte = new DomainInteger();
	public DomainInteger SecondByte = new DomainInteger();
	
	DomainVariable[] values;
	
	public TextByteRow(DomainEnvironment env)
	{
		_env = env;
	}
	
	/**
	 * Used by getNewInstance to record the array and index for the new row.
	 */
	public TextByteRow(DomainEnvironment env, TextByteRow[] array, int index)
	{
		DVArray = array;
		DVIndex = index;
		_env = env;
	}
	
	public void reset()
	{
		FirstText.reset();
		SecondText.reset();
		FirstByte.reset();
		SecondByte.reset();
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer().append("{");
		buffer.append("\"").append(FirstText.toString()).append("\"").append(",");
		buffer.append("\"").append(SecondText.toString()).append("\"").append(",");
		buffer.append(FirstByte.toString()).append(",");
		buffer.append(SecondByte.toString()).append(",");
		// Removes the comma after the last field, so the result reads like {"AB","CD",1,2}.
		return buffer.deleteCharAt(buffer.length()-1).append("}").toString();
	}

	public TextByteRow setValue(TextByteRow row)
	{
		_env = row._env;
		FirstText.setValue(row.FirstText);
		SecondText.setValue(row.SecondText);
		FirstByte.setValue(row.FirstByte);
		SecondByte.setValue(row.SecondByte);
		return this;
	}
	
	public DomainVariable setValue(DomainVariable var)
	{
		// Throws ClassCastException when var is not a TextByteRow.
		return setValue((TextByteRow)var);
	}
	
	public DomainVariable setValue(DomainEnvironment env, String strValue)
	{
		// Field order must match getColumns and the layout in unload.
		env.setValueFromString(strValue, new Object[]{FirstText,SecondText,FirstByte,SecondByte});
		return this;
	}
	
	public DomainVariable setValue(DomainEnvironment env, DomainString strValue)
	{
		env.setValueFromString(strValue, new Object[]{FirstText,SecondText,FirstByte,SecondByte});
		return this;
	}
	


	public DomainVariable copy() {
		return new TextByteRow(_env).setValue(this);
	}

	public DomainVariable getNewInstance(DomainVariable[] array,int index) {
		return new TextByteRow(_env, (TextByteRow[])array, index);
	}
	
	public int compareTo(Object o) {
		return 0;
	}
	
	public boolean isTrue()
	{
		return super.isTrue();
	}
	
	public DomainVariable[] getColumns() {
		if(values == null) {
			// Built on first call; it holds the live fields, so writes through it change this row.
			values = new DomainVariable[] {FirstText,SecondText,FirstByte,SecondByte};
		}
		return values;
	}
	
	

	public int unload() {
		// Returns 42 without reading when the cursor is not positioned; tblCursor must be set.
		if (!this.tblCursor.isPositioned()) {
			return 42;
		}
		int ptrPos;
		ptrPos = this.tblCursor.getRowPtr();
		
		if(this.tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap fmTemp = this.tblCursor.getMappedRowBuf();
			// length of the text without trailing blanks
			int intTemp1 = 5;
			while (intTemp1 > 0) {
				if (fmTemp.getByte(ptrPos + intTemp1 -1)!= ' ') {
					break;
				}
				intTemp1--;
			}
			this.FirstText.setValue(fmTemp, ptrPos, intTemp1);
			
			ptrPos += 5;
			intTemp1 = 5;
			while (intTemp1 > 0) {
				if (fmTemp.getByte(ptrPos + intTemp1 -1)!= ' ') {
					break;
				}
				intTemp1--;
			}
			this.SecondText.setValue(fmTemp, ptrPos, intTemp1);
			
			// Each text is five bytes wide, so the first byte number sits at offset 10 and the
			// second at 11.
			ptrPos += 5;
			this.FirstByte.setValue(TBLTable.getByte(fmTemp, ptrPos));
			ptrPos ++;
			
			this.SecondByte.setValue(TBLTable.getByte(fmTemp, ptrPos));
			ptrPos ++;
			
		}else {
			// Same layout and trimming as the mapped branch, read from the cursor's byte array.
			byte[] byteArr = this.tblCursor.getUnmappedRowBuf();
			// length of the text without trailing blanks
			int intTemp1 = 5;
			while (intTemp1 > 0) {
				if (byteArr[ptrPos + intTemp1 -1] != ' ') {
					break;
				}
				intTemp1--;
			}
			this.FirstText.setValue(byteArr, ptrPos, intTemp1);
			ptrPos += 5;
			
			intTemp1 = 5;
			while (intTemp1 > 0) {
				if (byteArr[ptrPos + intTemp1 -1] != ' ') {
					break;
				}
				intTemp1--;
			}
			this.SecondText.setValue(byteArr, ptrPos, intTemp1);
			ptrPos += 5;
			
			this.FirstByte.setValue(TBLTable.getByte(byteArr, ptrPos));
			ptrPos ++;
			
			this.SecondByte.setValue(TBLTable.getByte(byteArr, ptrPos));
			ptrPos ++;
			
			
			
			
		}
		// Reached only after the four fields have been read.
		this.tblCursor.setFieldStatus();
		return 0;
	}
	
	public int count() {
		// Without a cursor the count is 0.
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else {
			return 0;
		}
	}

}
