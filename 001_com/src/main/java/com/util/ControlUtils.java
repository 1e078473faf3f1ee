/*
 * Static helpers that disable, fill or clear groups of JavaFX controls passed as varargs,
 * branching on each control's concrete type so that kinds not listed are skipped silently.
 */
package com.util;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class ControlUtils {
    /**
     * Disabling also resets contents: combo boxes go back to their first entry and text fields are
     * emptied; enabling only clears the disabled flag and keeps current contents.
     */
    public static void disableAndReset ( boolean isDisable,
                                         javafx.scene.control.Control... controls ) {
        for ( Control c : controls ) {
            c.setDisable(isDisable);
            if ( isDisable )
                if ( c instanceof ComboBox )
                    ( (ComboBox) c ).getSelectionModel().select(0);
                else if ( c instanceof TextField )
                    ( (TextField) c ).setText("");
        }
    }

    public static void setText ( String s,
                                 Control... controls ) {
        for ( Control c : controls )
            if ( c instanceof Label )
                ( (Label) c ).setText(s);
            else if ( c instanceof TextField )
                ( (TextField) c ).setText(s);
    }

    /**
     * Each type gets its own reset: label and field text emptied, date cleared, buttons
     * re-enabled, combo boxes back to index 0.
     */
    public static void resetControl ( javafx.scene.control.Control... controls ) {
        for ( Control c : controls )
            if ( c instanceof Label )
                ( (Label) c ).setText("");
            else if ( c instanceof TextField )
                ( (TextField) c ).setText("");
            else if ( c instanceof DatePicker )
                ( (DatePicker) c ).setValue(null);
            else if ( c instanceof Button )
                c.setDisable(false);
            else if ( c instanceof ComboBox )
                ( (ComboBox) c ).getSelectionModel().select(0);
    }
}
