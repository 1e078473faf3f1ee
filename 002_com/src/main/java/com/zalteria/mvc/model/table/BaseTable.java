/*
 * Concrete table whose two-argument constructor stores the given column and row lists as passed;
 * the no-argument constructor leaves both null.
 */
package com.zalteria.mvc.model.table;

import java.util.List;

public class BaseTable extends AbstractTable implements ITable {

    public BaseTable() {
    }

    public BaseTable(List<IColumn> columns, List<IRow> rows) {
        super.setColumns(columns);
        super.setRows(rows);
    }
}
