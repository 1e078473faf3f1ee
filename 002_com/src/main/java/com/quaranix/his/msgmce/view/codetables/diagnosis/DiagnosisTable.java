/*
 * The diagnosis code table: Code, POA, Description and Edits columns.
 */
package com.quaranix.his.msgmce.view.codetables.diagnosis;

import com.quaranix.his.msgmce.view.codetables.CodeTable;
import com.quaranix.his.msgmce.view.codetables.CodeTableModel;
import com.quaranix.his.msgmce.view.controls.CodeTableTextField;

public class DiagnosisTable extends CodeTable {

	private static final long serialVersionUID = 1L;
	/**
	 * Index of the present-on-admission column, which sits between Code and Description.
	 */
	private static final int POA_COLUMN = 1;

	public DiagnosisTable(CodeTableModel model, CodeTableTextField codeField) {
		super(model, codeField);
		setColumnWidths(CODE_COLUMN, COLUMN_MAX_WIDTH, COLUMN_MIN_WIDTH, CODE_COLUMN_PREF_WIDTH);
		// The POA column gets its own max of 40 and preferred 35 instead of the shared width
		// constants.
		setColumnWidths(POA_COLUMN, 40, COLUMN_MIN_WIDTH, 35);
		// Description and Edits sit at 2 and 3 here, one place later than in the procedure table
		// because of the POA column.
		setColumnWidths(2, COLUMN_MAX_WIDTH, COLUMN_MIN_WIDTH, DESC_COLUMN_PREF_WIDTH);
		setColumnWidths(3, COLUMN_MAX_WIDTH, COLUMN_MIN_WIDTH, EDITS_COLUMN_PREF_WIDTH);
	}
}
