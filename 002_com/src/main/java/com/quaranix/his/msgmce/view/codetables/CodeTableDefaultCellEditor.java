/*
 * Creates the code column's cell editor from a CodeTextField and treats a blanked code as a
 * request to delete its row. On any typed key except a space, it checks the active editor's text.
 * If that text trims to empty and a row with a code is selected, the row is removed through
 * CodeTable.removeRow, and the table's CodeTableProcessingAction runs with the deletion and
 * update-all flags set.
 */
package com.quaranix.his.msgmce.view.codetables;

import com.google.common.base.Strings;
import com.quaranix.his.msgmce.view.codetables.procedure.ProcedureTable;
import com.quaranix.his.msgmce.view.controls.CodeTextField;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;

public class CodeTableDefaultCellEditor extends DefaultCellEditor {

	public CodeTableDefaultCellEditor(CodeTextField textField, final CodeTable table)
	{
		super(textField);
		this.getComponent().addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				if (e.getKeyChar() != ' ') // If you hit a white space, do nothing.
				{
					DefaultCellEditor test = (DefaultCellEditor)table.getCellEditor();
					// If you remove all values from the code and save (save with nulls), remove that row from the screen
					// The row must hold a code: the first key typed into an empty cell can come here
					// before its character is in the field.
					if(test.getCellEditorValue().toString().trim().equals("") && table.getSelectedRow() >= 0
							&& !Strings.isNullOrEmpty((String) table.getValueAt(table.getSelectedRow(), 0))) {
						// The instanceof test chooses removeRow's mode, which decides whether a
						// diagnosis row 0 is reinserted blank at the top.
						table.removeRow(table.getSelectedRow(), table instanceof ProcedureTable);
						// now call the table cell listener for that row
						ActionEvent event = new ActionEvent(table.getTableCellListener(),ActionEvent.ACTION_PERFORMED,"");
						CodeTableProcessingAction action = (CodeTableProcessingAction)table.getTableCellListener().getAction();
						action.setMarkedForDeletion(true);
						action.setUpdateAll(true);
						action.actionPerformed(event);
					}
				} 
			}
		});
	}
}
