/*
 * Holds one fixed-width table row as two string fields and two integer fields, with nothing after
 * the integers. Values come from another row, from text parsed by the environment, or from the
 * inherited cursor's current row, which unload decodes from a mapped buffer or a byte array.
 * getColumns and toString both use the order key, label, level, rank.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.table.TBLTable;

public class RowWithoutTail extends DomainTable {

	DomainEnvironment _env; // 所属的DomainEnvironment
	/**
	 * Created lazily with four slots and reused on every later getColumns call.
	 */
	DomainVariable[] values;

	// 记录元素
	public DomainString key;
	public DomainString label;
	public DomainInteger level;
	public DomainInteger rank;

	
	// 创建单条记录的构造函数
	public RowWithoutTail(DomainEnvironment environment) {
		_env = environment;
		key = new DomainString();
		label = new DomainString();
		level = new DomainInteger();
		rank = new DomainInteger();
	}
	
	// 属于DV[]中某一行的构造函数
	public RowWithoutTail(DomainEnvironment environment, RowWithoutTail[] DV,
			int DVIndex) {
		_env = environment;
		this.DVArray = DV;
		// Links this row to its slot in the row array; used by getNewInstance.
		this.DVIndex = DVIndex;

		// 逻辑记录元素
		key = new DomainString();
		label = new DomainString();
		level = new DomainInteger();
		rank = new DomainInteger();
	}

	// reset逻辑记录为空
	public void reset() {
		key.reset();
		label.reset();
		level.reset();
		rank.reset();
	}

	public String toString() {
		StringBuffer str = new StringBuffer().append("{");
		// With key AB, label X, level 3, rank 1 the result is {"AB","X",3,1}: the last comma is
		// deleted before the brace.
		str.append("\"").append(key.toString()).append("\"").append(","); //字符串标意！
		str.append("\"").append(label.toString()).append("\"").append(",");
		str.append(level.toString()).append(",");
		str.append(rank.toString()).append(",");
		return str.deleteCharAt(str.length() - 1).append("}").toString(); //去掉最后一个逗号
	}

	public RowWithoutTail setValue(RowWithoutTail orig) {
		// Copies field values into this row's own objects and adopts the source's environment.
		this._env = orig._env;
		key.setValue(orig.key);
		label.setValue(orig.label);
		level.setValue(orig.level);
		rank.setValue(orig.rank);
		return this;
	}

	// 从同类型记录赋值
	public DomainVariable setValue(DomainVariable var) {
		return setValue((RowWithoutTail) var);
	}

	// 从字符串输入, 批量field赋值
	public DomainVariable setValue(DomainEnvironment env, String String) {
		// Only four fields receive values here; the order matches the column array.
		env.setValueFromString(String, new Object[] { key, label, level, rank});
		return this;
	}

	// 从DomainString输入, 批量field赋值
	public DomainVariable setValue(DomainEnvironment env, DomainString value) {
		env.setValueFromString(value, new Object[] { key, label, level, rank });
		return this;
	}

	// Copy的方法
	public DomainVariable copy() {
		// Builds a separate row and copies values in, so the two share no field objects.
		return new RowWithoutTail(this._env).setValue(this);
	}

	// getNewInstance用于表格DV类型的分行
	public DomainVariable getNewInstance(DomainVariable[] DV, int DVIndex) {
		return (DomainVariable) new RowWithoutTail(this._env, (RowWithoutTail[]) DV,
				DVIndex);
	}

	public int compareTo(Object obj) {
		return 0;
	}

	public boolean isTrue() {
		return super.isTrue();
	}

	// getColumns, 返回各字段组成的dv[]（首次调用时创建）
	public DomainVariable[] getColumns() {
		if (values == null) {
			values = new DomainVariable[4];
			values[0] = key;
			values[1] = label;
			values[2] = level;
			values[3] = rank;
		}
		return values;
	}

	// 将数据表的记录，解包到相应的域元素中去（去掉尾部空格）; 游标未定位时返回42
	public int unload() {
		int recWidth = 0;

		int p;

		// An unpositioned cursor gives 42 with no field touched.
		if (!this.tblCursor.isPositioned())
			return 42;

		// The row takes 12 bytes: key at 0 and label at 5 (five bytes each), then level at 10 and
		// rank at 11.
		p = this.tblCursor.getRowPtr();

		if (this.tblCursor.getMappedRowBuf() != null) {
			DomainByteArrayFileMap m = this.tblCursor.getMappedRowBuf();

			// Walks the width down while the last byte is a space (32), so "AB   " loads as two
			// bytes and five spaces as none.
			for (recWidth = 5; (recWidth > 0)
					&& (m.getByte(p + recWidth - 1) == 32); recWidth--)
				;
			key.setValue(m, p, recWidth);
			p = p + 5;

			for (recWidth = 5; (recWidth > 0)
					&& (m.getByte(p + recWidth - 1) == 32); recWidth--)
				;
			label.setValue(m, p, recWidth); // mapping时用setValue(mapbuffer,position,n)来赋值
			p = p + 5;

			level.setValue(TBLTable.getByte(m, p));
			p = p + 1;

			rank.setValue(TBLTable.getByte(m, p));
			p = p + 1;

		} else {
			// Without a mapped buffer the same offsets are read from the cursor's byte array.
			byte[] b = this.tblCursor.getUnmappedRowBuf();

			for (recWidth = 5; (recWidth > 0)
					&& (b[p + recWidth - 1] == 32); recWidth--)
				;
			key.setValue(b, p, recWidth);
			p = p + 5;

			for (recWidth = 5; (recWidth > 0)
					&& (b[p + recWidth - 1] == 32); recWidth--)
				;
			label.setValue(b, p, recWidth); // unmapping时用setValue(bufferbyte,position,n)来赋值
			p = p + 5;

			level.setValue(TBLTable.getByte(b, p));
			p = p + 1;

			rank.setValue(TBLTable.getByte(b, p));
			p = p + 1;

		}
		this.tblCursor.setFieldStatus();
		return 0;
	}

	public int count() {
		// Returns 0 when no cursor is attached.
		if (this.tblCursor != null) {
			return this.tblCursor.rowCount();
		} else {
			return 0;
		}
	}

}
