/*
 * Picks combo box index key minus '0' plus offset, e.g. '3' with offset -1 gives 2, without
 * consulting the model.
 */
package com.quaranix.his.ioce.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class DigitKeySelectionManager implements JComboBox.KeySelectionManager
{
    int offset;

    public DigitKeySelectionManager(int ot) {
        offset = ot;
    }

    @Override
    public int selectionForKey(char aKey,ComboBoxModel aModel) {
    	return aKey - '0' + offset;
    }
}
