/*
 * The row numbers beside a code table, shown in its scroll pane's row header. A right click on a
 * row number offers Cut, Copy and Paste of that row's code: Cut and Paste change the code table
 * and run its CodeTableProcessingAction, which re-runs the case.
 */
package com.quaranix.his.msgmce.view.codetables;

import com.google.common.base.Strings;
import com.quaranix.his.msgmce.view.codetables.utility.TableType;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Keeps no data of its own; each row count and value comes from the main table passed to the
 * constructor.
 */
public class RowNumberTable extends JTable {

	private static final long serialVersionUID = 1L;

	public RowNumberTable(final JTable main, final TableType tableType) {
		super(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return main.getRowCount();
			}

			@Override
			public int getColumnCount() {
				return 1;
			}

			@Override
			public String getColumnName(int column) {
				return "#";
			}

			@Override
			public Object getValueAt(int row, int column) {
				// Numbers start at 1: view row 0 shows 1 and row 4 shows 5.
				return row + 1;
			}
		});
		setFocusable(false);
		setRowHeight(main.getRowHeight());
		// Uses the main table's header renderer so the numbers look like header cells.
		setDefaultRenderer(Object.class, main.getTableHeader().getDefaultRenderer());
		setPreferredScrollableViewportSize(new Dimension(30, 0));
		// The main table must be a CodeTable, or this cast throws ClassCastException.
		final CodeTable table = (CodeTable) main;
		final boolean isProcTable = tableType == TableType.PROCEDURE;
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				final int row = rowAtPoint(e.getPoint());
				// && binds tighter than ||, so the menu opens on a popup trigger or a right-button
				// press. It never opens on a point below the last row, where rowAtPoint gives -1.
				if (!e.isPopupTrigger() && e.getButton() != MouseEvent.BUTTON3 || row < 0) {
					return;
				}
				boolean hasCode = !Strings.isNullOrEmpty((String) table.getValueAt(row, 0));
				JPopupMenu menu = new JPopupMenu();
				JMenuItem cut = menu.add("Cut");
				cut.setEnabled(hasCode);
				// Copies before cutting so the code is on the clipboard, then removes the row and
				// re-runs the case as a deletion.
				cut.addActionListener(a -> {
					table.copyRow(row, isProcTable);
					table.cutRow(row, isProcTable);
					table.removeRow(row, isProcTable);
					rerun(table, true);
				});
				JMenuItem copy = menu.add("Copy");
				copy.setEnabled(hasCode);
				copy.addActionListener(a -> table.copyRow(row, isProcTable));
				JMenuItem paste = menu.add("Paste");
				// Paste follows whether the code cell can be edited, while Cut and Copy need a
				// code in the row.
				paste.setEnabled(table.isCellEditable(row, 0));
				paste.addActionListener(a -> {
					table.pasteRow(row);
					rerun(table, false);
				});
				menu.show(RowNumberTable.this, e.getX(), e.getY());
			}
		});
	}

	/**
	 * Sets the flags first because actionPerformed clears all three in its finally block after
	 * process. The event source is the table's TableCellListener, as for an ordinary cell edit.
	 */
	private static void rerun(CodeTable table, boolean deleted) {
		CodeTableProcessingAction action = (CodeTableProcessingAction) table.getTableCellListener().getAction();
		action.setMarkedForDeletion(deleted);
		action.setUpdateAll(true);
		action.actionPerformed(new ActionEvent(table.getTableCellListener(), ActionEvent.ACTION_PERFORMED, ""));
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
