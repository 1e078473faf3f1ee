/*
 * The procedure code table: Code, Description and Edits columns.
 */
package com.quaranix.his.msgmce.view.codetables.procedure;

import com.quaranix.his.msgmce.view.codetables.CodeTable;
import com.quaranix.his.msgmce.view.codetables.CodeTableModel;
import com.quaranix.his.msgmce.view.controls.CodeTableTextField;

public class ProcedureTable extends CodeTable {

	private static final long serialVersionUID = 1L;

	public ProcedureTable(CodeTableModel model, CodeTableTextField codeField) {
		super(model, codeField);
		setColumnWidths(CODE_COLUMN, COLUMN_MAX_WIDTH, COLUMN_MIN_WIDTH, CODE_COLUMN_PREF_WIDTH);
		// With no POA column, Description is at index 1 and Edits at 2, one place earlier than in
		// the diagnosis table. The widths use the same shared constants.
		setColumnWidths(1, COLUMN_MAX_WIDTH, COLUMN_MIN_WIDTH, DESC_COLUMN_PREF_WIDTH);
		setColumnWidths(2, COLUMN_MAX_WIDTH, COLUMN_MIN_WIDTH, EDITS_COLUMN_PREF_WIDTH);
	}
}
