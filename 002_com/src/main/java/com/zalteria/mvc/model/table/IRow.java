/*
 * Declares a row of twenty-one string cells, field0 through field20, each with its own getter and
 * setter, plus a long id and flags for availability, editability, selection and visibility.
 * TableAdapter maps a column index to a cell by switching on that index, and ITable.COL_SIZE_MAX
 * matches the count of numbered fields. The accessors are listed in lexical rather than numeric
 * order, so field10 follows field1.
 */
package com.zalteria.mvc.model.table;

public interface IRow {
    /**
     * Cell for column index 0; in general getFieldN holds the value of column N.
     */
    public String getField0();

    public String getField1();

    public String getField10();

    public String getField11();

    public String getField12();

    public String getField13();

    public String getField14();

    public String getField15();

    public String getField16();

    public String getField17();

    public String getField18();

    public String getField19();

    public String getField2();

    public String getField20();

    public String getField3();

    public String getField4();

    public String getField5();

    public String getField6();

    public String getField7();

    public String getField8();

    public String getField9();

    /**
     * TableAdapter sets this to the row's zero-based index in the source model.
     */
    public long getId();

    public boolean isAvailable();

    public boolean isEditable();

    public boolean isSelected();

    public boolean isVisible();

    public void setAvailable(boolean available);

    public void setEditable(boolean editable);

    /**
     * TableAdapter passes each cell exactly as cast from the model, so the value may be null.
     */
    public void setField0(String value);

    public void setField1(String value);

    public void setField10(String value);

    public void setField11(String value);

    public void setField12(String value);

    public void setField13(String value);

    public void setField14(String value);

    public void setField15(String value);

    public void setField16(String value);

    public void setField17(String value);

    public void setField18(String value);

    public void setField19(String value);

    public void setField2(String value);

    public void setField20(String value);

    public void setField3(String value);

    public void setField4(String value);

    public void setField5(String value);

    public void setField6(String value);

    public void setField7(String value);

    public void setField8(String value);

    public void setField9(String value);

    public void setId(long id);

    public void setSelected(boolean selected);

    public void setVisible(boolean visible);

}
