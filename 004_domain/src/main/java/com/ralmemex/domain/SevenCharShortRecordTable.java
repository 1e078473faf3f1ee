/*
 * Holds one row of a fixed-width table whose records contain a seven-byte code followed by two
 * single-byte integers, plus an index string supplied by the table cursor. unload copies the row
 * the cursor points at into these fields, from either a mapped or a plain byte buffer. toString,
 * getColumns and the string-based setValue overloads share one field order with rowIndex last.
 * copy and setValue(src) transfer values field by field, and getNewInstance creates an element
 * bound to a plane array slot.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class SevenCharShortRecordTable extends DomainTable{
	DomainEnvironment _env;

	public DomainString code;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	/**
	 * Comes last in every column list, after the two byte fields, whereas the longer record tables
	 * in this package put it second.
	 */
	public DomainString rowIndex; 				// rowIndex-field: data is not in physical record

	public SevenCharShortRecordTable(DomainEnvironment _env) {
		super();
		this._env = _env;
		this.code = new DomainString();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.rowIndex = new DomainString();
	}

	/**
	 * Used by getNewInstance: DVArray and DVIndex tie this row to its slot in the plane array.
	 */
	public SevenCharShortRecordTable(DomainEnvironment _env, SevenCharShortRecordTable[] plane, int index) {
		super();
		this._env = _env;
		DVArray = plane;
		DVIndex = index;
		this.code = new DomainString();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.rowIndex = new DomainString();
	}

	public void reset() {
		this.code.reset();
		this.firstByte.reset();
		this.secondByte.reset();
		this.rowIndex.reset();
	}

	@Override
	public String toString() {
		// Produces {"code",firstByte,secondByte,"rowIndex"}; the comma added after the last field
		// is removed before the closing brace.
		StringBuffer jsonline = new StringBuffer();
		jsonline.append("{");
		jsonline.append("\"").append(code.toString()).append("\"").append(",");
		jsonline.append(firstByte.toString()).append(",");
		jsonline.append(secondByte.toString()).append(",");
		jsonline.append("\"").append(rowIndex.toString()).append("\"").append(",");
		jsonline.deleteCharAt(jsonline.length()-1).append("}");
		return jsonline.toString();
	}

	public SevenCharShortRecordTable setValue(SevenCharShortRecordTable src) {
		// Copies the environment reference, then each value into this object's existing field
		// instances.
		this._env = src._env;
		this.code.setValue(src.code);
		this.firstByte.setValue(src.firstByte);
		this.secondByte.setValue(src.secondByte);
		this.rowIndex.setValue(src.rowIndex);
		return this;
	}


	public DomainVariable setValue(DomainVariable dv) {
		return setValue((SevenCharShortRecordTable)dv);
	}
	public DomainVariable setValue(DomainEnvironment env, String s) {
		// Fields are given in the same order as getColumns, so string input is matched to fields
		// in that order.
		env.setValueFromString(s,
		new Object[]{
			this.code, 
			this.firstByte, 
			this.secondByte, 
			this.rowIndex, 
		}
		);
		return this;
	}
	public DomainVariable setValue(DomainEnvironment env, DomainString s) {
		env.setValueFromString(s,
		new Object[]{
			this.code, 
			this.firstByte, 
			this.secondByte, 
			this.rowIndex, 
		}
		);
		return this;
	}

	public DomainVariable copy() {
		// A standalone copy that belongs to no plane.
		DomainVariable cpy = new SevenCharShortRecordTable(this._env).setValue(this);
		return cpy;
	}

	public DomainVariable getNewInstance(DomainVariable[] plane, int index) {
		DomainVariable instance = new SevenCharShortRecordTable(this._env, (SevenCharShortRecordTable[])plane, index);
		return instance;
	}

	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public boolean isTrue() {
		return super.isTrue();
	}

	DomainVariable[] values;
	public DomainVariable[] getColumns() {
		// Created once and cached; it holds the field objects, so later calls see their current
		// values.
		if (this.values == null) {
			this.values = new DomainVariable[] {
				code,
				firstByte,
				secondByte,
				rowIndex,
			};
		};
		return this.values;
	}

	public int unload() {
		// An unpositioned cursor leaves the fields unchanged and yields 42 rather than 0.
		if (!this.tblCursor.isPositioned()) {
			return 42;
		};
		int rowIdx = 0;
		// Record layout from this offset, 9 bytes in all: code 7, firstByte 1, secondByte 1.
		int recordOffset = this.tblCursor.getRowPtr();
		if (null != this.tblCursor.getMappedRowBuf()) {
			DomainByteArrayFileMap row = this.tblCursor.getMappedRowBuf();
			// trim trailing blanks of the fixed-width code field
			int len = 7;
			// Drops trailing blanks: "X1" followed by five blanks gives len 2, and seven blanks
			// give len 0.
			while((len > 0)&&(row.getByte(recordOffset+len-1) == ' '))
				len--;
			code.setValue(row, recordOffset, len);
			// Skips the full seven-byte width regardless of trimming.
			recordOffset+=7;
			firstByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			secondByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			// rowIdx is 0 here, so the cursor's first index string is taken after the byte fields
			// are read.
			rowIndex.setValue(this.tblCursor.getIndexString(rowIdx++));
		} else {
			// Same steps as the mapped branch, on a plain byte array.
			byte[] row = this.tblCursor.getUnmappedRowBuf();
			// trim trailing blanks of the fixed-width code field
			int len = 7;
			while((len > 0)&&(row[recordOffset+len-1] == ' '))
				len--;
			code.setValue(row, recordOffset, len);
			recordOffset+=7;
			firstByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			secondByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			rowIndex.setValue(this.tblCursor.getIndexString(rowIdx++));
		}
		// Runs only after all four fields are set.
		this.tblCursor.setFieldStatus();
		return 0;
	}

	/**
	 * A table without a cursor reports 0 rows.
	 */
	public int count() {
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else 
			return 0;
	}
}
