package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Row of a table.
 * @param env DomainEnvironment
 * @param shortValue DomainInteger
 * @param firstByte DomainInteger
 * @param secondByte DomainInteger
 * @param thirdByte DomainInteger
 * @param text32 DomainString dim 32
 * @param indexText1 DomainString
 * @param indexText2 DomainString
 */
public class LongStringRow extends DomainTable {
	DomainEnvironment env;
	DomainVariable[] values;

	public DomainInteger shortValue;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainInteger thirdByte;
	public DomainString text32;
	public DomainString indexText1;
	public DomainString indexText2;

	/**
	 * Constructor of a single Row Object.
	 * @param env DomainEnvironment
	 */
	public LongStringRow(DomainEnvironment env) {
		this.env = env;
		this.shortValue = new DomainInteger();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.text32 = new DomainString();
		this.indexText1 = new DomainString();
		this.indexText2 = new DomainString();
	}

	/**
	 * When used in an array context:
	 * <br>The array itself is referenced by DVArray</br>
	 * <br>This object represents one occurrence, it's offset by Index</br>
	 * @param env DomainEnvironment
	 * @param a LongStringRow array
	 * @param index int
	 */
	public LongStringRow(DomainEnvironment env, LongStringRow[] a, int index) {
		this.env = env;
		this.DVArray = a; // points to array
		this.DVIndex = index; // points to item index
		this.shortValue = new DomainInteger();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.thirdByte = new DomainInteger();
		this.text32 = new DomainString();
		this.indexText1 = new DomainString();
		this.indexText2 = new DomainString();
	}

        @Override
        public void reset() {
		shortValue.reset();
		firstByte.reset();
		secondByte.reset();
		thirdByte.reset();
		text32.reset();
		indexText1.reset();
		indexText2.reset();
	}

        @Override
        public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(shortValue.toString()).append(",");
		sb.append(firstByte.toString()).append(",");
		sb.append(secondByte.toString()).append(",");
		sb.append(thirdByte.toString()).append(",");
		sb.append("\"").append(text32.toString()).append("\"").append(",");
		sb.append("\"").append(indexText1.toString()).append("\"").append(",");
		sb.append("\"").append(indexText2.toString()).append("\"").append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 *
	 * @param source LongStringRow
	 * @return LongStringRow
	 */
	public LongStringRow setValue(LongStringRow source) {
		this.env = source.env;
		this.shortValue.setValue(source.shortValue);
		this.firstByte.setValue(source.firstByte);
		this.secondByte.setValue(source.secondByte);
		this.thirdByte.setValue(source.thirdByte);
		this.text32.setValue(source.text32);
		this.indexText1.setValue(source.indexText1);
		this.indexText2.setValue(source.indexText2);
		return this;
	}

        @Override
	public DomainVariable setValue(DomainVariable source) {
            return this.setValue((LongStringRow) source);
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, String s) {
		env.setValueFromString(s, new Object[] { this.shortValue, this.firstByte, this.secondByte, this.thirdByte, this.text32, this.indexText1,
				this.indexText2 });
		return this;
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, DomainString s) {
		env.setValueFromString(s, new Object[] { this.shortValue, this.firstByte, this.secondByte, this.thirdByte, this.text32, this.indexText1,
				this.indexText2 });
		return this;
	}

        @Override
	public DomainVariable copy() {
		DomainVariable dv = new LongStringRow(this.env).setValue(this);
		return dv;
	}

        @Override
	public DomainVariable getNewInstance(DomainVariable[] a, int index) {
		return new LongStringRow(this.env, (LongStringRow[])a, index);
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
			this.values = new DomainVariable[7];
			this.values[0] = shortValue;
			this.values[1] = firstByte;
			this.values[2] = secondByte;
			this.values[3] = thirdByte;
			this.values[4] = text32;
			this.values[5] = indexText1;
			this.values[6] = indexText2;
		}
		return values;
	}

        @Override
	public int unload() {
		if (!tblCursor.isPositioned())
			return 42; // cursor not positioned
		int l=0;
		int idx = tblCursor.getRowPtr();
		if (tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap buf = tblCursor.getMappedRowBuf();
			this.shortValue.setValue(TBLTable.getShort(buf, idx)); // shortValue
			idx += 2;
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			this.secondByte.setValue(TBLTable.getByte(buf, idx)); // secondByte
			idx += 1;
			this.thirdByte.setValue(TBLTable.getByte(buf, idx)); // thirdByte
			idx += 1;
			// length without trailing blanks
			int i;
			for (i = 32; i > 0 && buf.getByte(idx + (i - 1)) == (byte) ' '; i--)
				;
			this.text32.setValue(buf, idx, i); // text32
			idx += 32;
			this.indexText1.setValue(tblCursor.getIndexString(l++));
			this.indexText2.setValue(tblCursor.getIndexString(l++));
		} else {
			byte[] buf = tblCursor.getUnmappedRowBuf();
			this.shortValue.setValue(TBLTable.getShort(buf, idx)); // shortValue
			idx += 2;
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			this.secondByte.setValue(TBLTable.getByte(buf, idx)); // secondByte
			idx += 1;
			this.thirdByte.setValue(TBLTable.getByte(buf, idx)); // thirdByte
			idx += 1;
			// length without trailing blanks
			int i;
			for (i = 32; i > 0 && buf[idx + (i - 1)] == (byte) ' '; i--)
				;
			this.text32.setValue(buf, idx, i); // text32
			idx += 32;
			this.indexText1.setValue(tblCursor.getIndexString(l++));
			this.indexText2.setValue(tblCursor.getIndexString(l++));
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
} // LongStringRow
