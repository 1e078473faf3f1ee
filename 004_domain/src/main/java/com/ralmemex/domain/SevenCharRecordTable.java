/*
 * Holds one row of a fixed-width table whose records start with a seven-byte code, with each
 * column exposed as a domain field. unload reads the row the table cursor points at into these
 * fields, from either a mapped file buffer or a plain byte array, and takes rowIndex from the
 * cursor's index strings instead of the record bytes. toString, getColumns and both string-based
 * setValue overloads walk the same eight fields in the same order. copy and setValue(src) transfer
 * values field by field, and getNewInstance creates an element bound to a plane array slot.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class SevenCharRecordTable extends DomainTable{
	/**
	 * Environment reference that setValue(src) takes over from the source, and that copy and
	 * getNewInstance pass on to the rows they create.
	 */
	DomainEnvironment _env;

	public DomainString code;
	/**
	 * Sits second in the column order used by toString, getColumns and string parsing, although it
	 * takes no bytes in the record.
	 */
	public DomainString rowIndex; 				// rowIndex-field: data is not in physical record
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainInteger firstShort;
	public DomainInteger secondShort;
	public DomainInteger thirdByte;
	public DomainBit bitFlags;

	public SevenCharRecordTable(DomainEnvironment _env) {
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
	 * Plane element constructor used by getNewInstance: DVArray and DVIndex record which array and
	 * slot this row occupies.
	 */
	public SevenCharRecordTable(DomainEnvironment _env, SevenCharRecordTable[] plane, int index) {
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
		// Every field is followed by a comma, so the final one is dropped before the closing
		// brace.
		jsonline.deleteCharAt(jsonline.length()-1).append("}");
		return jsonline.toString();
	}

	public SevenCharRecordTable setValue(SevenCharRecordTable src) {
		// Only values are copied into this object's own field instances, so anything that already
		// holds these fields sees the new values.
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
		return setValue((SevenCharRecordTable)dv);
	}
	public DomainVariable setValue(DomainEnvironment env, String s) {
		// The array lists the target fields in the same order as getColumns and toString, so
		// string input is matched to fields in that order.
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
		// The new instance is not attached to any plane; it receives this row's values through
		// setValue.
		DomainVariable cpy = new SevenCharRecordTable(this._env).setValue(this);
		return cpy;
	}

	public DomainVariable getNewInstance(DomainVariable[] plane, int index) {
		DomainVariable instance = new SevenCharRecordTable(this._env, (SevenCharRecordTable[])plane, index);
		return instance;
	}

	public int compareTo(Object o) {
		// Any two records compare as equal here.
		return 0;
	}

	@Override
	public boolean isTrue() {
		return super.isTrue();
	}

	DomainVariable[] values;
	public DomainVariable[] getColumns() {
		// Built on the first call and then reused; it holds the field objects themselves, so later
		// reads see their current values.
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
		// With no positioned cursor nothing is read, the fields keep their old values, and 42 is
		// returned instead of 0.
		if (!this.tblCursor.isPositioned()) {
			return 42;
		};
		// rowIdx is still 0 when getIndexString is called, so the cursor's first index string is
		// used.
		int rowIdx = 0;
		// Record layout from this offset, 15 bytes in all: code 7, firstByte 1, secondByte 1,
		// firstShort 2, secondShort 2, thirdByte 1, bitFlags 1.
		int recordOffset = this.tblCursor.getRowPtr();
		if (null != this.tblCursor.getMappedRowBuf()) {
			DomainByteArrayFileMap row = this.tblCursor.getMappedRowBuf();
			// trim trailing blanks of the fixed-width code field
			int len = 7;
			// Steps back over trailing blanks: for code bytes "AB12" followed by three blanks, len
			// ends at 4, and an all-blank code gives len 0.
			while((len > 0)&&(row.getByte(recordOffset+len-1) == ' '))
				len--;
			code.setValue(row, recordOffset, len);
			// Advances by the full field width, however many blanks were trimmed, so the next
			// field starts at offset 7.
			recordOffset+=7;
			rowIndex.setValue(this.tblCursor.getIndexString(rowIdx++));
			firstByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			secondByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			firstShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			secondShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			thirdByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			bitFlags.setValue(row, recordOffset);recordOffset+=1;
		} else {
			// Same layout and steps as the mapped branch, read from a plain byte array.
			byte[] row = this.tblCursor.getUnmappedRowBuf();
			// trim trailing blanks of the fixed-width code field
			int len = 7;
			while((len > 0)&&(row[recordOffset+len-1] == ' '))
				len--;
			code.setValue(row, recordOffset, len);
			recordOffset+=7;
			rowIndex.setValue(this.tblCursor.getIndexString(rowIdx++));
			firstByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			secondByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			firstShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			secondShort.setValue(TBLTable.getShort(row, recordOffset));recordOffset+=2;
			thirdByte.setValue(TBLTable.getByte(row, recordOffset));recordOffset+=1;
			bitFlags.setValue(row, recordOffset);recordOffset+=1;
		}
		// Called only after every field has been filled.
		this.tblCursor.setFieldStatus();
		return 0;
	}

	/**
	 * Returns 0 when no cursor is attached, otherwise the cursor's row count.
	 */
	public int count() {
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else 
			return 0;
	}
}
