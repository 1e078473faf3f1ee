/*
 * Base table row that holds its string cells in one array, reached through getField0 to
 * getField20, plus an id and four boolean flags. Cells start null and the flags start false. The
 * accessors check nothing, so a caller reads back exactly what was last set for that index.
 */
package com.zalteria.mvc.model.table;

public abstract class AbstractRow implements IRow {

    /**
     * Sized by ITable.COL_SIZE_MAX, while the accessors below reach index 20. They work only if
     * that constant is at least 21; a smaller value makes the higher ones throw
     * ArrayIndexOutOfBoundsException. Any cells past index 20 have no accessor here.
     */
    private String[] field = new String[ITable.COL_SIZE_MAX];
    private long id;
    private boolean available;
    private boolean editable;
    private boolean selected;
    private boolean visible;

    /**
     * Field N maps to array index N, so getField0 reads the first cell. A cell that was never set
     * returns null, not an empty string.
     */
    public String getField0() { return field[0]; }
    public void setField0(String value) { field[0] = value; }
    public String getField1() { return field[1]; }
    public void setField1(String value) { field[1] = value; }
    public String getField2() { return field[2]; }
    public void setField2(String value) { field[2] = value; }
    public String getField3() { return field[3]; }
    public void setField3(String value) { field[3] = value; }
    public String getField4() { return field[4]; }
    public void setField4(String value) { field[4] = value; }
    public String getField5() { return field[5]; }
    public void setField5(String value) { field[5] = value; }
    public String getField6() { return field[6]; }
    public void setField6(String value) { field[6] = value; }
    public String getField7() { return field[7]; }
    public void setField7(String value) { field[7] = value; }
    public String getField8() { return field[8]; }
    public void setField8(String value) { field[8] = value; }
    public String getField9() { return field[9]; }
    public void setField9(String value) { field[9] = value; }
    public String getField10() { return field[10]; }
    public void setField10(String value) { field[10] = value; }
    public String getField11() { return field[11]; }
    public void setField11(String value) { field[11] = value; }
    public String getField12() { return field[12]; }
    public void setField12(String value) { field[12] = value; }
    public String getField13() { return field[13]; }
    public void setField13(String value) { field[13] = value; }
    public String getField14() { return field[14]; }
    public void setField14(String value) { field[14] = value; }
    public String getField15() { return field[15]; }
    public void setField15(String value) { field[15] = value; }
    public String getField16() { return field[16]; }
    public void setField16(String value) { field[16] = value; }
    public String getField17() { return field[17]; }
    public void setField17(String value) { field[17] = value; }
    public String getField18() { return field[18]; }
    public void setField18(String value) { field[18] = value; }
    public String getField19() { return field[19]; }
    public void setField19(String value) { field[19] = value; }
    public String getField20() { return field[20]; }
    public void setField20(String value) { field[20] = value; }
    /**
     * The id is a long that starts at 0, so a row not yet given an id cannot be told apart from
     * one whose id is 0.
     */
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
