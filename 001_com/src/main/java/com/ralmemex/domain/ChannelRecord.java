/*
 * Maps one fixed-layout table row to eight typed fields: a blank-trimmed code, sequence, priority,
 * a label taken from the cursor's index strings, width, height, level and a flag field. unload
 * decodes the row that the inherited cursor is positioned on. It reads either a mapped file buffer
 * or a plain byte array, using the same offsets in both. toString, getColumns and the
 * string-parsing setValue overloads all use one field order, so adding or moving a field means
 * changing all of them together.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ChannelRecord extends DomainTable {
	/**
	 * Environment handed on to copies and new array instances; setValue(ChannelRecord) replaces it
	 * with the source's environment.
	 */
	DomainEnvironment _env;
	/**
	 * Column view built lazily by getColumns; it stays null until first requested.
	 */
	DomainVariable[] values;
	public DomainString code;
	public DomainInteger sequence;
	public DomainInteger priority;
	public DomainString label;
	public DomainInteger width;
	public DomainInteger height;
	public DomainInteger level;
	public DomainBit flag;

	public ChannelRecord(DomainEnvironment _env) {
		this._env = _env;
		this.code = new DomainString();
		this.sequence = new DomainInteger();
		this.priority = new DomainInteger();
		this.label = new DomainString();
		this.width = new DomainInteger();
		this.height = new DomainInteger();
		this.level = new DomainInteger();
		this.flag = new DomainBit(4);
	}

	/**
	 * Binds the record to slot index of the given array, as getNewInstance does; the field objects
	 * are always newly created, not taken from the array.
	 */
	public ChannelRecord(DomainEnvironment _env, ChannelRecord[] values, int index) {
		this._env = _env;
		this.DVArray = values;
		this.DVIndex = index;
		this.code = new DomainString();
		this.sequence = new DomainInteger();
		this.priority = new DomainInteger();
		this.label = new DomainString();
		this.width = new DomainInteger();
		this.height = new DomainInteger();
		this.level = new DomainInteger();
		this.flag = new DomainBit(4);
	}

	public void reset() {
		this.code.reset();
		this.sequence.reset();
		this.priority.reset();
		this.label.reset();
		this.width.reset();
		this.height.reset();
		this.level.reset();
		this.flag.reset();
	}

	/**
	 * Each field is followed by a comma, and the two string fields are wrapped in double quotes;
	 * the last comma is deleted before the closing brace.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer().append("{");
			sb.append("\"").append(this.code.toString()).append("\"").append(",");
			sb.append(this.sequence.toString()).append(",");
			sb.append(this.priority.toString()).append(",");
			sb.append("\"").append(this.label.toString()).append("\"").append(",");
			sb.append(this.width.toString()).append(",");
			sb.append(this.height.toString()).append(",");
			sb.append(this.level.toString()).append(",");
			sb.append(this.flag.toString()).append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Copies values into this record's existing field objects, so arrays already returned by
	 * getColumns stay valid; the array slot and cursor are not touched.
	 */
	public ChannelRecord setValue(ChannelRecord other) {
		this._env = other._env;
		this.code.setValue(other.code);
		this.sequence.setValue(other.sequence);
		this.priority.setValue(other.priority);
		this.label.setValue(other.label);
		this.width.setValue(other.width);
		this.height.setValue(other.height);
		this.level.setValue(other.level);
		this.flag.setValue(other.flag);
		return this;
	}

	public DomainVariable setValue(DomainVariable other) {
		return setValue((ChannelRecord)other);
	}

	public DomainVariable setValue(DomainEnvironment _env, String rawValue) {
		// The environment assigns parsed parts by position, so this order must match getColumns
		// and toString.
		_env.setValueFromString(rawValue, new Object[] {this.code, this.sequence, this.priority, this.label, this.width, this.height, this.level, this.flag});
		return this;
	}

	public DomainVariable setValue(DomainEnvironment _env, DomainString rawValue) {
		_env.setValueFromString(rawValue, new Object[] {this.code, this.sequence, this.priority, this.label, this.width, this.height, this.level, this.flag});
		return this;
	}

	/**
	 * The new record gets this environment and is then filled, so the copy shares no field objects
	 * with this one.
	 */
	public DomainVariable copy() {
		return new ChannelRecord(this._env).setValue(this);
	}

	public DomainVariable getNewInstance(DomainVariable[] values, int index) {
		return (DomainVariable) new ChannelRecord(this._env, (ChannelRecord[])values, index);
	}

	/**
	 * Every pair of records compares as equal.
	 */
	public int compareTo(Object otherValue) {
		return 0;
	}

	public boolean isTrue() {
		return super.isTrue();
	}

	/**
	 * Returns the same cached array on every call; its entries are the live field objects, so
	 * later field updates show through it.
	 */
	public DomainVariable[] getColumns() {
		if (this.values == null) {
			this.values = new DomainVariable[8];
			this.values[0] = this.code;
			this.values[1] = this.sequence;
			this.values[2] = this.priority;
			this.values[3] = this.label;
			this.values[4] = this.width;
			this.values[5] = this.height;
			this.values[6] = this.level;
			this.values[7] = this.flag;
		}
		return this.values;
	}

	public int unload() {
		// With no positioned row, no bytes are read and 42 is returned instead of 0.
		if (! this.tblCursor.isPositioned()) return 42;
		int i = 0;
		int rowPtr = this.tblCursor.getRowPtr();
		if (this.tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap buffer = this.tblCursor.getMappedRowBuf();
			// The code fills a 7-byte slot; len steps back over trailing byte 32 (space), so AB
			// followed by five blanks gives length 2, and an all-blank slot gives 0.
			int len = 7;
			// trailing blanks are not part of the code
			while (len > 0 && ((int) buffer.getByte(rowPtr + len -1) == 32)) len--;
			this.code.setValue(buffer, rowPtr, len);
			rowPtr += 7;
			this.sequence.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.priority.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			// The label is not stored in the row bytes: it comes from the cursor's index strings,
			// and rowPtr does not advance for it.
			this.label.setValue(tblCursor.getIndexString(i++));
			// With the row starting at R, width is read at R+9, height at R+11, level at R+13 and
			// flag at R+14, 15 bytes in all.
			this.width.setValue((int)TBLTable.getShort(buffer, rowPtr));
			rowPtr += 2;
			this.height.setValue((int)TBLTable.getShort(buffer, rowPtr));
			rowPtr += 2;
			this.level.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.flag.setValue(buffer, rowPtr);
			rowPtr += 1;

		} else {
			// Same layout and offsets as the mapped branch, read from the cursor's plain byte
			// array.
			byte[] buffer = tblCursor.getUnmappedRowBuf();
			int len = 7;
			while (len > 0 && ((int) buffer[rowPtr + len -1] == 32)) len--;
			this.code.setValue(buffer, rowPtr, len);
			rowPtr += 7;
			this.sequence.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.priority.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.label.setValue(tblCursor.getIndexString(i++));
			this.width.setValue((int)TBLTable.getShort(buffer, rowPtr));
			rowPtr += 2;
			this.height.setValue((int)TBLTable.getShort(buffer, rowPtr));
			rowPtr += 2;
			this.level.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.flag.setValue(buffer, rowPtr);
			rowPtr += 1;

		}
		// Runs after either branch, once every field holds the new row.
		tblCursor.setFieldStatus();
		return 0;
	}

	/**
	 * The row count comes from the cursor; with no cursor attached the result is 0.
	 */
	public int count() {
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else {
			return 0;
		}
	}
}
