/*
 * Extends the Swing TableModel contract with whole-row and whole-column access, column lookup by
 * name, filtering into a new DataTableModel, and adding another DataTableModel.
 */
package com.zalteria.util.db;

import javax.swing.table.TableModel;

public interface DataTableModelInterface extends TableModel
{
	public Object[] getRowData(int nRowNumber);
	public void print();
	public Object[] getColumnData(int nColNumber);
	public Object[] getColumnData(String sColName);
	public String[] getColumnNames();

	/**
	 * Filter overloads take the column by name or index, and an optional flag requests
	 * case-insensitive matching.
	 */
	public DataTableModel getFilteredTable(String sColumn, String sFilter);
	public DataTableModel getFilteredTable(int nColumn, String sFilter);
	public DataTableModel getFilteredTable(String sColumn, String sFilter, boolean boolCaseInsensitive);
	public DataTableModel getFilteredTable(int nColumn, String sFilter, boolean boolCaseInsensitive);

	public int getColumnIndex(String sName);

	public String getTableName();
	public boolean addDataTable(DataTableModel dataTable);
}
