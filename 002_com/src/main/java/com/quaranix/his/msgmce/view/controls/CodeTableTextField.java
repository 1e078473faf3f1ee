/*
 * The code field that edits the code column of a code table; it keeps the table's
 * TableCellListener, whose action runs the case when a code changes.
 */
package com.quaranix.his.msgmce.view.controls;

import com.quaranix.his.msgmce.view.codetables.listeners.TableCellListener;

public class CodeTableTextField extends CodeTextField {

	private static final long serialVersionUID = 1L;
	private TableCellListener tcl;

	public CodeTableTextField(int maxLength) {
		super(maxLength);
	}

	public TableCellListener getTcl() {
		return tcl;
	}

	public void setTcl(TableCellListener tcl) {
		this.tcl = tcl;
	}
}
