/*
 * Stores a table's column and row lists in two fields; the getters return the same list objects
 * that were set, and both stay null until set.
 */
package com.zalteria.mvc.model.table;

import java.util.List;

public abstract class AbstractTable implements ITable {

    private List<IColumn> columns;
    private List<IRow> rows;

    public List<IColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<IColumn> columns) {
        this.columns = columns;
    }

    public List<IRow> getRows() {
        return rows;
    }

    public void setRows(List<IRow> rows) {
        this.rows = rows;
    }
}
