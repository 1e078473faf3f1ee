package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Row of a table.
 * @param env DomainEnvironment
 * @param shortValue DomainInteger
 * @param firstByte DomainInteger
 * @param secondByte DomainInteger
 * @param bitFlag DomainBit
 */
public class ShortBitRow extends DomainTable {
	DomainEnvironment env;
	DomainVariable[] values;

	public DomainInteger shortValue;
	public DomainInteger firstByte;
	public DomainInteger secondByte;
	public DomainBit bitFlag;

	/**
	 * Constructor of a single Row Object.
	 * @param env DomainEnvironment
	 */
	public ShortBitRow(DomainEnvironment env) {
		this.env = env;
		this.shortValue = new DomainInteger();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.bitFlag = new DomainBit(1);
	}

	/**
	 * When used in an array context:
	 * <br>The array itself is referenced by DVArray</br>
	 * <br>This object represents one occurrence, it's offset by Index</br>
	 * @param env DomainEnvironment
	 * @param a ShortBitRow array
	 * @param index int
	 */
	public ShortBitRow(DomainEnvironment env, ShortBitRow[] a, int index) {
		this.env = env;
		this.DVArray = a; // points to array
		this.DVIndex = index; // points to item index
		this.shortValue = new DomainInteger();
		this.firstByte = new DomainInteger();
		this.secondByte = new DomainInteger();
		this.bitFlag = new DomainBit(1);
	}

        @Override
	public void reset() {
		shortValue.reset();
		firstByte.reset();
		secondByte.reset();
		bitFlag.reset();
	}

        @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(shortValue.toString()).append(",");
		sb.append(firstByte.toString()).append(",");
		sb.append(secondByte.toString()).append(",");
		sb.append(bitFlag.toString()).append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 *
	 * @param source ShortBitRow
	 * @return ShortBitRow
	 */
	public ShortBitRow setValue(ShortBitRow source) {
		this.env = source.env;
		this.shortValue.setValue(source.shortValue);
		this.firstByte.setValue(source.firstByte);
		this.secondByte.setValue(source.secondByte);
		this.bitFlag.setValue(source.bitFlag);
		return this;
	}

        @Override
	public DomainVariable setValue(DomainVariable source) {
		return this.setValue((ShortBitRow) source);
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, String s) {
		env.setValueFromString(s, new Object[] { this.shortValue, this.firstByte, this.secondByte, this.bitFlag });
		return this;
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, DomainString s) {
		env.setValueFromString(s, new Object[] { this.shortValue, this.firstByte, this.secondByte, this.bitFlag });
		return this;
	}

        @Override
	public DomainVariable copy() {
		DomainVariable dv = new ShortBitRow(this.env).setValue(this);
		return dv;
	}

        @Override
	public DomainVariable getNewInstance(DomainVariable[] a, int index) {
		return new ShortBitRow(this.env, (ShortBitRow[])a, index);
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
			this.values = new DomainVariable[4];
			this.values[0] = shortValue;
			this.values[1] = firstByte;
			this.values[2] = secondByte;
			this.values[3] = bitFlag;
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
			this.shortValue.setValue(TBLTable.getShort(buf, idx)); // shortValue
			idx += 2;
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			this.secondByte.setValue(TBLTable.getByte(buf, idx)); // secondByte
			idx += 1;
			this.bitFlag.setValue(buf, idx); // bitFlag
			idx += 1;
		} else {
			byte[] buf = tblCursor.getUnmappedRowBuf();
			this.shortValue.setValue(TBLTable.getShort(buf, idx)); // shortValue
			idx += 2;
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			this.secondByte.setValue(TBLTable.getByte(buf, idx)); // secondByte
			idx += 1;
			this.bitFlag.setValue(buf, idx); // bitFlag
			idx += 1;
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
} // ShortBitRow
