/*
 * Wraps another TableModel and passes every TableModel call to it unchanged. It adds getRowAt,
 * which returns a row either as a Diagnosis object or as a fixed-width procedure line item string.
 * The line item is built from columns 1 to 10 in the same leading order that Procedure.toString
 * uses: code, five 2-character modifiers, the service date as YYYYMMDD, revenue code, units and
 * charges.
 */
package com.quaranix.his.ioce.swing;

import com.quaranix.common.StringUtils;
import com.quaranix.his.common.utility.DateUtil;
import com.quaranix.his.ioce.databean.Diagnosis;
import com.quaranix.his.ioce.databean.ObjectConverter;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class CodeTableModel implements TableModel
{

	TableModel tableModel;

	public CodeTableModel(TableModel tableModel)
	{
		this.tableModel = tableModel;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		tableModel.setValueAt(aValue, rowIndex, columnIndex);
	}

	@Override
	public void removeTableModelListener(TableModelListener l)
	{
		tableModel.removeTableModelListener(l);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return tableModel.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return tableModel.getValueAt(rowIndex, columnIndex);
	}

	@Override
	public int getRowCount()
	{
		return tableModel.getRowCount();
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return tableModel.getColumnName(columnIndex);
	}

	@Override
	public int getColumnCount()
	{
		return tableModel.getColumnCount();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return tableModel.getColumnClass(columnIndex);
	}

	@Override
	public void addTableModelListener(TableModelListener l)
	{
		tableModel.addTableModelListener(l);
	}

	// codetype 2 returns the diagnosis in column 1, codetype 1 the procedure line item string
	public Object getRowAt(int rowIdx, int codetype)
	{
		Diagnosis diag = null;
		String procStr = "";
		if (codetype == 2)
			diag = (Diagnosis) tableModel.getValueAt(rowIdx, 1);
		else if (codetype == 1)
			procStr = getProcedureLineItemString(rowIdx);

		// Any codetype other than 1 or 2 returns the empty string, not null.
		return (codetype == 2 ? diag : procStr);
	}

	// columns: 1 code, 2-6 modifiers, 7 revenue code, 8 units, 9 charges, 10 service date
	private String getProcedureLineItemString(int rowIdx)
	{
		tableModel.getColumnCount();
		StringBuffer lineItem = new StringBuffer();
		// Column 1 is appended as it is, with no padding to a fixed width.
		lineItem.append(tableModel.getValueAt(rowIdx, 1));
		
		String tmp = null;
		for (int idx = 2; idx < 7; idx++)
		{
			tmp = null;
			if (tableModel.getValueAt(rowIdx, idx) != null)
				tmp = tableModel.getValueAt(rowIdx, idx).toString();

			if (tmp != null)
				lineItem.append(StringUtils.justifyLeft(tmp, 2, ' '));
			else
				lineItem.append("  "); // append 2 space
		}
		
		// Column 10 text must be in MM/dd/yyyy form for DateUtil. When the cell is empty, eight
		// spaces fill the YYYYMMDD slot, so the revenue code keeps its offset.
		if (tableModel.getValueAt(rowIdx, 10) != null)
			lineItem.append(ObjectConverter.toDate_YYYYMMDD(new DateUtil((tableModel.getValueAt(rowIdx, 10).toString()), "MM/dd/yyyy")));
		else
			lineItem.append("        "); 
		
		// Revenue code, units and charges are padded to 4, 9 and 10 characters, e.g. "450" becomes
		// "0450". A null revenue code or units cell is filled with spaces; a null charges cell adds nothing.
		if (tableModel.getValueAt(rowIdx, 7) != null)
			lineItem.append(StringUtils.justifyRight(tableModel.getValueAt(rowIdx, 7).toString(),
																									4, '0'));
		else
			lineItem.append("    ");
		if (tableModel.getValueAt(rowIdx, 8) != null)
			lineItem.append(StringUtils.justifyRight(tableModel.getValueAt(rowIdx, 8).toString(), 9, '0'));
		else
			lineItem.append("         ");

		if (tableModel.getValueAt(rowIdx, 9) != null)
			lineItem.append(StringUtils.justifyRight(tableModel.getValueAt(rowIdx, 9).toString(), 10, ' '));
		
		return lineItem.toString();
	}
}
