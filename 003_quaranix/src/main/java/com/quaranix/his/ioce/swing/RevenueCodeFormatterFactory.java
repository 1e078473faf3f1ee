/*
 * Supplies each formatted text field with a RegexFormatter whose pattern accepts zero to four
 * digits. So "", "7" and "0450" match, while "12345" and "12a" do not.
 */
package com.quaranix.his.ioce.swing;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;

import javax.swing.JFormattedTextField;

/**
 * Enforces up to 4 digits in the revenue code field
 */
public class RevenueCodeFormatterFactory extends JFormattedTextField.AbstractFormatterFactory {

    /* (non-Javadoc)
     * @see javax.swing.JFormattedTextField.AbstractFormatterFactory#getFormatter(javax.swing.JFormattedTextField)
     */
    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField tf) {
        // Builds a new formatter on every request. If the pattern fails, the error is logged and
        // null is returned, leaving the field without a formatter.
        try {
            return new RegexFormatter("[0-9]?[0-9]?[0-9]?[0-9]?");
        } catch (PatternSyntaxException ex) {
            Logger.getLogger(UpperMaskFormatterFactory.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
