/*
 * Picks combo box index key minus '0' plus offset, e.g. '3' with offset -1 gives 2, or -1
 * when that index lies outside the model.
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
    	int index = aKey - '0' + offset;
    	return index >= 0 && index < aModel.getSize() ? index : -1;
    }
}
