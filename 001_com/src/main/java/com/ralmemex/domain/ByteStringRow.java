package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Row of a table.
 * @param env DomainEnvironment
 * @param firstByte DomainInteger
 * @param text DomainString dim 5
 * @param secondByte DomainInteger
 * @param thirdByte DomainInteger
 * @param longValue DomainInteger
 */
public class ByteStringRow extends DomainTable {
	DomainEnvironment env;
	DomainVariable[] values;

	public DomainInteger firstByte;
	public DomainString text;
	public DomainInteger secondByte;
	public DomainInteger thirdByte;
	public DomainInteger longValue;

	/**
	 * Constructor of a single Row Object.
	 * @param env DomainEnvironment
	 */
	public ByteStringRow(DomainEnvironment env) {
		this.env = env;
		this.firstByte = new DomainInteger();
		this.text = new DomainString();
		this.secondByte = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.longValue = new DomainInteger();
	}

	/**
	 * When used in an array context:
	 * <br>The array itself is referenced by DVArray</br>
	 * <br>This object represents one occurrence, it's offset by Index</br>
	 * @param env DomainEnvironment
	 * @param a Row array
	 * @param index int
	 */
	public ByteStringRow(DomainEnvironment env, ByteStringRow[] a, int index) {
		this.env = env;
		this.DVArray = a; // points to array
		this.DVIndex = index; // points to item index
		this.firstByte = new DomainInteger();
		this.text = new DomainString();
		this.secondByte = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.longValue = new DomainInteger();
	}

        @Override
	public void reset() {
		firstByte.reset();
		text.reset();
		secondByte.reset();
		thirdByte.reset();
		longValue.reset();
	}

        @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(firstByte.toString()).append(",");
		sb.append("\"").append(text.toString()).append("\"").append(",");
		sb.append(secondByte.toString()).append(",");
		sb.append(thirdByte.toString()).append(",");
		sb.append(longValue.toString()).append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 *
	 * @param source Sourcing ByteStringRow
	 * @return ByteStringRow
	 */
	public ByteStringRow setValue(ByteStringRow source) {
		this.env = source.env;
		this.firstByte.setValue(source.firstByte);
		this.text.setValue(source.text);
		this.secondByte.setValue(source.secondByte);
		this.thirdByte.setValue(source.thirdByte);
		this.longValue.setValue(source.longValue);
		return this;
	}

        @Override
	public DomainVariable setValue(DomainVariable source) {
		return this.setValue((ByteStringRow) source);
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, String s) {
		env.setValueFromString(s, new Object[] { this.firstByte, this.text, this.secondByte, this.thirdByte,
				this.longValue });
		return this;
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, DomainString s) {
		env.setValueFromString(s, new Object[] { this.firstByte, this.text, this.secondByte, this.thirdByte,
				this.longValue });
		return this;
	}

        @Override
	public DomainVariable copy() {
		DomainVariable dv = new ByteStringRow(this.env).setValue(this);
		return dv;
	}

        @Override
	public DomainVariable getNewInstance(DomainVariable[] a, int index) {
		return new ByteStringRow(this.env, (ByteStringRow[])a, index);
	}
	
        @Override
	public int compareTo(Object var) {
		return 0;
	}
	
        @Override
	public boolean isTrue() {
		return super.isTrue();
	}

        @Override
	public DomainVariable[] getColumns() {
		if (this.values == null) {
			this.values = new DomainVariable[5];
			this.values[0] = firstByte;
			this.values[1] = text;
			this.values[2] = secondByte;
			this.values[3] = thirdByte;
			this.values[4] = longValue;
		}
		return values;
	}

        @Override
	public int unload() {
		if (!tblCursor.isPositioned())
			return 42; // cursor not positioned
		int idx = tblCursor.getRowPtr();
		if (tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			// length without trailing blanks
			int i;
			for (i = 5; i > 0 && buf.getByte(idx + (i - 1)) == (byte) ' '; i--)
				;
			this.text.setValue(buf, idx, i); // text
			idx += 5;
			this.secondByte.setValue(TBLTable.getByte(buf, idx)); // secondByte
			idx += 1;
			this.thirdByte.setValue(TBLTable.getByte(buf, idx)); // thirdByte
			idx += 1;
			this.longValue.setValue(TBLTable.getLong(buf, idx)); // longValue
			idx += 4;
		} else {
			byte[] buf = tblCursor.getUnmappedRowBuf();
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			// length without trailing blanks
			int i;
			for (i = 5; i > 0 && buf[idx + (i - 1)] == (byte) ' '; i--)
				;
			this.text.setValue(buf, idx, i); // text
			idx += 5;
			this.secondByte.setValue(TBLTable.getByte(buf, idx)); // secondByte
			idx += 1;
			this.thirdByte.setValue(TBLTable.getByte(buf, idx)); // thirdByte
			idx += 1;
			this.longValue.setValue(TBLTable.getLong(buf, idx)); // longValue
			idx += 4;
		} // ENDIF
		tblCursor.setFieldStatus();
		return 0;
	} // unload

	/**
	 * Get the count of Rows in the associated table (or view)
	 * @return 0 if not associated
	 */
	public int count(){
		if(tblCursor != null)
			return tblCursor.rowCount();
		return 0;
	}
} // ByteStringRow
