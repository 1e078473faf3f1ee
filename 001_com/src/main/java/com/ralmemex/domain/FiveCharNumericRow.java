/*
 * Models one table row made of two single-byte integers, a 5-character space-padded text, two more
 * single-byte integers and a 4-byte number. Unlike the index-row types, it has no index name. The
 * constructors create one field object per column. reset, the setValue overloads, toString and
 * getColumns use those objects in one fixed column order, which is also the order of the bytes in
 * a stored row. unload copies a positioned cursor's current row into the fields, from either the
 * mapped buffer or the plain byte array.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class FiveCharNumericRow extends DomainTable  {
	/**
	 * Environment handed on to copies and array elements; setValue(row) overwrites it with the
	 * source's.
	 */
	DomainEnvironment _env;
	DomainVariable[] values;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainString fiveCharText;
	public DomainInteger thirdByte;
	public DomainInteger fourthByte;
	public DomainInteger fourByteNumber;

	public FiveCharNumericRow(DomainEnvironment domainContext) {
		super();
		_env = domainContext;
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		fiveCharText = new DomainString();
		thirdByte = new DomainInteger();
		fourthByte = new DomainInteger();
		fourByteNumber = new DomainInteger();
	}

	/**
	 * Creates a row bound to slot i of the given array through the inherited DVArray and DVIndex
	 * fields.
	 */
	public FiveCharNumericRow(DomainEnvironment ctx, FiveCharNumericRow[] array, int i) {
		super();
		_env = ctx;
		DVArray = array;
		DVIndex = i;
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		fiveCharText = new DomainString();
		thirdByte = new DomainInteger();
		fourthByte = new DomainInteger();
		fourByteNumber = new DomainInteger();
	}

	@Override
	public void reset() {
		firstByte.reset();
		secondByte.reset();
		fiveCharText.reset();
		thirdByte.reset();
		fourthByte.reset();
		fourByteNumber.reset();
	}

	@Override public String toString() {
		// Only the text column is quoted, and the final comma is dropped before the brace. For
		// example, 1,2,"ABCDE",3,4,100 becomes {1,2,"ABCDE",3,4,100}.
		StringBuffer sb = new StringBuffer().append("{");
		sb.append(firstByte.toString()).append(",");
		sb.append(secondByte.toString()).append(",");
		sb.append("\"").append(fiveCharText.toString()).append("\"").append(",");
		sb.append(thirdByte.toString()).append(",");
		sb.append(fourthByte.toString()).append(",");
		sb.append(fourByteNumber.toString()).append(",");
		sb.deleteCharAt(sb.length()-1).append("}");
		return sb.toString();
	}

	/**
	 * Copies each value into this row's own field objects and returns this for chaining by copy.
	 */
	public FiveCharNumericRow setValue(FiveCharNumericRow other) {
		_env = other._env;
		firstByte.setValue(other.firstByte);
		secondByte.setValue(other.secondByte);
		fiveCharText.setValue(other.fiveCharText);
		thirdByte.setValue(other.thirdByte);
		fourthByte.setValue(other.fourthByte);
		fourByteNumber.setValue(other.fourByteNumber);
		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) {
		return setValue((FiveCharNumericRow) other);
	}

	@Override public DomainVariable setValue(DomainEnvironment ctx, String other) {
		// The text column sits third here, matching getColumns and the stored byte order, not
		// grouped with the integers.
		ctx.setValueFromString(other, new Object[]{firstByte,secondByte,fiveCharText,thirdByte,fourthByte,fourByteNumber});
		return this;
	}

	@Override public DomainVariable setValue(DomainEnvironment ctx, DomainString other) {
		ctx.setValueFromString(other, new Object[]{firstByte,secondByte,fiveCharText,thirdByte,fourthByte,fourByteNumber});
		return this;
	}



	@Override
	public DomainVariable copy() {
		return new FiveCharNumericRow(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int i) {
		return new FiveCharNumericRow(_env, (FiveCharNumericRow[]) array, i);
	}

	@Override
	public int compareTo(Object other) {
		return 0;
	}

	@Override
	public boolean isTrue() {
		return super.isTrue();
	}

	@Override public DomainVariable[] getColumns() {
		if (values == null) {
			values = new DomainVariable[6];
			values[0] = firstByte;
			values[1] = secondByte;
			values[2] = fiveCharText;
			values[3] = thirdByte;
			values[4] = fourthByte;
			values[5] = fourByteNumber;
		}
		return values;
	}

	@Override
	public int unload() {
		// A cursor that is not positioned yields 42 with no field changed; 0 means the row was
		// read.
		if (!tblCursor.isPositioned())
			return 42;
		DomainByteArrayFileMap map;
		int len;
		int adr=0;
		// From the row pointer the layout is byte, byte, 5 text bytes, byte, byte and a 4-byte
		// number read with TBLTable.getLong, 13 bytes in all.
		adr = tblCursor.getRowPtr();
		if (tblCursor.getMappedRowBuf() != null) {
			map = tblCursor.getMappedRowBuf();
			firstByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			secondByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			// trim trailing blanks of the fixed-width text
			for (len = 5; len>0; len--) {
				if (map.getByte(adr + len - 1) != ' ') break;
			}
			fiveCharText.setValue(map, adr, len);
			adr+= 5;
			thirdByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			fourthByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			// The number fills 4 bytes, so adr moves on by 4 even though the value is read through
			// getLong.
			fourByteNumber.setValue(TBLTable.getLong(map, adr));
			adr+=4;
		} else {
			// Without a mapped buffer, the same 13-byte layout is read from the cursor's unmapped
			// byte array.
			byte[] tmpArray = tblCursor.getUnmappedRowBuf();
			firstByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			secondByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			for (len = 5; len>0; len--) {
				if (tmpArray[adr + len - 1] != ' ') break;
			}
			fiveCharText.setValue(tmpArray, adr, len);
			adr+= 5;
			thirdByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			fourthByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			fourByteNumber.setValue(TBLTable.getLong(tmpArray, adr));
			adr+=4;
		}
		tblCursor.setFieldStatus();
		return 0;
	}

	public int count() {
		// Returns the cursor's row count, or 0 when no cursor is attached.
		if (tblCursor != null)
			return tblCursor.rowCount();
		else
			return 0;
	}
}
