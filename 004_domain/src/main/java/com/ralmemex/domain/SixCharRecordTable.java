/*
 * Holds one row of a fixed-width table whose records start with a six-byte code, exposing each
 * column as a domain field. unload reads the row under the table cursor, from a mapped file buffer
 * or a plain byte array, into the fields, with rowIndex taken from the cursor instead of the
 * record. toString, getColumns and both string-based setValue overloads use one shared field order
 * with rowIndex second. copy and setValue(src) copy values field by field, and getNewInstance
 * makes an element bound to a plane array slot. The cursor must be positioned before unload.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class SixCharRecordTable extends DomainTable{
	/**
	 * Environment passed on to copies and plane elements and replaced by setValue(src).
	 */
	DomainEnvironment _env;

	public DomainString code;
	/**
	 * Holds a string from the cursor, yet occupies the second position in every column list.
	 */
	public DomainString rowIndex; 				// rowIndex-field: data is not in physical record
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainInteger firstShort;
	public DomainInteger secondShort;
	public DomainInteger thirdByte;
	public DomainBit bitFlags;

	public SixCharRecordTable(DomainEnvironment _env) {
		super();
		this._env = _env;
		this.code = new DomainString();
		this.rowIndex = new DomainString();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.firstShort = new DomainInteger();
		this.secondShort = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.bitFlags = new DomainBit(4);
	}

	/**
	 * Plane element constructor: DVArray and DVIndex record the owning array and slot; called from
	 * getNewInstance.
	 */
	public SixCharRecordTable(DomainEnvironment _env, SixCharRecordTable[] plane, int index) {
		super();
		this._env = _env;
		DVArray = plane;
		DVIndex = index;
		this.code = new DomainString();
		this.rowIndex = new DomainString();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.firstShort = new DomainInteger();
		this.secondShort = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.bitFlags = new DomainBit(4);
	}

	public void reset() {
		this.code.reset();
		this.rowIndex.reset();
		this.firstByte.reset();
		this.secondByte.reset();
		this.firstShort.reset();
		this.secondShort.reset();
		this.thirdByte.reset();
		this.bitFlags.reset();
	}

	@Override
	public String toString() {
		StringBuffer jsonline = new StringBuffer();
		jsonline.append("{");
		jsonline.append("\"").append(code.toString()).append("\"").append(",");
		jsonline.append("\"").append(rowIndex.toString()).append("\"").append(",");
		jsonline.append(firstByte.toString()).append(",");
		jsonline.append(secondByte.toString()).append(",");
		jsonline.append(firstShort.toString()).append(",");
		jsonline.append(secondShort.toString()).append(",");
		jsonline.append(thirdByte.toString()).append(",");
		jsonline.append(bitFlags.toString()).append(",");
		// The comma written after bitFlags is deleted so the line closes cleanly with a brace.
		jsonline.deleteCharAt(jsonline.length()-1).append("}");
		return jsonline.toString();
	}

	public SixCharRecordTable setValue(SixCharRecordTable src) {
		// Values go into this object's existing field instances rather than replacing them, so
		// references from getColumns stay valid.
		this._env = src._env;
		this.code.setValue(src.code);
		this.rowIndex.setValue(src.rowIndex);
		this.firstByte.setValue(src.firstByte);
		this.secondByte.setValue(src.secondByte);
		this.firstShort.setValue(src.firstShort);
		this.secondShort.setValue(src.secondShort);
		this.thirdByte.setValue(src.thirdByte);
		this.bitFlags.setValue(src.bitFlags);
		return this;
	}


	public DomainVariable setValue(DomainVariable dv) {
		return setValue((SixCharRecordTable)dv);
	}
	public DomainVariable setValue(DomainEnvironment env, String s) {
		// Field order here matches getColumns and toString, so string input is matched to fields
		// in that order.
		env.setValueFromString(s,
		new Object[]{
			this.code, 
			this.rowIndex, 
			this.firstByte, 
			this.secondByte, 
			this.firstShort, 
			this.secondShort, 
			this.thirdByte, 
			this.bitFlags, 
		}
		);
		return this;
	}
	public DomainVariable setValue(DomainEnvironment env, DomainString s) {
		env.setValueFromString(s,
		new Object[]{
			this.code, 
			this.rowIndex, 
			this.firstByte, 
			this.secondByte, 
			this.firstShort, 
			this.secondShort, 
			this.thirdByte, 
			this.bitFlags, 
		}
		);
		return this;
	}

	public DomainVariable copy() {
		// The copy is standalone, with no plane array or index.
		DomainVariable cpy = new SixCharRecordTable(this._env).setValue(this);
		return cpy;
	}

	public DomainVariable getNewInstance(DomainVariable[] plane, int index) {
		DomainVariable instance = new SixCharRecordTable(this._env, (SixCharRecordTable[])plane, index);
		return instance;
	}

	public int compareTo(Object o) {
		// Reports every pair of records as equal.
		return 0;
	}

	@Override
	public boolean isTrue() {
		return super.isTrue();
	}

	DomainVariable[] values;
	public DomainVariable[] getColumns() {
		// Lazily built and then reused; the array contains the field objects, not snapshots of
		// their values.
		if (this.values == null) {
			this.values = new DomainVariable[] {
				code,
				rowIndex,
				firstByte,
				secondByte,
				firstShort,
				secondShort,
				thirdByte,
				bitFlags,
			};
		};
		return this.values;
	}

	public int unload() {
		// If the cursor has no current row, no field changes and 42 is returned.
		if (!this.tblCursor.isPositioned()) {
			return 42;
		};
		// rowIdx is 0 at its only use, so the cursor's first index string fills rowIndex.
		int rowIdx = 0;
		// Record layout from this offset, 14 bytes in all: code 6, firstByte 1, secondByte 1,
		// firstShort 2, secondShort 2, thirdByte 1, bitFlags 1.
		int recordOffset = this.tblCursor.getRowPtr();
		if (null != this.tblCursor.getMappedRowBuf()) {
			DomainByteArrayFileMap row = this.tblCursor.getMappedRowBuf();
			// trim trailing blanks of the fixed-width code field
			int len = 6;
			// Shrinks len past trailing blanks: "AB1" followed by three blanks gives len 3, and
			// six blanks give len 0.
			while((len > 0)&&(row.getByte(recordOffset+len-1) == ' '))
				len--;
			code.setValue(row, recordOffset, len);
			// Moves past the full six-byte code, so firstByte is always read at offset 6.
			recordOffset+=6;
			rowIndex.setValue(this.tblCursor.getIndexString(rowIdx++));
			firstByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			secondByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			firstShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			secondShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			thirdByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			bitFlags.setValue(row, recordOffset);recordOffset+=1;
		} else {
			// Mirrors the mapped branch byte for byte on a plain array.
			byte[] row = this.tblCursor.getUnmappedRowBuf();
			// trim trailing blanks of the fixed-width code field
			int len = 6;
			while((len > 0)&&(row[recordOffset+len-1] == ' '))
				len--;
			code.setValue(row, recordOffset, len);
			recordOffset+=6;
			rowIndex.setValue(this.tblCursor.getIndexString(rowIdx++));
			firstByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			secondByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			firstShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			secondShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			thirdByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			bitFlags.setValue(row, recordOffset);recordOffset+=1;
		}
		// Called after every field has been read.
		this.tblCursor.setFieldStatus();
		return 0;
	}

	/**
	 * Gives 0 without a cursor, else the cursor's row count.
	 */
	public int count() {
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else 
			return 0;
	}
}
