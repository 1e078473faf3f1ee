/*
 * Holds one row of a fixed-layout table as six integer column objects and fills them from the
 * bytes of the table cursor's current row. unload reads the row at the cursor's row pointer,
 * taking a 3- or 4-byte second column depending on the table flags, and then calls setFieldStatus
 * on the cursor. The constructors create the column objects once. reset, setValue and unload then
 * only update those objects in place, so the array cached by getColumns stays in step with them.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class IntegerRowTable extends DomainTable {
	/**
	 * Environment given to copies and to new array instances; setValue replaces it with the source
	 * row's environment.
	 */
	DomainEnvironment _env=null;
	DomainVariable[] values = null;
	public DomainInteger firstByte=null;
	//Note: the second column is stored in 3 or 4 bytes, depending on the table flags.
	public DomainInteger mediumOrLong=null;
	public DomainInteger secondByte=null;
	public DomainInteger thirdByte=null;
	public DomainInteger fourthByte=null;
	public DomainInteger longValue=null;
	public IntegerRowTable(DomainEnvironment p_env)
	{
		this._env=p_env;
		this.firstByte = new DomainInteger();
		this.mediumOrLong = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.fourthByte = new DomainInteger();
		this.longValue = new DomainInteger();
		
	}
	/**
	 * Binds the row to slot p_index of p_array through the inherited DVArray and DVIndex fields,
	 * as getNewInstance requires.
	 */
	public IntegerRowTable(DomainEnvironment p_env, IntegerRowTable[] p_array, int p_index)
	{
		this._env=p_env;
		this.DVArray = p_array;
		this.DVIndex = p_index;
		this.firstByte = new DomainInteger();
		this.mediumOrLong = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.fourthByte = new DomainInteger();
		this.longValue = new DomainInteger();
	}
	
		
	@Override
	public void reset() {
		this.firstByte.reset();
		this.mediumOrLong.reset();
		this.secondByte.reset();
		this.thirdByte.reset();
		this.fourthByte.reset();
		this.longValue.reset();
	}
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(this.firstByte.toString()).append(",");
		sb.append(this.mediumOrLong.toString()).append(",");
		sb.append(this.secondByte.toString()).append(",");
		sb.append(this.thirdByte.toString()).append(",");
		sb.append(this.fourthByte.toString()).append(",");
		sb.append(this.longValue.toString()).append(",");
		// Drops the comma after the last column, giving the form {a,b,c,d,e,f} with the six values
		// in column order.
		sb.deleteCharAt(sb.length()-1);
		sb.append("}");
		return sb.toString();
	}
	@Override
	public int compareTo(Object value) {
		return 0;
	}
	
	/**
	 * Updates this row's existing column objects through their own setValue rather than
	 * reassigning the fields, which keeps the references held in the getColumns array valid.
	 */
	public IntegerRowTable  setValue(IntegerRowTable p_value) {
		this._env = p_value._env;
		this.firstByte.setValue(p_value.firstByte);
		this.mediumOrLong.setValue(p_value.mediumOrLong);
		this.secondByte.setValue(p_value.secondByte);
		this.thirdByte.setValue(p_value.thirdByte);
		this.fourthByte.setValue(p_value.fourthByte);
		this.longValue.setValue(p_value.longValue);
		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable p_var) {
		// Throws ClassCastException when p_var is not an IntegerRowTable.
		return setValue((IntegerRowTable)p_var);
	}
	
	@Override
	public DomainVariable setValue(DomainEnvironment p_env, String p_str) {
		// The target objects are listed in the same order as getColumns and toString.
		p_env.setValueFromString(p_str, new Object[]{this.firstByte, this.mediumOrLong, this.secondByte,
				this.thirdByte, this.fourthByte, this.longValue});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment p_env, DomainString p_str) {
		p_env.setValueFromString(p_str, new Object[]{this.firstByte, this.mediumOrLong, this.secondByte,
				this.thirdByte, this.fourthByte, this.longValue});
		return this;
	}
	
	@Override
	public DomainVariable copy() {
		// The copy gets the same environment but no array slot, because the one-argument
		// constructor leaves DVArray and DVIndex unset.
		return new IntegerRowTable(this._env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] p_array,
			int p_index) {
		// p_array must really be an IntegerRowTable[], or the cast throws ClassCastException.
		return new IntegerRowTable(this._env, (IntegerRowTable[])p_array, p_index);
	}

		
	@Override
	public boolean isTrue() {
		return super.isTrue();
	}
	public DomainVariable[] getColumns(){
		if (this.values==null){
			this.values = new DomainVariable[6];
			this.values[0]=this.firstByte;
			this.values[1]=this.mediumOrLong;
			this.values[2]=this.secondByte;
			this.values[3]=this.thirdByte;
			this.values[4]=this.fourthByte;
			this.values[5]=this.longValue;
		}
		return this.values;
	}
	@Override
	public int unload(){
		int row_ptr=-1;
		
		//Make sure the cursor is in a positioned state.
		if (!tblCursor.isPositioned()){
			// Returns a nonzero status and leaves every column unchanged when the cursor has no
			// current row.
			return 42;
		}
		row_ptr = tblCursor.getRowPtr();
		// A mapped file buffer takes precedence, and the byte array is read only when none exists;
		// both branches read the same layout.
		if (tblCursor.getMappedRowBuf()!=null){
			DomainByteArrayFileMap _row = tblCursor.getMappedRowBuf();
			firstByte.setValue(TBLTable.getByte(_row, row_ptr));
			// Offsets run from the row start. With the flag clear and the row at 100, the columns
			// sit at 100, 101-104, 105, 106, 107 and 108-111, twelve bytes in all. With the flag
			// set, each later column moves back one byte, eleven bytes in all.
			row_ptr +=1;
			//Flag 0x1000 selects a 3-byte second column instead of a 4-byte one.
			if ((tblCursor.getTable().getTblFlags()&0x1000)==0x1000){
				mediumOrLong.setValue(TBLTable.getMedium(_row, row_ptr));
				row_ptr +=3;
			} else {
				mediumOrLong.setValue(TBLTable.getLong(_row, row_ptr));
				row_ptr +=4;
			}
			secondByte.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			thirdByte.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			fourthByte.setValue(TBLTable.getByte(_row, row_ptr));
			row_ptr +=1;
			longValue.setValue(TBLTable.getLong(_row, row_ptr));
			row_ptr +=4;
		} else {
			byte[] _unmapped_row = tblCursor.getUnmappedRowBuf();
			firstByte.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			//Flag 0x1000 selects a 3-byte second column instead of a 4-byte one.
			if ((tblCursor.getTable().getTblFlags()&0x1000)==0x1000){
				mediumOrLong.setValue(TBLTable.getMedium(_unmapped_row, row_ptr));
				row_ptr +=3;
			} else {
				mediumOrLong.setValue(TBLTable.getLong(_unmapped_row, row_ptr));
				row_ptr +=4;
			}
			secondByte.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			thirdByte.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			fourthByte.setValue(TBLTable.getByte(_unmapped_row, row_ptr));
			row_ptr +=1;
			longValue.setValue(TBLTable.getLong(_unmapped_row, row_ptr));
			row_ptr +=4;
		}
		// Reached only after every column is filled; the early return above skips it.
		tblCursor.setFieldStatus();
		return 0;
	}

	@Override
	public int count() {
		// Returns 0 when no cursor is attached instead of failing.
		if (tblCursor!=null){
			return tblCursor.rowCount();
		}
		return 0;
	}
	
}
