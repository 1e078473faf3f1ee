package com.zalteria.mvc.model.table;

public interface IColumn {

    Object getEmbeddedType();

    long getId();

    String getName();

    String getType();

    boolean isAvailable();

    boolean isEditable();

    boolean isSelected();

    boolean isVisible();

    void setAvailable(boolean available);

    void setEditable(boolean editable);

    void setEmbeddedType(Object obj);

    void setId(long id);

    void setName(String name);

    void setSelected(boolean selected);

    void setType(String name);

    void setVisible(boolean visible);

    public boolean isMoveable();

    /**
     * Set as moveable or not
     */
    public void setMoveable(boolean moveable);

    /**
     * Making column shown by default
     */
    public boolean isShownByDefault();

    public void setShownByDefault(boolean enable);

    /**
     * Making column sortable
     */
    public boolean isSortable();

    /**
     * Set as sortable or not
     */
    public void setSortable(boolean sortable);

    /**
     * Making column filtarable
     */
    public boolean isFilterable();

    /**
     * Set as filterable or not
     */
    public void setFilterable(boolean filterable);

}
