/*
 * Declares a table as a list of columns and a list of rows.
 */
package com.zalteria.mvc.model.table;

import java.util.List;

public interface ITable {
    /**
     * Equals the count of numbered fields in IRow, so TableAdapter rejects models with more
     * columns.
     */
    public static final int COL_SIZE_MAX = 21;
    public static final String ROW_FIELD_NAME = "field";

    List<IColumn> getColumns();

    List<IRow> getRows();

    void setColumns(List<IColumn> columns);

    void setRows(List<IRow> rows);

}
