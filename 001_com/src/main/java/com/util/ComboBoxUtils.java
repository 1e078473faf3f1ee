/*
 * Fills a string combo box with the toString text of each supplied value and selects the first
 * entry; callers construct it with the box and values, then call init.
 */
package com.util;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;

public class ComboBoxUtils {
    private ComboBox<String> comboBox;
    private Object[] values;

    public ComboBoxUtils ( ComboBox<String> comboBox, Object[] values ) {
        this.comboBox = comboBox;
        this.values = values;
    }

    public void init () {
        comboBox.setItems(getList());
        comboBox.getSelectionModel().select(0);
    }

    /**
     * A fresh list is built on each call, so init replaces whatever items the box held.
     */
    private ObservableList<String> getList () {
        ObservableList<String> list = FXCollections.observableArrayList();
        for ( Object o : values )
            list.add(o.toString());
        return list;
    }
}
