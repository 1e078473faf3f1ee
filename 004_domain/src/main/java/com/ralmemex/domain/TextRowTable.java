/*
 * Holds one table row as an integer id, a five-byte text code, two one-byte flags and a four-byte
 * amount, filled by unload from the cursor's current row. unload reads either the mapped file
 * buffer or the plain byte array and trims trailing spaces from the code before calling
 * setFieldStatus on the cursor. Column objects are created in the constructors and only updated in
 * place afterwards, so the array cached by getColumns keeps showing current values.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class TextRowTable extends DomainTable {
	DomainEnvironment _env=null;
	DomainVariable[] values = null;
	
	public DomainInteger rowId=null;
	public DomainString code=null;
	public DomainInteger firstFlag=null;
	public DomainInteger secondFlag=null;
	public DomainInteger amount=null;
	
	public TextRowTable(DomainEnvironment p_env)
	{
		this._env=p_env;
		this.rowId = new DomainInteger();
		this.code = new DomainString();
		this.firstFlag = new DomainInteger();
		this.secondFlag = new DomainInteger();
		this.amount = new DomainInteger();
	}
	public TextRowTable(DomainEnvironment p_env, TextRowTable[] p_array, int p_index)
	{
		this._env=p_env;
		// Binds the row to an array slot through the inherited DVArray and DVIndex, as used by
		// getNewInstance.
		this.DVArray = p_array;
		this.DVIndex = p_index;
		this.rowId = new DomainInteger();
		this.code = new DomainString();
		this.firstFlag = new DomainInteger();
		this.secondFlag = new DomainInteger();
		this.amount = new DomainInteger();
	}
	
		
	@Override
	public void reset() {
		this.rowId.reset();
		this.code.reset();
		this.firstFlag.reset();
		this.secondFlag.reset();
		this.amount.reset();
	}
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(this.rowId.toString()).append(",");
		// Only the text column is wrapped in double quotes, so the output has the shape
		// {id,"code",flag,flag,amount}.
		sb.append("\"").append(this.code.toString()).append("\"").append(",");
		
		sb.append(this.firstFlag.toString()).append(",");
		sb.append(this.secondFlag.toString()).append(",");
		
		sb.append(this.amount.toString()).append(",");
		
		// Removes the comma left after the amount.
		sb.deleteCharAt(sb.length()-1);
		sb.append("}");
		return sb.toString();
	}
	@Override
	public int compareTo(Object value) {
		return 0;
	}
	
	/**
	 * Copies through each column's own setValue instead of reassigning fields, so references
	 * cached by getColumns stay valid.
	 */
	public TextRowTable  setValue(TextRowTable p_value) {
		this._env = p_value._env;
		this.rowId.setValue(p_value.rowId);
		this.code.setValue(p_value.code);
		this.firstFlag.setValue(p_value.firstFlag);
		this.secondFlag.setValue(p_value.secondFlag);
		this.amount.setValue(p_value.amount);
		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable p_var) {
		// Throws ClassCastException for any variable that is not a TextRowTable.
		return setValue((TextRowTable)p_var);
	}
	
	@Override
	public DomainVariable setValue(DomainEnvironment p_env, String p_str) {
		// Column objects are passed in the same order as getColumns.
		p_env.setValueFromString(p_str, new Object[]{this.rowId, this.code, this.firstFlag,
				this.secondFlag, this.amount});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment p_env, DomainString p_str) {
		p_env.setValueFromString(p_str, new Object[]{this.rowId, this.code, this.firstFlag,
				this.secondFlag, this.amount});
		return this;
	}
	
	@Override
	public DomainVariable copy() {
		// The copy shares the environment but is not bound to any array slot.
		return new TextRowTable(this._env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] p_array,
			int p_index) {
		return new TextRowTable(this._env, (TextRowTable[])p_array, p_index);
	}

		
	@Override
	public boolean isTrue() {
		return super.isTrue();
	}
	public DomainVariable[] getColumns(){
		if (this.values==null){
			// Built on the first call only; later calls return the same array of live column
			// objects.
			this.values = new DomainVariable[5];
			this.values[0]=this.rowId;
			this.values[1]=this.code;
			this.values[2]=this.firstFlag;
			this.values[3]=this.secondFlag;
			this.values[4]=this.amount;
		}
		return this.values;
	}
	@Override
	public int unload(){
		int row_ptr=-1;
		
		//Make sure the cursor is in a positioned state.
		if (!tblCursor.isPositioned()){
			// Nonzero status with no column touched when the cursor has no current row.
			return 42;
		}
		row_ptr = tblCursor.getRowPtr();
		// The mapped buffer is preferred; both branches decode the same 12-byte layout.
		if (tblCursor.getMappedRowBuf()!=null){
			DomainByteArrayFileMap _row = tblCursor.getMappedRowBuf();
			
			rowId.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			//Trim trailing spaces of the fixed-width text column.
			int value_len = 5;
			// Walks back from the end of the field while the byte is a space (32): "AB   " gives
			// length 2, and five spaces give length 0, an empty code.
			while (value_len>0 && _row.getByte(row_ptr+value_len-1)==32){
				value_len = value_len-1;
			}
			
			code.setValue(_row,row_ptr, value_len);
			// Advances the full five bytes whatever the trimmed length, so the first flag always
			// starts at offset 6 of the row.
			row_ptr +=5;
			
			firstFlag.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			secondFlag.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			amount.setValue(TBLTable.getLong(_row, row_ptr));
			row_ptr +=4;
		} else {
			byte[] _unmapped_row = tblCursor.getUnmappedRowBuf();
			
			rowId.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			//Trim trailing spaces of the fixed-width text column.
			int value_len = 5;
			// Same trimming against the plain byte array.
			while (value_len>0 && _unmapped_row[row_ptr+value_len-1]==32){
				value_len = value_len-1;
			}
			code.setValue(_unmapped_row,row_ptr, value_len);
			row_ptr +=5;
			
			firstFlag.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			secondFlag.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			amount.setValue(TBLTable.getLong(_unmapped_row, row_ptr));
			row_ptr +=4;
		}
		// Runs only after every column is read.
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
