/*
 * Declares a view with a label, description, index, visible and disabled flags, and two raw lists:
 * the items offered for selection and the items selected. Each list can be extended one item at a
 * time or replaced whole.
 */
package com.zalteria.mvc.view;

import java.util.List;

public interface ViewInterface {
    public void addSelectedItem(Object item);

    public void addSelectionItem(Object item);

    public String getDescription();

    public int getIndex();

    public String getLabel();

    public List getSelectedItems();

    public List getSelectionItems();

    public boolean isDisable();

    boolean isVisible();

    public void setDescription(String desc);

    public void setDisable(boolean disable);

    public void setIndex(int index);

    public void setLabel(String labe);

    public void setSelectedItems(List items);

    public void setSelectionItems(List items);

    public void setVisible(boolean visible);
}
