/*
 * Watches the cell editing of a table and runs an action, with this listener as the event source,
 * when an edit ends with a value other than the cell had when the edit started (null and "" count
 * as the same). getRow and getColumn tell the cell of the last finished edit.
 */
package com.quaranix.his.msgmce.view.codetables.listeners;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.CellEditor;
import javax.swing.JTable;

public class TableCellListener implements PropertyChangeListener {
	private final JTable table;
	private final Action action;
	private int row = -1;
	private int column = -1;
	private String oldValue = "";

	public TableCellListener(JTable table, Action action) {
		this.table = table;
		this.action = action;
		table.addPropertyChangeListener("tableCellEditor", this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getNewValue() != null) {
			// the editor was just given the cell's value
			Object editorValue = ((CellEditor) e.getNewValue()).getCellEditorValue();
			oldValue = editorValue == null ? "" : editorValue.toString();
		} else if (table.getEditingRow() >= 0) {
			// the edit ended; the editing cell is still set and the model holds the new value
			row = table.getEditingRow();
			column = table.getEditingColumn();
			Object newValue = table.getModel().getValueAt(row, column);
			if (!oldValue.equals(newValue == null ? "" : newValue.toString())) {
				action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
			}
		}
	}

	public Action getAction() {
		return action;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
