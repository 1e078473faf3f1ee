package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

/**
 * Row of a table.
 * @param env DomainEnvironment
 * @param firstByte DomainInteger
 * @param firstText DomainString dim 5
 * @param secondText DomainString dim 5
 * @param thirdByte DomainInteger
 * @param fourthByte DomainInteger
 * @param longValue DomainInteger
 * @param dateValue DomainDate
 */
public class DatedStringRow extends DomainTable {
	DomainEnvironment env;
	DomainVariable[] values;

	public DomainInteger firstByte;
	public DomainString firstText;
	public DomainString secondText;
	public DomainInteger thirdByte;
	public DomainInteger fourthByte;
	public DomainInteger longValue;
	public DomainDate dateValue;

	/**
	 * Constructor of a single Row Object.
	 * @param env DomainEnvironment
	 */
	public DatedStringRow(DomainEnvironment env) {
		this.env = env;
		this.firstByte = new DomainInteger();
		this.firstText = new DomainString();
		this.secondText = new DomainString();
		this.thirdByte = new DomainInteger();
		this.fourthByte = new DomainInteger();
		this.longValue = new DomainInteger();
		this.dateValue = new DomainDate();
	}

	/**
	 * When used in an array context:
	 * <br>The array itself is referenced by DVArray</br>
	 * <br>This object represents one occurrence, it's offset by Index</br>
	 * @param env DomainEnvironment
	 * @param a DatedStringRow
	 * @param index int
	 */
	public DatedStringRow(DomainEnvironment env, DatedStringRow[] a, int index) {
		this.env = env;
		this.DVArray = a; // points to array
		this.DVIndex = index; // points to item index
		this.firstByte = new DomainInteger();
		this.firstText = new DomainString();
		this.secondText = new DomainString();
		this.thirdByte = new DomainInteger();
		this.fourthByte = new DomainInteger();
		this.longValue = new DomainInteger();
		this.dateValue = new DomainDate();
	}

        @Override
	public void reset() {
		firstByte.reset();
		firstText.reset();
		secondText.reset();
		thirdByte.reset();
		fourthByte.reset();
		longValue.reset();
		dateValue.reset();
	}

        @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append(firstByte.toString()).append(",");
		sb.append("\"").append(firstText.toString()).append("\"").append(",");
		sb.append("\"").append(secondText.toString()).append("\"").append(",");
		sb.append(thirdByte.toString()).append(",");
		sb.append(fourthByte.toString()).append(",");
		sb.append(longValue.toString()).append(",");
		sb.append(dateValue.toString()).append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 *
	 * @param source DatedStringRow
	 * @return DatedStringRow
	 */
	public DatedStringRow setValue(DatedStringRow source) {
		this.env = source.env;
		this.firstByte.setValue(source.firstByte); // intField
		this.firstText.setValue(source.firstText); // stringField
		this.secondText.setValue(source.secondText); // stringField
		this.thirdByte.setValue(source.thirdByte); // intField
		this.fourthByte.setValue(source.fourthByte); // intField
		this.longValue.setValue(source.longValue); // intField
		this.dateValue.setValue(source.dateValue);
		return this;
	}

        @Override
	public DomainVariable setValue(DomainVariable source) {
		return this.setValue((DatedStringRow) source);
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, String s) {
		env.setValueFromString(s, new Object[] { this.firstByte, this.firstText, this.secondText, this.thirdByte,
				this.fourthByte, this.longValue, this.dateValue });
		return this;
	}

        @Override
	public DomainVariable setValue(DomainEnvironment env, DomainString s) {
		env.setValueFromString(s, new Object[] { this.firstByte, this.firstText, this.secondText, this.thirdByte,
				this.fourthByte, this.longValue, this.dateValue });
		return this;
	}

        @Override
	public DomainVariable copy() {
		DomainVariable dv = new DatedStringRow(this.env).setValue(this);
		return dv;
	}

        @Override
	public DomainVariable getNewInstance(DomainVariable[] a, int index) {
		return new DatedStringRow(this.env, (DatedStringRow[])a, index);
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
			this.values[0] = firstByte;
			this.values[1] = firstText;
			this.values[2] = secondText;
			this.values[3] = thirdByte;
			this.values[4] = fourthByte;
			this.values[5] = longValue;
			this.values[6] = dateValue;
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
			// lengths without trailing blanks
			int i;
			for (i = 5; i > 0 && buf.getByte(idx + (i - 1)) == (byte) ' '; i--)
				;
			this.firstText.setValue(buf, idx, i); // firstText
			idx += 5;
			int j;
			for (j = 5; j > 0 && buf.getByte(idx + (j - 1)) == (byte) ' '; j--)
				;
			this.secondText.setValue(buf, idx, j); // secondText
			idx += 5;
			this.thirdByte.setValue(TBLTable.getByte(buf, idx)); // thirdByte
			idx += 1;
			this.fourthByte.setValue(TBLTable.getByte(buf, idx)); // fourthByte
			idx += 1;
			this.longValue.setValue(TBLTable.getLong(buf, idx)); // longValue
			idx += 4;
			this.dateValue.setValue(TBLTable.getLong(buf, idx)); // dateValue
			idx += 4;
		}
		else {
			byte[] buf = tblCursor.getUnmappedRowBuf();
			this.firstByte.setValue(TBLTable.getByte(buf, idx)); // firstByte
			idx += 1;
			// lengths without trailing blanks
			int i;
			for (i = 5; i > 0 && buf[idx + (i - 1)] == (byte) ' '; i--)
				;
			this.firstText.setValue(buf, idx, i); // firstText
			idx += 5;
			int j;
			for (j = 5; j > 0 && buf[idx + (j - 1)] == (byte) ' '; j--)
				;
			this.secondText.setValue(buf, idx, j); // secondText
			idx += 5;
			this.thirdByte.setValue(TBLTable.getByte(buf, idx)); // thirdByte
			idx += 1;
			this.fourthByte.setValue(TBLTable.getByte(buf, idx)); // fourthByte
			idx += 1;
			this.longValue.setValue(TBLTable.getLong(buf, idx)); // longValue
			idx += 4;
			this.dateValue.setValue(TBLTable.getLong(buf, idx)); // dateValue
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
} // DatedStringRow
