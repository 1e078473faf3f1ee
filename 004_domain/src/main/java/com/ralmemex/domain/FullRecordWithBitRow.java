/*
 * Maps one fixed-width table row to seven domain fields: two texts, two single-byte numbers, two
 * integers and a bit-flag field. unload reads the row at the cursor position, using the mapped
 * buffer when the cursor has one and the plain byte array otherwise, and walks the same layout in
 * both branches. getColumns, toString, the string setters and unload all use the same field order,
 * so a layout change needs matching edits in each. copy and setValue(row) move values between
 * rows, and reset clears all seven fields.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class FullRecordWithBitRow extends DomainTable {
	/**
	 * Passed on by copy and getNewInstance; setValue(row) replaces it with the source row's
	 * environment.
	 */
	DomainEnvironment _env;
	public DomainString FirstText = new DomainString();
	public DomainString SecondText = new DomainString();
	public DomainInteger FirstByte = new DomainInteger();
	public DomainInteger SecondByte = new DomainInteger();
	//int
	public DomainInteger FirstInt = new DomainInteger();
	//int
	public DomainInteger SecondInt = new DomainInteger();
	
	public DomainBit BitFlags = new DomainBit(10);
	
	/**
	 * Built lazily by getColumns and then reused.
	 */
	DomainVariable[] values;
	
	public FullRecordWithBitRow(DomainEnvironment env)
	{
		_env = env;
	}
	
	/**
	 * Used by getNewInstance to tie the new row to a slot of a row array; the one-argument
	 * constructor leaves DVArray and DVIndex unset.
	 */
	public FullRecordWithBitRow(DomainEnvironment env, FullRecordWithBitRow[] array, int index)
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
		FirstInt.reset();
		SecondInt.reset();
		BitFlags.reset();
	}
	
	public String toString()
	{
		// Every field, the last included, is followed by a comma; deleteCharAt drops the final one
		// before the closing brace, so the result looks like {"AB","",1,2,300,400,…}.
		StringBuffer buffer = new StringBuffer().append("{");
		buffer.append("\"").append(FirstText.toString()).append("\"").append(",");
		buffer.append("\"").append(SecondText.toString()).append("\"").append(",");
		buffer.append(FirstByte.toString()).append(",");
		buffer.append(SecondByte.toString()).append(",");
		buffer.append(FirstInt.toString()).append(",");
		buffer.append(SecondInt.toString()).append(",");
		buffer.append(BitFlags.toString()).append(",");
		return buffer.deleteCharAt(buffer.length()-1).append("}").toString();
	}

	public FullRecordWithBitRow setValue(FullRecordWithBitRow row)
	{
		// The environment is copied as well, so afterwards this row uses the source row's
		// environment.
		_env = row._env;
		FirstText.setValue(row.FirstText);
		SecondText.setValue(row.SecondText);
		FirstByte.setValue(row.FirstByte);
		SecondByte.setValue(row.SecondByte);
		FirstInt.setValue(row.FirstInt);
		SecondInt.setValue(row.SecondInt);
		BitFlags.setValue(row.BitFlags);
		return this;
	}
	
	public DomainVariable setValue(DomainVariable var)
	{
		// Throws ClassCastException when var is not a FullRecordWithBitRow.
		return setValue((FullRecordWithBitRow)var);
	}
	
	public DomainVariable setValue(DomainEnvironment env, String strValue)
	{
		// The array order decides which part of strValue goes to which field, and it matches
		// getColumns.
		env.setValueFromString(strValue, new Object[]{FirstText,SecondText,FirstByte,SecondByte,FirstInt,SecondInt,BitFlags});
		return this;
	}
	
	public DomainVariable setValue(DomainEnvironment env, DomainString strValue)
	{
		env.setValueFromString(strValue, new Object[]{FirstText,SecondText,FirstByte,SecondByte,FirstInt,SecondInt,BitFlags});
		return this;
	}
	


	public DomainVariable copy() {
		// The copy has no array slot, because it is built with the one-argument constructor.
		return new FullRecordWithBitRow(_env).setValue(this);
	}

	public DomainVariable getNewInstance(DomainVariable[] array,int index) {
		return new FullRecordWithBitRow(_env, (FullRecordWithBitRow[])array, index);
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
			// Later calls return this same array, which holds the live field objects, so writes
			// through it change this row.
			values = new DomainVariable[] {FirstText,SecondText,FirstByte,SecondByte,FirstInt,SecondInt,BitFlags};
		}
		return values;
	}
	
	public int unload() {
		// On an unpositioned cursor nothing is read, the fields keep their old values and 42 is
		// returned instead of 0. tblCursor must be set, as it is used here without a null check.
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
			
			// A text field always occupies five bytes whatever its trimmed length.
			ptrPos += 5;
			intTemp1 = 5;
			while (intTemp1 > 0) {
				if (fmTemp.getByte(ptrPos + intTemp1 -1)!= ' ') {
					break;
				}
				intTemp1--;
			}
			this.SecondText.setValue(fmTemp, ptrPos, intTemp1);
			
			ptrPos += 5;
			this.FirstByte.setValue(TBLTable.getByte(fmTemp, ptrPos));
			ptrPos ++;
			
			this.SecondByte.setValue(TBLTable.getByte(fmTemp, ptrPos));
			ptrPos ++;
			
			
			// table flag 0x1000: integers are stored in 3 bytes instead of 4
			if((this.tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000){
				this.FirstInt.setValue(TBLTable.getMedium(fmTemp, ptrPos));
				ptrPos += 3;
			}else {
				this.FirstInt.setValue(TBLTable.getLong(fmTemp, ptrPos));
				ptrPos += 4;
			}
			if((this.tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000){
				this.SecondInt.setValue(TBLTable.getMedium(fmTemp, ptrPos));
				ptrPos += 3;
			}else {
				this.SecondInt.setValue(TBLTable.getLong(fmTemp, ptrPos));
				ptrPos += 4;
			}
			
			// The bit flags occupy the last two bytes of the row.
			this.BitFlags.setValue(fmTemp, ptrPos);
			ptrPos += 2;
			
		}else {
			// Same layout and trimming as the mapped branch, read from the cursor's plain byte
			// buffer.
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
			
			if((this.tblCursor.getTable().getTblFlags() & 0x1000)==0x1000) {
				this.FirstInt.setValue(TBLTable.getMedium(byteArr, ptrPos));
				ptrPos += 3;
			}else {
				this.FirstInt.setValue(TBLTable.getLong(byteArr, ptrPos));
				ptrPos += 4;
			}
			if((this.tblCursor.getTable().getTblFlags() & 0x1000)==0x1000) {
				this.SecondInt.setValue(TBLTable.getMedium(byteArr, ptrPos));
				ptrPos += 3;
			}else {
				this.SecondInt.setValue(TBLTable.getLong(byteArr, ptrPos));
				ptrPos += 4;
			}
			
			this.BitFlags.setValue(byteArr, ptrPos);
			ptrPos += 2;
			
			
		}
		// Reached only after a successful read, never on the unpositioned path.
		this.tblCursor.setFieldStatus();
		return 0;
	}
	
	public int count() {
		// With no cursor the count is 0 rather than an error.
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else {
			return 0;
		}
	}

}
