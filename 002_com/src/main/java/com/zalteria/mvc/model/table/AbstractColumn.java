/*
 * Base column descriptor for a table model. It holds an identity (an id, a name, a type string and
 * an untyped embedded type object) and eight boolean flags for availability, editing, selection,
 * visibility, moving, default display, sorting and filtering. Every property is a plain field
 * behind a getter and setter with no checks, so a new column has id 0, null references and every
 * flag false until a caller sets it.
 */
package com.zalteria.mvc.model.table;

public abstract class AbstractColumn implements IColumn {

    /**
     * Held as Object, so a reader must cast it to whatever type the caller stored.
     */
    private Object embeddedType;
    private long id;
    private String name;
    private String type;
    /**
     * No setter checks another flag, so any combination can be stored, such as editable while not
     * visible.
     */
    private boolean available;
    private boolean editable;
    private boolean selected;
    private boolean visible;
    private boolean moveable;
    private boolean shownByDefault;
    private boolean sortable;
    private boolean filterable;

    public Object getEmbeddedType() { return embeddedType; }
    public void setEmbeddedType(Object embeddedType) { this.embeddedType = embeddedType; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isMoveable() { return moveable; }
    public void setMoveable(boolean moveable) { this.moveable = moveable; }
    public boolean isShownByDefault() { return shownByDefault; }
    public void setShownByDefault(boolean shownByDefault) { this.shownByDefault = shownByDefault; }
    public boolean isSortable() { return sortable; }
    public void setSortable(boolean sortable) { this.sortable = sortable; }
    public boolean isFilterable() { return filterable; }
    public void setFilterable(boolean filterable) { this.filterable = filterable; }
}
