/*
 * Models one table row made of three single-byte integers and an index name, each held in a
 * DomainInteger or DomainString object created once by the constructors. reset, the setValue
 * overloads, toString and getColumns all use the same four columns in the same order. unload reads
 * the three bytes from the inherited cursor's current row, from either the mapped buffer or the
 * plain byte array. It takes the name from the cursor's first index string and needs a positioned
 * cursor.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ByteTripleIndexRow extends DomainTable  {
	/**
	 * Environment handed on to copies and array elements; setValue(row) overwrites it with the
	 * source's.
	 */
	DomainEnvironment _env;
	DomainVariable[] values;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainInteger thirdByte;
	public DomainString indexName;

	public ByteTripleIndexRow(DomainEnvironment domainContext) {
		super();
		_env = domainContext;
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		thirdByte = new DomainInteger();
		indexName = new DomainString();
	}

	/**
	 * Creates a row bound to slot i of the given array through the inherited DVArray and DVIndex
	 * fields.
	 */
	public ByteTripleIndexRow(DomainEnvironment ctx, ByteTripleIndexRow[] array, int i) {
		super();
		_env = ctx;
		DVArray = array;
		DVIndex = i;
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		thirdByte = new DomainInteger();
		indexName = new DomainString();
	}

	@Override
	public void reset() {
		firstByte.reset();
		secondByte.reset();
		thirdByte.reset();
		indexName.reset();
	}

	@Override public String toString() {
		// The trailing comma after the last value is deleted before the closing brace, so bytes
		// 4,5,6 and name IX give {4,5,6,"IX"}.
		StringBuffer sb = new StringBuffer().append("{");
		sb.append(firstByte.toString()).append(",");
		sb.append(secondByte.toString()).append(",");
		sb.append(thirdByte.toString()).append(",");
		sb.append("\"").append(indexName.toString()).append("\"").append(",");
		sb.deleteCharAt(sb.length()-1).append("}");
		return sb.toString();
	}

	/**
	 * Copies values into this row's existing field objects and returns this, so copy can build and
	 * fill a new row in one expression.
	 */
	public ByteTripleIndexRow setValue(ByteTripleIndexRow other) {
		_env = other._env;
		firstByte.setValue(other.firstByte);
		secondByte.setValue(other.secondByte);
		thirdByte.setValue(other.thirdByte);
		indexName.setValue(other.indexName);
		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) {
		return setValue((ByteTripleIndexRow) other);
	}

	@Override public DomainVariable setValue(DomainEnvironment ctx, String other) {
		// The array order matches getColumns and fixes the order in which setValueFromString
		// receives the targets.
		ctx.setValueFromString(other, new Object[]{firstByte,secondByte,thirdByte,indexName});
		return this;
	}

	@Override public DomainVariable setValue(DomainEnvironment ctx, DomainString other) {
		ctx.setValueFromString(other, new Object[]{firstByte,secondByte,thirdByte,indexName});
		return this;
	}



	@Override
	public DomainVariable copy() {
		return new ByteTripleIndexRow(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int i) {
		return new ByteTripleIndexRow(_env, (ByteTripleIndexRow[]) array, i);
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
			values = new DomainVariable[4];
			values[0] = firstByte;
			values[1] = secondByte;
			values[2] = thirdByte;
			values[3] = indexName;
		}
		return values;
	}

	@Override
	public int unload() {
		// An unpositioned cursor leaves every field unchanged and yields 42; a completed read
		// returns 0.
		if (!tblCursor.isPositioned())
			return 42;
		DomainByteArrayFileMap map;
		int adr=0;
		int index = 0;
		// The row holds only three bytes, at rowPtr, rowPtr+1 and rowPtr+2; the name comes from
		// the cursor rather than from row data.
		adr = tblCursor.getRowPtr();
		if (tblCursor.getMappedRowBuf() != null) {
			map = tblCursor.getMappedRowBuf();
			firstByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			secondByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			thirdByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			indexName.setValue(tblCursor.getIndexString(index++));
		} else {
			byte[] tmpArray = tblCursor.getUnmappedRowBuf();
			firstByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			secondByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			thirdByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			indexName.setValue(tblCursor.getIndexString(index++));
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
