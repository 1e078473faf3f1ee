/*
 * Holds one eighteen-column table record and decodes it from the cursor's current row bytes.
 * unload reads a fixed-width binary layout field by field, either through a mapped buffer or from
 * a plain byte array. The label column comes from the cursor's index strings rather than the row
 * bytes. The other methods reset, copy, print, fill from a string or list the columns in one
 * shared order, so adding or moving a column means changing every one of them plus the byte
 * offsets in unload.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class TableRow extends DomainTable  {

    DomainEnvironment environment;
    /**
     * Built lazily by getColumns; it holds the live field objects, so writes through it change
     * this row.
     */
    DomainVariable[] values;
	
    public DomainString code;
	
    public DomainString shortCode;
	
    public DomainString shortCode2;
	
    public DomainString label;
	
    public DomainDate startDate;
	
    public DomainDate endDate;
	
    public DomainInteger amount;
	
    public DomainInteger count;
	
    public DomainInteger flagA;
	
    public DomainInteger flagB;
	
    public DomainInteger sizeA;
	
    public DomainInteger sizeB;
	
    public DomainInteger total;
	
    public DomainInteger flagC;
	
    public DomainInteger balance;
	
    public DomainInteger limit;
	
    public DomainInteger flagD;
	
    public DomainBit active;
	
	public TableRow(DomainEnvironment environment) {
		this.environment = environment;
		code = new DomainString();
		shortCode = new DomainString();
		shortCode2 = new DomainString();
		label = new DomainString();
		startDate = new DomainDate();
		endDate = new DomainDate();
		amount = new DomainInteger();
		count = new DomainInteger();
		flagA = new DomainInteger();
		flagB = new DomainInteger();
		sizeA = new DomainInteger();
		sizeB = new DomainInteger();
		total = new DomainInteger();
		flagC = new DomainInteger();
		balance = new DomainInteger();
		limit = new DomainInteger();
		flagD = new DomainInteger();
		active = new DomainBit(98);
	}

	/**
	 * Builds the same fresh field objects as the first constructor and also records the owning
	 * array and slot, which getNewInstance relies on.
	 */
	public TableRow(DomainEnvironment environment, TableRow[] array, int index) {
		this.environment = environment;
		DVArray = array;
		DVIndex = index;
		code = new DomainString();
		shortCode = new DomainString();
		shortCode2 = new DomainString();
		label = new DomainString();
		startDate = new DomainDate();
		endDate = new DomainDate();
		amount = new DomainInteger();
		count = new DomainInteger();
		flagA = new DomainInteger();
		flagB = new DomainInteger();
		sizeA = new DomainInteger();
		sizeB = new DomainInteger();
		total = new DomainInteger();
		flagC = new DomainInteger();
		balance = new DomainInteger();
		limit = new DomainInteger();
		flagD = new DomainInteger();
		active = new DomainBit(98);
	}
	
	public void reset() {
		code.reset();
		shortCode.reset();
		shortCode2.reset();
		label.reset();
		startDate.reset();
		endDate.reset();
		amount.reset();
		count.reset();
		flagA.reset();
		flagB.reset();
		sizeA.reset();
		sizeB.reset();
		total.reset();
		flagC.reset();
		balance.reset();
		limit.reset();
		flagD.reset();
		active.reset();
	}

	@Override
	public String toString() {
		StringBuffer Result = new StringBuffer();
		Result.append("{");
		Result.append("\"").append(code.toString()).append("\"").append(",");
		Result.append("\"").append(shortCode.toString()).append("\"").append(",");
		Result.append("\"").append(shortCode2.toString()).append("\"").append(",");
		Result.append("\"").append(label.toString()).append("\"").append(",");
		Result.append(startDate.toString()).append(",");
		Result.append(endDate.toString()).append(",");
		Result.append(amount.toString()).append(",");
		Result.append(count.toString()).append(",");
		Result.append(flagA.toString()).append(",");
		Result.append(flagB.toString()).append(",");
		Result.append(sizeA.toString()).append(",");
		Result.append(sizeB.toString()).append(",");
		Result.append(total.toString()).append(",");
		Result.append(flagC.toString()).append(",");
		Result.append(balance.toString()).append(",");
		Result.append(limit.toString()).append(",");
		Result.append(flagD.toString()).append(",");
		Result.append(active.toString()).append(",");
		// Removes the trailing comma after active before closing the brace; string columns are
		// quoted, numeric, date and bit columns are not.
		Result.deleteCharAt(Result.length()-1).append("}");
		return Result.toString();
	}
	
	public TableRow setValue(TableRow from) {
		// Besides copying all eighteen columns one by one, this adopts the source's environment.
		this.environment = from.environment;
		this.code.setValue(from.code);
		this.shortCode.setValue(from.shortCode);
		this.shortCode2.setValue(from.shortCode2);
		this.label.setValue(from.label);
		this.startDate.setValue(from.startDate);
		this.endDate.setValue(from.endDate);
		this.amount.setValue(from.amount);
		this.count.setValue(from.count);
		this.flagA.setValue(from.flagA);
		this.flagB.setValue(from.flagB);
		this.sizeA.setValue(from.sizeA);
		this.sizeB.setValue(from.sizeB);
		this.total.setValue(from.total);
		this.flagC.setValue(from.flagC);
		this.balance.setValue(from.balance);
		this.limit.setValue(from.limit);
		this.flagD.setValue(from.flagD);
		this.active.setValue(from.active);
		return this;
	}
	
	/**
	 * set the value of this domain from the another domain
	 * @param from
	 */
	public DomainVariable setValue(DomainVariable from) { 
		// Any argument that is not a TableRow fails with ClassCastException.
		return setValue((TableRow)from);
	}
	
	public DomainVariable setValue(DomainEnvironment environment, String value) {
		// Fields go in column order, matching getColumns and toString, so the string's values must
		// follow that order.
		environment.setValueFromString(value, new Object[] {
		this.code,
		this.shortCode,
		this.shortCode2,
		this.label,
		this.startDate,
		this.endDate,
		this.amount,
		this.count,
		this.flagA,
		this.flagB,
		this.sizeA,
		this.sizeB,
		this.total,
		this.flagC,
		this.balance,
		this.limit,
		this.flagD,
		this.active,
		});
		return this;
	}
	
	public DomainVariable setValue(DomainEnvironment environment, DomainString value) {
		environment.setValueFromString(value, new Object[] {
		this.code,
		this.shortCode,
		this.shortCode2,
		this.label,
		this.startDate,
		this.endDate,
		this.amount,
		this.count,
		this.flagA,
		this.flagB,
		this.sizeA,
		this.sizeB,
		this.total,
		this.flagC,
		this.balance,
		this.limit,
		this.flagD,
		this.active,
		});
		return this;
	}
	
	public DomainVariable copy() {
		return new TableRow(environment).setValue(this);
	}

	public DomainVariable getNewInstance(DomainVariable[] parent, int index) {
		// parent must really be a TableRow[], or the cast throws.
		return new TableRow(environment, (TableRow[])parent, index);
	}

	public int compareTo(Object other) {
		return 0;
	}
	
	@Override
	public boolean isTrue() {
		// Delegates to DomainTable, unlike ReferenceRow, which always answers false.
		return super.isTrue();
	}
	
	public DomainVariable[] getColumns() {
		if (this.values == null) {
			// The indexes here fix the column order used everywhere else in this class.
			this.values = new DomainVariable[18];
			this.values[0] = this.code;
			this.values[1] = this.shortCode;
			this.values[2] = this.shortCode2;
			this.values[3] = this.label;
			this.values[4] = this.startDate;
			this.values[5] = this.endDate;
			this.values[6] = this.amount;
			this.values[7] = this.count;
			this.values[8] = this.flagA;
			this.values[9] = this.flagB;
			this.values[10] = this.sizeA;
			this.values[11] = this.sizeB;
			this.values[12] = this.total;
			this.values[13] = this.flagC;
			this.values[14] = this.balance;
			this.values[15] = this.limit;
			this.values[16] = this.flagD;
			this.values[17] = this.active;
		}
		return values;
	}
	
	/**
	 * Decodes the cursor's current row into the fields and returns 0. When the cursor is not
	 * positioned it returns 42 at once, leaving every field as it was and skipping setFieldStatus.
	 */
	public int unload() {
		// Move data from file IO to variables.
		// We have to calculate every field's start position;
		int RowFrom = 0;
		if (!this.tblCursor.isPositioned()) return 42;
		int FieldIndex = 0;
		// RowFrom starts at the row's offset in the buffer and moves forward by each field's
		// width, so every read depends on all earlier widths being right.
		RowFrom = this.tblCursor.getRowPtr();
		// Both branches decode the same layout and differ only in reading through the mapped
		// buffer or indexing a raw array; any layout change must be made in both.
		if (this.tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap ByteBuf = this.tblCursor.getMappedRowBuf();
			int FieldSize = 0;
			// Trailing spaces are trimmed from fixed-width string fields.
			for (FieldSize = 5; (FieldSize > 0) && (ByteBuf.getByte(RowFrom + FieldSize - 1) == 32); --FieldSize);
			// Example: the bytes A, B and three spaces stop the loop at FieldSize 2, so code gets
			// "AB"; five spaces give length 0. RowFrom still advances the full 5 bytes below.
			this.code.setValue(ByteBuf, RowFrom, FieldSize);
			RowFrom += 5;
			for (FieldSize = 2; (FieldSize > 0) && (ByteBuf.getByte(RowFrom + FieldSize - 1) == 32); --FieldSize);
			this.shortCode.setValue(ByteBuf, RowFrom, FieldSize);
			RowFrom += 2;
			for (FieldSize = 2; (FieldSize > 0) && (ByteBuf.getByte(RowFrom + FieldSize - 1) == 32); --FieldSize);
			this.shortCode2.setValue(ByteBuf, RowFrom, FieldSize);
			RowFrom += 2;
			// The label takes index string 0 (FieldIndex becomes 1) and consumes no row bytes, so
			// startDate is read at offset 9 of the row.
			this.label.setValue(tblCursor.getIndexString(FieldIndex++));
			// Each getLong read consumes 4 bytes, getShort 2 and getByte 1, matching the advances
			// after them.
			this.startDate.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			this.endDate.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			// Table flag 0x1000 stores these integers in 3 bytes instead of 4.
			if ((this.tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) {
				// With the flag set, amount ends at row offset 20 instead of 21, which shifts
				// every later field back by one byte.
				this.amount.setValue(TBLTable.getMedium(ByteBuf, RowFrom));
				RowFrom += 3;
			} else {
				this.amount.setValue(TBLTable.getLong(ByteBuf, RowFrom));
				RowFrom += 4;
			}
			this.count.setValue(TBLTable.getShort(ByteBuf, RowFrom));
			RowFrom += 2;
			this.flagA.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.flagB.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.sizeA.setValue(TBLTable.getShort(ByteBuf, RowFrom));
			RowFrom += 2;
			this.sizeB.setValue(TBLTable.getShort(ByteBuf, RowFrom));
			RowFrom += 2;
			this.total.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			this.flagC.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.balance.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			// Same flag test as for amount; with it set, the decoded row spans
			// 5+2+2+4+4+3+2+1+1+2+2+4+1+4+3+1+13 = 54 bytes, without it 56.
			if ((this.tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) {
				this.limit.setValue(TBLTable.getMedium(ByteBuf, RowFrom));
				RowFrom += 3;
			} else {
				this.limit.setValue(TBLTable.getLong(ByteBuf, RowFrom));
				RowFrom += 4;
			}
			this.flagD.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			// active reads its bytes starting at this offset; the 13-byte advance that follows is
			// the row's final step.
			this.active.setValue(ByteBuf, RowFrom);
			RowFrom += 13;
		} else {
			byte[] ByteBuf = this.tblCursor.getUnmappedRowBuf();
			int FieldSize = 0;
			// Same trailing-space trimming as in the mapped branch, but indexing the array
			// directly, so a row shorter than the layout raises ArrayIndexOutOfBoundsException.
			for (FieldSize = 5; (FieldSize > 0) && (ByteBuf[RowFrom + FieldSize - 1] == 32); --FieldSize);
			this.code.setValue(ByteBuf, RowFrom, FieldSize);
			RowFrom += 5;
			for (FieldSize = 2; (FieldSize > 0) && (ByteBuf[RowFrom + FieldSize - 1] == 32); --FieldSize);
			this.shortCode.setValue(ByteBuf, RowFrom, FieldSize);
			RowFrom += 2;
			for (FieldSize = 2; (FieldSize > 0) && (ByteBuf[RowFrom + FieldSize - 1] == 32); --FieldSize);
			this.shortCode2.setValue(ByteBuf, RowFrom, FieldSize);
			RowFrom += 2;
			// As in the mapped branch, the label comes from index string 0, not from the bytes.
			this.label.setValue(tblCursor.getIndexString(FieldIndex++));
			this.startDate.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			this.endDate.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			// The flag is read again for each flag-dependent field instead of once per row.
			if ((this.tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) {
				this.amount.setValue(TBLTable.getMedium(ByteBuf, RowFrom));
				RowFrom += 3;
			} else {
				this.amount.setValue(TBLTable.getLong(ByteBuf, RowFrom));
				RowFrom += 4;
			}
			this.count.setValue(TBLTable.getShort(ByteBuf, RowFrom));
			RowFrom += 2;
			this.flagA.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.flagB.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.sizeA.setValue(TBLTable.getShort(ByteBuf, RowFrom));
			RowFrom += 2;
			this.sizeB.setValue(TBLTable.getShort(ByteBuf, RowFrom));
			RowFrom += 2;
			this.total.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			this.flagC.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.balance.setValue(TBLTable.getLong(ByteBuf, RowFrom));
			RowFrom += 4;
			if ((this.tblCursor.getTable().getTblFlags() & 0x1000) == 0x1000) {
				this.limit.setValue(TBLTable.getMedium(ByteBuf, RowFrom));
				RowFrom += 3;
			} else {
				this.limit.setValue(TBLTable.getLong(ByteBuf, RowFrom));
				RowFrom += 4;
			}
			this.flagD.setValue(TBLTable.getByte(ByteBuf, RowFrom));
			RowFrom += 1;
			this.active.setValue(ByteBuf, RowFrom);
			RowFrom += 13;
		}
		// Reached only after a successful decode in either branch.
		this.tblCursor.setFieldStatus();
		return 0;
	}
	
	
	public int count() {
		// Without a cursor the count is 0 instead of an exception; otherwise it is the cursor's
		// row count.
		if (this.tblCursor != null) return this.tblCursor.rowCount();
		return 0;
	}
}
