/*
 * Gives each formatted text field its own UpperMaskFormatter with the mask "AA". In MaskFormatter
 * an A accepts a letter or a digit, so the field holds exactly two characters, shown in upper
 * case.
 */
package com.quaranix.his.ioce.swing;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;

/** A formatter factory that supplies an UpperMaskFormatter for two letters.
 * 
 */

public class UpperMaskFormatterFactory extends JFormattedTextField.AbstractFormatterFactory {
	/**
	 * Returns an UpperMaskFormatter for two letters for use in an
	 * JFormattedTextField, or null if the mask cannot be parsed.
	 */
    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf) {
        try {
			return new UpperMaskFormatter("AA");
		} catch (ParseException ex) {
			Logger.getLogger(UpperMaskFormatterFactory.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
    }
}
