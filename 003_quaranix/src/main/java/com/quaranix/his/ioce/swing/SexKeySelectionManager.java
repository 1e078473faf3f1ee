/*
 * Maps a typed key straight to a combo box index without reading the model. m, M or 1 selects
 * index 1; f, F or 2 selects 2; u, U or 0 selects 0; any other key, such as x, selects 3. The
 * model's items must therefore be ordered to match these indexes.
 */
package com.quaranix.his.ioce.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The Class SexKeySelectionManager.
 */
public class SexKeySelectionManager implements JComboBox.KeySelectionManager {

    /**
     * The <code>selectionForKey</code> method selects the appropriate index of
     * the sex list: 1 for male, 2 for female, 0 for unknown and 3 for any
     * other key.
     * 
     * @param aKey
     *            the a key
     * @param aModel
     *            the a model
     * 
     * @return the int
     */
    @Override
    public int selectionForKey(char aKey, ComboBoxModel aModel) {
        if (aKey == 'm' || aKey == 'M' || aKey == '1') {
            return 1;
        }
        if (aKey == 'f' || aKey == 'F' || aKey == '2') {
            return 2;
        }
        if (aKey == 'u' || aKey == 'U' || aKey == '0') {
            return 0;
        }
        return 3;
    }
}
