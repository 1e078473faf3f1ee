/*
 * Models one table row made of three single-byte integers, a 3-character and a 32-character
 * space-padded text, and an index name. The constructors create one DomainInteger or DomainString
 * object per column, and that object serves the row for its whole life. reset, the setValue
 * overloads, toString and getColumns all act on these objects in the same column order, so a new
 * column has to go into every one of those lists at the same position. unload fills the fields
 * from the inherited cursor's current row, reading either its mapped buffer or its plain byte
 * array. The cursor must be positioned before unload is called.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ByteTripleFixedTextRow extends DomainTable  {
	/**
	 * Environment handed on to copies and to array elements made by getNewInstance; setValue(row)
	 * replaces it with the source row's environment.
	 */
	DomainEnvironment _env;
	/**
	 * Column array built on the first getColumns call and returned again on every later call.
	 */
	DomainVariable[] values;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainInteger thirdByte;
	public DomainString threeCharText;
	public DomainString thirtyTwoCharText;
	public DomainString indexName;

	public ByteTripleFixedTextRow(DomainEnvironment domainContext) {
		super();
		_env = domainContext;
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		thirdByte = new DomainInteger();
		threeCharText = new DomainString();
		thirtyTwoCharText = new DomainString();
		indexName = new DomainString();
	}

	/**
	 * Creates a row that is element i of the given array and records both in the inherited DVArray
	 * and DVIndex fields.
	 */
	public ByteTripleFixedTextRow(DomainEnvironment ctx, ByteTripleFixedTextRow[] array, int i) {
		super();
		_env = ctx;
		DVArray = array;
		DVIndex = i;
		firstByte = new DomainInteger();
		secondByte = new DomainInteger();
		thirdByte = new DomainInteger();
		threeCharText = new DomainString();
		thirtyTwoCharText = new DomainString();
		indexName = new DomainString();
	}

	@Override
	public void reset() {
		firstByte.reset();
		secondByte.reset();
		thirdByte.reset();
		threeCharText.reset();
		thirtyTwoCharText.reset();
		indexName.reset();
	}

	@Override public String toString() {
		// Every value is followed by a comma, and the last comma is deleted before the closing
		// brace. For example, bytes 1,2,3 with texts AB, XYZ and K give {1,2,3,"AB","XYZ","K"}.
		StringBuffer sb = new StringBuffer().append("{");
		sb.append(firstByte.toString()).append(",");
		sb.append(secondByte.toString()).append(",");
		sb.append(thirdByte.toString()).append(",");
		sb.append("\"").append(threeCharText.toString()).append("\"").append(",");
		sb.append("\"").append(thirtyTwoCharText.toString()).append("\"").append(",");
		sb.append("\"").append(indexName.toString()).append("\"").append(",");
		sb.deleteCharAt(sb.length()-1).append("}");
		return sb.toString();
	}

	/**
	 * Writes each source value into this row's own field objects and returns this, which lets copy
	 * chain the call onto a new row.
	 */
	public ByteTripleFixedTextRow setValue(ByteTripleFixedTextRow other) {
		_env = other._env;
		firstByte.setValue(other.firstByte);
		secondByte.setValue(other.secondByte);
		thirdByte.setValue(other.thirdByte);
		threeCharText.setValue(other.threeCharText);
		thirtyTwoCharText.setValue(other.thirtyTwoCharText);
		indexName.setValue(other.indexName);
		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) {
		return setValue((ByteTripleFixedTextRow) other);
	}

	@Override public DomainVariable setValue(DomainEnvironment ctx, String other) {
		// The targets are passed in the same column order as getColumns, so their position in this
		// array is the order setValueFromString receives them.
		ctx.setValueFromString(other, new Object[]{firstByte,secondByte,thirdByte,threeCharText,thirtyTwoCharText,indexName});
		return this;
	}

	@Override public DomainVariable setValue(DomainEnvironment ctx, DomainString other) {
		ctx.setValueFromString(other, new Object[]{firstByte,secondByte,thirdByte,threeCharText,thirtyTwoCharText,indexName});
		return this;
	}



	@Override
	public DomainVariable copy() {
		return new ByteTripleFixedTextRow(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int i) {
		return new ByteTripleFixedTextRow(_env, (ByteTripleFixedTextRow[]) array, i);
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
			values[2] = thirdByte;
			values[3] = threeCharText;
			values[4] = thirtyTwoCharText;
			values[5] = indexName;
		}
		return values;
	}

	@Override
	public int unload() {
		// If the cursor is not positioned, no field is touched and 42 is returned; 0 means the row
		// was read.
		if (!tblCursor.isPositioned())
			return 42;
		DomainByteArrayFileMap map;
		int len;
		int adr=0;
		int index = 0;
		// From the row pointer the layout is three single bytes, 3 text bytes, then 32 text bytes,
		// 38 bytes in all. indexName does not come from these bytes but from the cursor's first
		// index string.
		adr = tblCursor.getRowPtr();
		if (tblCursor.getMappedRowBuf() != null) {
			map = tblCursor.getMappedRowBuf();
			firstByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			secondByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			thirdByte.setValue(TBLTable.getByte(map, adr));
			adr+=1;
			// trim trailing blanks of the fixed-width text
			for (len = 3; len>0; len--) {
				if (map.getByte(adr + len - 1) != ' ') break;
			}
			threeCharText.setValue(map, adr, len);
			adr+= 3;
			for (len = 32; len>0; len--) {
				if (map.getByte(adr + len - 1) != ' ') break;
			}
			thirtyTwoCharText.setValue(map, adr, len);
			adr+= 32;
			indexName.setValue(tblCursor.getIndexString(index++));
		} else {
			// Without a mapped buffer, the same 38-byte layout is read from the cursor's unmapped
			// byte array.
			byte[] tmpArray = tblCursor.getUnmappedRowBuf();
			firstByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			secondByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			thirdByte.setValue(TBLTable.getByte(tmpArray, adr));
			adr+=1;
			for (len = 3; len>0; len--) {
				if (tmpArray[adr + len - 1] != ' ') break;
			}
			threeCharText.setValue(tmpArray, adr, len);
			adr+= 3;
			for (len = 32; len>0; len--) {
				if (tmpArray[adr + len - 1] != ' ') break;
			}
			thirtyTwoCharText.setValue(tmpArray, adr, len);
			adr+= 32;
			indexName.setValue(tblCursor.getIndexString(index++));
		}
		tblCursor.setFieldStatus();
		return 0;
	}

	public int count() {
		// Returns the cursor's row count, or 0 while no cursor is attached to this row.
		if (tblCursor != null)
			return tblCursor.rowCount();
		else
			return 0;
	}
}
