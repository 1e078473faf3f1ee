/*
 * Holds one table row as an integer id, two five-byte text codes, two one-byte flags, a four-byte
 * amount and a date, filled by unload from the cursor's current row. unload reads the mapped file
 * buffer when present and the plain byte array otherwise, trimming trailing spaces from each code,
 * and then calls setFieldStatus on the cursor. Column objects are created in the constructors and
 * afterwards updated only in place. The array cached by getColumns therefore always refers to the
 * live values.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class TwoTextDateRowTable extends DomainTable {
	DomainEnvironment _env=null;
	DomainVariable[] values = null;
	public DomainInteger rowId=null;
	public DomainString firstCode=null;
	public DomainString secondCode=null;
	public DomainInteger firstFlag=null;
	public DomainInteger secondFlag=null;
	public DomainInteger amount=null;
	public DomainDate date = null; 
	
	public TwoTextDateRowTable(DomainEnvironment p_env)
	{
		this._env=p_env;
		this.rowId = new DomainInteger();
		this.firstCode = new DomainString();
		this.secondCode = new DomainString();
		this.firstFlag = new DomainInteger();
		this.secondFlag = new DomainInteger();
		this.amount = new DomainInteger();
		this.date = new DomainDate();
	}
	public TwoTextDateRowTable(DomainEnvironment p_env, TwoTextDateRowTable[] p_array, int p_index)
	{
		this._env=p_env;
		// Records the owning array and slot in the inherited DVArray and DVIndex fields.
		this.DVArray = p_array;
		this.DVIndex = p_index;
		this.rowId = new DomainInteger();
		this.firstCode = new DomainString();
		this.secondCode = new DomainString();
		this.firstFlag = new DomainInteger();
		this.secondFlag = new DomainInteger();
		this.amount = new DomainInteger();
		this.date = new DomainDate();
	}
	
		
	@Override
	public void reset() {
		this.rowId.reset();
		this.firstCode.reset();
		this.secondCode.reset();
		this.firstFlag.reset();
		this.secondFlag.reset();
		this.amount.reset();
		this.date.reset();
	}
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(this.rowId.toString()).append(",");
		// Both text columns are quoted, giving {id,"code","code",flag,flag,amount,date}; the
		// trailing comma is deleted below.
		sb.append("\"").append(this.firstCode.toString()).append("\"").append(",");
		sb.append("\"").append(this.secondCode.toString()).append("\"").append(",");
		
		sb.append(this.firstFlag.toString()).append(",");
		sb.append(this.secondFlag.toString()).append(",");
		
		sb.append(this.amount.toString()).append(",");
		sb.append(this.date.toString()).append(",");
		
		sb.deleteCharAt(sb.length()-1);
		sb.append("}");
		return sb.toString();
	}
	@Override
	public int compareTo(Object value) {
		return 0;
	}
	
	/**
	 * Updates the existing column objects rather than replacing them, keeping the getColumns array
	 * valid.
	 */
	public TwoTextDateRowTable  setValue(TwoTextDateRowTable p_value) {
		this._env = p_value._env;
		this.rowId.setValue(p_value.rowId);
		this.firstCode.setValue(p_value.firstCode);
		this.secondCode.setValue(p_value.secondCode);
		this.firstFlag.setValue(p_value.firstFlag);
		this.secondFlag.setValue(p_value.secondFlag);
		this.amount.setValue(p_value.amount);
		this.date.setValue(p_value.date);
		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable p_var) {
		// Throws ClassCastException when p_var is not a TwoTextDateRowTable.
		return setValue((TwoTextDateRowTable)p_var);
	}
	
	@Override
	public DomainVariable setValue(DomainEnvironment p_env, String p_str) {
		// The seven targets follow the getColumns order, with the date last.
		p_env.setValueFromString(p_str, new Object[]{this.rowId, this.firstCode, this.secondCode, this.firstFlag,
				this.secondFlag, this.amount, this.date});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment p_env, DomainString p_str) {
		p_env.setValueFromString(p_str, new Object[]{this.rowId, this.firstCode, this.secondCode, this.firstFlag,
				this.secondFlag, this.amount, this.date});
		return this;
	}
	
	@Override
	public DomainVariable copy() {
		// The copy keeps the environment but has no array slot.
		return new TwoTextDateRowTable(this._env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] p_array,
			int p_index) {
		// Casting fails with ClassCastException unless p_array is a TwoTextDateRowTable[].
		return new TwoTextDateRowTable(this._env, (TwoTextDateRowTable[])p_array, p_index);
	}

		
	@Override
	public boolean isTrue() {
		return super.isTrue();
	}
	public DomainVariable[] getColumns(){
		// The seven-entry array is created once and then reused.
		if (this.values==null){
			this.values = new DomainVariable[7];
			this.values[0]=this.rowId;
			this.values[1]=this.firstCode;
			this.values[2]=this.secondCode;
			this.values[3]=this.firstFlag;
			this.values[4]=this.secondFlag;
			this.values[5]=this.amount;
			this.values[6]=this.date;
		}
		return this.values;
	}
	@Override
	public int unload(){
		int row_ptr=-1;
		
		//Make sure the cursor is in a positioned state.
		if (!tblCursor.isPositioned()){
			// Returns a nonzero status and reads nothing when the cursor is not positioned.
			return 42;
		}
		row_ptr = tblCursor.getRowPtr();
		// Mapped buffer first; the unmapped branch repeats the same 21-byte layout.
		if (tblCursor.getMappedRowBuf()!=null){
			DomainByteArrayFileMap _row = tblCursor.getMappedRowBuf();
			
			rowId.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			//Trim trailing spaces of each fixed-width text column.
			int value_len = 5;
			// Shrinks the length past trailing spaces (32): "X1   " yields length 2, and an
			// all-space field yields an empty code.
			while (value_len>0 && _row.getByte(row_ptr+value_len-1)==32){
				value_len = value_len-1;
			}
			firstCode.setValue(_row,row_ptr, value_len);
			row_ptr +=5;
			// Must be reset to 5 because the first loop may have lowered it.
			value_len = 5;
			while (value_len>0 && _row.getByte(row_ptr+value_len-1)==32){
				value_len = value_len-1;
			}			
			secondCode.setValue(_row, row_ptr, value_len);
			// Each text field advances a full five bytes, so the flags sit at offsets 11 and 12,
			// the amount at 13-16 and the date at 17-20 of the row.
			row_ptr +=5;
			
			firstFlag.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			secondFlag.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			amount.setValue(TBLTable.getLong(_row, row_ptr));
			row_ptr +=4;
			// The date column receives the raw 4-byte integer read at offset 17.
			date.setValue(TBLTable.getLong(_row, row_ptr));
			row_ptr +=4;
		} else {
			byte[] _unmapped_row = tblCursor.getUnmappedRowBuf();
			
			rowId.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			//Trim trailing spaces of each fixed-width text column.
			int value_len = 5;
			// Same trimming for the first code, indexing the byte array directly.
			while (value_len>0 && _unmapped_row[row_ptr+value_len-1]==32){
				value_len = value_len-1;
			}
			firstCode.setValue(_unmapped_row,row_ptr, value_len);
			row_ptr +=5;
			value_len = 5;
			while (value_len>0 && _unmapped_row[row_ptr+value_len-1]==32){
				value_len = value_len-1;
			}			
			secondCode.setValue(_unmapped_row, row_ptr, value_len);
			row_ptr +=5;
			
			firstFlag.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			secondFlag.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			amount.setValue(TBLTable.getLong(_unmapped_row, row_ptr));
			row_ptr +=4;
			date.setValue(TBLTable.getLong(_unmapped_row, row_ptr));
			row_ptr +=4;
		}
		// Reached only after all seven columns are filled.
		tblCursor.setFieldStatus();
		return 0;
	}

	@Override
	public int count() {
		// Zero rows when no cursor is attached.
		if (tblCursor!=null){
			return tblCursor.rowCount();
		}
		return 0;
	}
	
}
