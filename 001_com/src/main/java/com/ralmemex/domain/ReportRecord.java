package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class ReportRecord extends DomainTable {
	DomainEnvironment _env;
	DomainVariable[] values;
	public DomainString title;
	public DomainInteger year;
	public DomainInteger month;
	public DomainInteger total;
	public DomainString note;
	public DomainBit checked;

	public ReportRecord(DomainEnvironment _env) {
		this._env = _env;
		this.title = new DomainString();
		this.year = new DomainInteger();
		this.month = new DomainInteger();
		this.total = new DomainInteger();
		this.note = new DomainString();
		this.checked = new DomainBit(1);
	}

	/**
	 * Binds the record to slot index of the given array for getNewInstance; the field objects are
	 * always newly created.
	 */
	public ReportRecord(DomainEnvironment _env, ReportRecord[] values, int index) {
		this._env = _env;
		this.DVArray = values;
		this.DVIndex = index;
		this.title = new DomainString();
		this.year = new DomainInteger();
		this.month = new DomainInteger();
		this.total = new DomainInteger();
		this.note = new DomainString();
		this.checked = new DomainBit(1);
	}

	public void reset() {
		this.title.reset();
		this.year.reset();
		this.month.reset();
		this.total.reset();
		this.note.reset();
		this.checked.reset();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer().append("{");
			sb.append("\"").append(this.title.toString()).append("\"").append(",");
			sb.append(this.year.toString()).append(",");
			sb.append(this.month.toString()).append(",");
			sb.append(this.total.toString()).append(",");
			sb.append("\"").append(this.note.toString()).append("\"").append(",");
			sb.append(this.checked.toString()).append(",");
		sb.deleteCharAt(sb.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Copies values into the existing field objects and takes over the source's environment; the
	 * array slot and cursor stay unchanged.
	 */
	public ReportRecord setValue(ReportRecord other) {
		this._env = other._env;
		this.title.setValue(other.title);
		this.year.setValue(other.year);
		this.month.setValue(other.month);
		this.total.setValue(other.total);
		this.note.setValue(other.note);
		this.checked.setValue(other.checked);
		return this;
	}

	public DomainVariable setValue(DomainVariable other) {
		return setValue((ReportRecord)other);
	}

	public DomainVariable setValue(DomainEnvironment _env, String rawValue) {
		// Parsed parts are assigned by position, so this order must match getColumns and toString.
		_env.setValueFromString(rawValue, new Object[] {this.title, this.year, this.month, this.total, this.note, this.checked});
		return this;
	}

	public DomainVariable setValue(DomainEnvironment _env, DomainString rawValue) {
		_env.setValueFromString(rawValue, new Object[] {this.title, this.year, this.month, this.total, this.note, this.checked});
		return this;
	}

	public DomainVariable copy() {
		return new ReportRecord(this._env).setValue(this);
	}

	/**
	 * The array must really be a ReportRecord[]; any other array type makes the cast throw
	 * ClassCastException.
	 */
	public DomainVariable getNewInstance(DomainVariable[] values, int index) {
		return (DomainVariable) new ReportRecord(this._env, (ReportRecord[])values, index);
	}

	public int compareTo(Object otherValue) {
		return 0;
	}

	public boolean isTrue() {
		return super.isTrue();
	}

	/**
	 * Built once and cached; its entries are the live field objects, not copies.
	 */
	public DomainVariable[] getColumns() {
		if (this.values == null) {
			this.values = new DomainVariable[6];
			this.values[0] = this.title;
			this.values[1] = this.year;
			this.values[2] = this.month;
			this.values[3] = this.total;
			this.values[4] = this.note;
			this.values[5] = this.checked;
		}
		return this.values;
	}

	public int unload() {
		// Without a positioned row, no bytes are read and 42 is returned.
		if (!this.tblCursor.isPositioned()) return 42;
		int i = 0;
		int rowPtr = this.tblCursor.getRowPtr();
		if (this.tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap buffer = this.tblCursor.getMappedRowBuf();
			// The title slot is 9 bytes; trailing byte 32 (space) is stepped over, so TOTAL
			// followed by four blanks gives length 5.
			int len = 9;
			// trailing blanks are not part of the title
			while (len > 0 && ((int)buffer.getByte(rowPtr + len -1) == 32)) len--;
			this.title.setValue(buffer, rowPtr, len);
			rowPtr += 9;
			this.year.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.month.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			// table flag 0x1000 selects a 3-byte total instead of a 4-byte one
			if((tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) {
				this.total.setValue(TBLTable.getMedium(buffer, rowPtr));
				rowPtr += 3;
			} else {
				this.total.setValue(TBLTable.getLong(buffer, rowPtr));
				rowPtr += 4;
			}
			// The note comes from the cursor's index strings and takes no bytes in the row, so
			// rowPtr stays put.
			this.note.setValue(tblCursor.getIndexString(i++));
			this.checked.setValue(buffer, rowPtr);
			rowPtr += 1;

		} else {
			// Mirrors the mapped branch byte for byte, including the 3- or 4-byte total choice.
			byte[] buffer = tblCursor.getUnmappedRowBuf();
			int len = 9;
			while (len > 0 && ((int)buffer[rowPtr + len -1] == 32)) len--;
			this.title.setValue(buffer, rowPtr, len);
			rowPtr += 9;
			this.year.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			this.month.setValue((int)TBLTable.getByte(buffer, rowPtr));
			rowPtr += 1;
			if((tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) {
				this.total.setValue(TBLTable.getMedium(buffer, rowPtr));
				rowPtr += 3;
			} else {
				this.total.setValue(TBLTable.getLong(buffer, rowPtr));
				rowPtr += 4;
			}
			this.note.setValue(tblCursor.getIndexString(i++));
			this.checked.setValue(buffer, rowPtr);
			rowPtr += 1;

		}
		// Field status is set only after every field has been filled.
		this.tblCursor.setFieldStatus();
		return 0;
	}

	/**
	 * Zero when no cursor is attached.
	 */
	public int count() {
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else {
			return 0;
		}
	}
}
