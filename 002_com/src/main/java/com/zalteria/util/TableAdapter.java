/*
 * Converts tables in both directions between DataTableModel and the ITable, IRow and IColumn
 * model. From a DataTableModel, each column becomes a BaseColumn carrying its index, name, type,
 * editability and visibility. Each row becomes a BaseRow whose numbered fields take the cell
 * values by column index, and both lists are wrapped in a BaseTable. From an ITable, column names,
 * types and flags are copied to a new DataTableModel, then each row's numbered fields are read
 * back into a String array and appended. Because IRow has only twenty-one cell fields, conversion
 * from a DataTableModel refuses wider models.
 */
package com.zalteria.util;

import com.zalteria.mvc.model.table.BaseColumn;
import com.zalteria.mvc.model.table.BaseRow;
import com.zalteria.mvc.model.table.BaseTable;
import com.zalteria.mvc.model.table.IColumn;
import com.zalteria.mvc.model.table.IRow;
import com.zalteria.mvc.model.table.ITable;
import com.zalteria.util.db.DataTableModel;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter {
    /**
     * Every conversion method is static, and this constructor and main do nothing.
     */
    public TableAdapter() {
    }

    public static void main(String[] args) {
    }

    public static ITable convert(DataTableModel inDtm) {
        // A null model is not rejected here: both helpers return null, giving a BaseTable whose
        // column and row lists are null. Java evaluates arguments left to right, so the width
        // check in convertColumns throws before any row is converted.
        return new BaseTable(convertColumns(inDtm), convertRows(inDtm));
    }

    public static DataTableModel convert(ITable inTab) {
        // In this direction a null table yields null, not a table wrapper with null lists.
        if (inTab == null) {
            return null;
        }
        DataTableModel dtm = new DataTableModel();
        //******** create table columns
        List<IColumn> cl = inTab.getColumns();
        // Sized to the number of IColumns and reused below as the value buffer for every row; a
        // null column list makes cl.size() throw NullPointerException.
        String[] values = new String[cl.size()];
        //==== determine and fill column names
        for (int n = 0; n < values.length; n++) {
            // Column n of the model takes the name of the n-th IColumn, so list order, not IColumn
            // ids, fixes column positions.
            values[n] = cl.get(n).getName();
        }
        //========== set column names
        dtm.setColumnIdentifiers(values);
        //==== determine and set column types, visibility and editability
        for (int n = 0; n < dtm.getColumnCount(); n++) {

            dtm.setColumnType(n, cl.get(n).getType());
            dtm.setColumnVisible(n, cl.get(n).isVisible());
            dtm.setColumnEditable(n, cl.get(n).isEditable());
        }

        //******** create table fields
        List<IRow> rl = inTab.getRows();
        // Assigned on each pass from the field matching the column index. A null row list makes
        // the for-each below throw NullPointerException, and an empty list yields a model with
        // columns but no rows.
        String val = null;
        //==== fill columns
        for (IRow row : rl) {
            // Reads the row's fields in column order; for a three-column table the buffer becomes
            // {field0, field1, field2}.
            for (int n = 0; n < dtm.getColumnCount(); n++) {
                // Maps column index n to accessor getFieldN, since IRow exposes its cells only
                // through fixed numbered methods.
                switch (n) {
                case 0:
                    val = row.getField0();
                    break;
                case 1:
                    val = row.getField1();
                    break;
                case 2:
                    val = row.getField2();
                    break;
                case 3:
                    val = row.getField3();
                    break;
                case 4:
                    val = row.getField4();
                    break;
                case 5:
                    val = row.getField5();
                    break;
                case 6:
                    val = row.getField6();
                    break;
                case 7:
                    val = row.getField7();
                    break;
                case 8:
                    val = row.getField8();
                    break;
                case 9:
                    val = row.getField9();
                    break;
                case 10:
                    val = row.getField10();
                    break;
                case 11:
                    val = row.getField11();
                    break;
                case 12:
                    val = row.getField12();
                    break;
                case 13:
                    val = row.getField13();
                    break;
                case 14:
                    val = row.getField14();
                    break;
                case 15:
                    val = row.getField15();
                    break;
                case 16:
                    val = row.getField16();
                    break;
                case 17:
                    val = row.getField17();
                    break;
                case 18:
                    val = row.getField18();
                    break;
                case 19:
                    val = row.getField19();
                    break;
                case 20:
                    val = row.getField20();
                    break;
                default:
                    break;
                }
                // Writes into the shared array at the column's index, replacing what the previous
                // row left in that slot.
                values[n] = val;
            }
            //==== fill row
            dtm.addRow(values);
            }
        // The model has received one addRow call per IRow, in list order.
        return dtm;
    }

    /**
     * Builds one BaseRow per model row, copying each cell into the numbered field for its column
     * index.
     */
    private static List<IRow> convertRows(DataTableModel srcDtm) {
        // The null list returned here is what convert passes on to BaseTable for a null model.
        if (srcDtm == null) {
            return null;
        }
        // Only field0 to field20 exist, so 21 columns pass and 22 throw IllegalArgumentException.
        if (srcDtm.getColumnCount() > ITable.COL_SIZE_MAX) {
            throw new IllegalArgumentException(
                    "TableAdapter: convertRows(): Error: Number of Columns > " +
                    ITable.COL_SIZE_MAX);
        }
        List<IRow> list = new ArrayList<IRow>();
        IRow row = null;
        Object srcValue = null;
        String val = null;

        for (int m = 0; m < srcDtm.getRowCount(); m++) {
            row = new BaseRow();
            // The id is the zero-based model row index, so the third row gets id 2.
            row.setId(m);

            for (int n = 0; n < srcDtm.getColumnCount(); n++) {
                // Each cell is cast to String: a null cell stays null, while a non-String value
                // such as an Integer throws ClassCastException.
                srcValue = srcDtm.getValueAt(m, n);
                val = (String) srcValue;
                // Dispatches column n to setFieldN; the default branch cannot be reached while the
                // column count stays within the limit checked above.
                switch (n) {
                case 0:
                    row.setField0(val);
                    break;
                case 1:
                    row.setField1(val);
                    break;
                case 2:
                    row.setField2(val);
                    break;
                case 3:
                    row.setField3(val);
                    break;
                case 4:
                    row.setField4(val);
                    break;
                case 5:
                    row.setField5(val);
                    break;
                case 6:
                    row.setField6(val);
                    break;
                case 7:
                    row.setField7(val);
                    break;
                case 8:
                    row.setField8(val);
                    break;
                case 9:
                    row.setField9(val);
                    break;
                case 10:
                    row.setField10(val);
                    break;
                case 11:
                    row.setField11(val);
                    break;
                case 12:
                    row.setField12(val);
                    break;
                case 13:
                    row.setField13(val);
                    break;
                case 14:
                    row.setField14(val);
                    break;
                case 15:
                    row.setField15(val);
                    break;
                case 16:
                    row.setField16(val);
                    break;
                case 17:
                    row.setField17(val);
                    break;
                case 18:
                    row.setField18(val);
                    break;
                case 19:
                    row.setField19(val);
                    break;
                case 20:
                    row.setField20(val);
                    break;
                default:
                    break;
                }
            }
            // Rows are appended in model order, so each row's list index equals its id.
            list.add(row);
        }
        return list;
    }

    /**
     * Creates one BaseColumn per model column holding only metadata; cell data is handled by
     * convertRows.
     */
    private static List<IColumn> convertColumns(DataTableModel srcDtm) {
        if (srcDtm == null) {
            return null;
        }
        // Same limit as convertRows; because convert calls this method first, this is the check
        // that throws for a wide model.
        if (srcDtm.getColumnCount() > ITable.COL_SIZE_MAX) {
            throw new IllegalArgumentException(
                    "TableAdapter: convertColumns(): Error: Number of Columns > " +
                    ITable.COL_SIZE_MAX);
        }
        List<IColumn> list = new ArrayList<IColumn>();
        IColumn col = null;
        for (int n = 0; n < srcDtm.getColumnCount(); n++) {
            col = new BaseColumn();
            // The id is the zero-based column index, which matches the field number convertRows
            // uses for that column's cells, so column 4 maps to field4.
            col.setId(n);
            col.setName(srcDtm.getColumnName(n));
            col.setType(srcDtm.getColumnType(n));
            col.setEditable(srcDtm.isColumnEditable(n));
            col.setVisible(srcDtm.isColumnVisible(n));
            list.add(col);
        }
        // The list keeps model column order, which convert(ITable) relies on when it rebuilds the
        // model by position.
        return list;
    }
}
