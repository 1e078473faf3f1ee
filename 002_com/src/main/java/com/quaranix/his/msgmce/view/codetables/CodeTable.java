/*
 * Provides a JTable for diagnosis or procedure codes in which column 0 holds the code and rows
 * must be filled in order. The code column is highlighted and is edited through a shared
 * CodeTextField. The constructor applies common table settings, installs a
 * CodeTableDefaultCellEditor on the code column and keeps the field's TableCellListener. Ctrl+V
 * paste, row removal, copy and paste first commit any open edit and then work on the
 * CodeTableModel. The Ctrl+V path and the editor both finish by running the listener's
 * CodeTableProcessingAction.
 */
package com.quaranix.his.msgmce.view.codetables;

import com.google.common.base.Strings;
import com.quaranix.his.msgmce.MsgMceLogger;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;
import com.quaranix.his.msgmce.view.codetables.listeners.TableCellListener;
import com.quaranix.his.msgmce.view.controls.CodeTableTextField;
import com.quaranix.his.msgmce.view.controls.CodeTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class CodeTable extends JTable implements TableModelListener
{	
	private static final long serialVersionUID = -2452759324897256169L;
	protected static final int CODE_COLUMN = 0;
	protected static final String FOCUSED_COLOR = "#FFFFCC";
	protected static final int COLUMN_MIN_WIDTH = 15;
	protected static final int COLUMN_MAX_WIDTH = 750;
	protected static final int CODE_COLUMN_PREF_WIDTH = 15;
	protected static final int DESC_COLUMN_PREF_WIDTH = 240;
	protected static final int EDITS_COLUMN_PREF_WIDTH = 240;
	/**
	 * Listener taken from the code field; its action must be a CodeTableProcessingAction, because
	 * the Ctrl+V handler and the cell editor cast it to that type.
	 */
	protected TableCellListener tableCellListener;

	
	public CodeTable(TableModel dm, final CodeTableTextField codeField) 
	{
		super(dm);
		// setTableProperties runs before tableCellListener is assigned; the editor it installs
		// reads the listener only when a key is typed, and by then the field is set.
		setTableProperties(codeField);
		this.tableCellListener = codeField.getTcl();
		// Allow user to paste text when highlighting a code
		this.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// Ctrl+V
				if (e.getKeyChar() == '\u0016') {
					// Check to see that is is CODE column that is selected when this runs
					if (getSelectedColumn() == CODE_COLUMN) {
						// Check to see that the cell value is editable (last queried row)
						if (!isCellEditable(getSelectedRow(), getSelectedColumn())) {
							// A paste into a locked row changes neither the cell nor codeField;
							// with codes only in rows 0 and 1, a paste into row 3 stops here.
							return;
						}
						// First pull the string value from the clipboard
						String contents = null;
						try {
							contents = (String) Toolkit.getDefaultToolkit()
									.getSystemClipboard()
									.getData(DataFlavor.stringFlavor);
						} catch (UnsupportedFlavorException | IOException e1) {
							// A failed read is only logged; contents stays null, and the steps
							// below then write an empty string to both the cell and the code
							// field.
							MsgMceLogger.logErrorWithoutPatientName(e1.getMessage(), e1);
						}
						// Put the string value from the contents into the cell
						setValueAt(Strings.nullToEmpty(contents).trim(), getSelectedRow(),
								getSelectedColumn());
						// And also into the code text field
						codeField.setText(Strings.nullToEmpty(contents).trim());

						// now call the table cell listener for that row
						ActionEvent event = new ActionEvent(CodeTable.this.getTableCellListener(),ActionEvent.ACTION_PERFORMED,"");
						// The listener is both the event source and the owner of the action, and
						// both flags must be set before actionPerformed runs for that run to see
						// them.
						CodeTableProcessingAction action = (CodeTableProcessingAction)CodeTable.this.getTableCellListener().getAction();
						// Make sure it runs the entire routine rather than just code change
						action.setActionFromCodeTable(true);
						action.setUpdateAll(true);
						action.actionPerformed(event);
					}
				}
			}
		});
	}
	
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row,
			int col) {
		Component comp = super.prepareRenderer(renderer, row, col);
		
		// Renderer components are shared across cells, so every cell outside the highlight case is
		// reset to white; otherwise the yellow would carry over to other cells.
		if (isCellSelected(row, col) && col == CODE_COLUMN && hasFocus())
		{
			comp.setBackground(java.awt.Color.decode(FOCUSED_COLOR));
			comp.setForeground(Color.black);
		} else
		{
			comp.setBackground(Color.white);
			comp.setForeground(Color.black);
		}
		return comp;
	}
	
	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int col) {
		Component comp = super.prepareEditor(editor, row, col);
		
		if (col == CODE_COLUMN)
		{
			comp.setBackground(java.awt.Color.decode(FOCUSED_COLOR));
		} else
		{
			comp.setBackground(Color.white);
		}
		return comp;
	}
	
	// Other things we want to set so the tables all function the same
	private void setTableProperties(CodeTextField codeField) {
		
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setPreferredScrollableViewportSize(new Dimension(1, 70));
		this.setRowSelectionAllowed(false);
		this.setCellSelectionEnabled(true);
		this.setFillsViewportHeight(true);
		this.setSurrendersFocusOnKeystroke(true);
		// With this client property the table finishes any edit when it loses focus, so typed text
		// is not left pending in the editor.
		this.putClientProperty("terminateEditOnFocusLost", true);
		// Only the code column gets the custom editor, built on the caller's code field, so that
		// field becomes the in-cell editor.
		this.getColumnModel().getColumn(CODE_COLUMN).setCellEditor(new CodeTableDefaultCellEditor(codeField, this));
		
	}
	
	/**
	 * Remove the row in the code table
	 * @param selectedRow - The row number to remove
	 * @param isProcTable - If true, this is the procedure table removing the row.  If false, diagnosis table.
	 */
	public void removeRow(int selectedRow, boolean isProcTable) {
		CodeTableModel model = (CodeTableModel)this.getModel();
		// Stop cell editing and save field locally
		stopCellEditing();
		// remove the specified row from the table
		model.removeRow(selectedRow);
		// If first row, always remains blank, but other tables don't permit removal of all rows
		if(selectedRow == 0 && !isProcTable) {
			// Diagnosis row 0 is refilled with a blank row at the top rather than taking the next
			// code; removing row 0 from A, B, C leaves blank, B, C.
			model.insertRow(0, new Object[4]);
			this.changeSelection(selectedRow, 0, false, false);
		} else {
			// Otherwise a blank row is appended at the end, so the row count stays the same and
			// later codes move up; removing row 1 from A, B, C gives A, C.
			model.addRow(new Object[4]);
			this.changeSelection(selectedRow, 0, false, false);
		}
	}
	
	public String getClipboardContents() {
		String result = "";
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable clipData = clipboard.getContents(this);
		try {
			// Any failure, including a null Transferable from an empty clipboard or non-string
			// data, lands in the catch and leaves result as the empty string.
			String cc = (String) clipData.getTransferData(DataFlavor.stringFlavor);
			if(cc == null) {
				cc = "";
			}
			result = cc;
		} catch(Exception ex) {
			// No usable text on the clipboard; fall back to an empty string
		}
		return result;
	}
	
	/**
	 * Cut action for a row in the code table; intentionally does nothing.
	 * @param selectedRow - The row number
	 * @param isProcTable - if true, procedure table.  If false, diagnosis table.
	 */
	public void cutRow(int selectedRow, boolean isProcTable) {  
		// No ACTUAL cut function is required, since an immediate deletion is fine
	}
	
	public void copyRow(int selectedRow, boolean isProcTable) {
		CodeTableModel model = (CodeTableModel)this.getModel();
		stopCellEditing();
		// Now finally copy it
		String copiedRowStr = "";
		
		if(isProcTable) {
			ProcedureCode procedureCode = model.getProcedureCodeAt(selectedRow);
			copiedRowStr = procedureCode.getCodeValue();
		} else {
			DiagnosisCode diagnosisCode = model.getDiagnosisCodeAt(selectedRow);
			copiedRowStr = diagnosisCode.getCodeValue();
		}
		
		try {
			StringSelection stringSelection = new StringSelection(copiedRowStr);
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents( stringSelection, null);
		} catch (HeadlessException e) {
			e.printStackTrace();
		}
	}
	
	public void pasteRow(int selectedRow) {
		CodeTableModel model = (CodeTableModel)this.getModel();
		stopCellEditing();
		// Writes straight to the model's column 0, with no editability check and without running
		// the processing action, unlike the Ctrl+V handler.
		model.setValueAt(getClipboardContents(), selectedRow, 0);
	}
	
	/**
	 * Method to check if the cell is editable.  If the code column of the PREVIOUS row is null or "", this one is NOT editable.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		// Row 0 is always editable, and row n opens only when row n-1 has a non-empty code. With
		// codes in rows 0 and 1, row 2 is editable and row 3 is not. The column is never
		// consulted.
		int previousRow = row - 1;
		// Any row but the first needs a non-empty code in the previous row or else it is not editable
		if(row > 0) {
			String prevRow = (String)this.getValueAt(previousRow, 0);
			if(Strings.isNullOrEmpty(prevRow)) {
				return false;
			}
		}
		// If the row is editable, then we are free to edit
		return true;
	}

	/**
	 * Max and min are set before the preferred width, which TableColumn keeps within those bounds.
	 */
	protected void setColumnWidths(int columnNumber, int maxWidth, int minWidth, int prefferedWidth) {
		TableColumn column = this.getColumnModel().getColumn(columnNumber);
		column.setMaxWidth(maxWidth);
		column.setMinWidth(minWidth);
		column.setPreferredWidth(prefferedWidth);
	}
	
	@Override
	public void clearSelection() {
		super.clearSelection();
	}
	
	public void stopCellEditing() {
		if(this.isEditing())
		{
			// Guarded by isEditing because there is no active editor otherwise; stopping commits
			// the editor's value into the model before callers change rows.
			this.cellEditor.stopCellEditing();
		}
	}
	
	/**
	 * This will reset the entire row, just sets the row to blank values
	 */
	public void resetRow() {
		int columnCount = this.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			this.setValueAt("", this.getSelectedRow(), i);
		}
	}
	
	public TableCellListener getTableCellListener() {
		return this.tableCellListener;
	}
	
	public void setTableCellListener(TableCellListener tcl) {
		this.tableCellListener = tcl;
	}

}
