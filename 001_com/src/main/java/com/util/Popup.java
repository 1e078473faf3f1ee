/*
 * Alert dialog that sets title and header and, when the content text is not blank, shows it in a
 * read-only wrapping text area capped at 400 wide and 200 high, also given as its accessible text.
 */
package com.util;

import javafx.scene.AccessibleRole;
import javafx.scene.control.Alert;
import javafx.scene.control.TextArea;

public class Popup extends javafx.scene.control.Alert {

    private static int HEIGHT = 200;
    private static int WIDTH = 400;

    public Popup ( AlertType alertType, String titleText, String headerText, String contentText ) {
        this(alertType, titleText, headerText, contentText, HEIGHT, WIDTH);
    }

    private Popup ( AlertType alertType, String titleText, String headerText, String contentText, int height, int width ) {
        super(alertType);
        this.setTitle(titleText);
        this.setHeaderText(headerText);
        // Whitespace-only content leaves the alert's own content area as it was.
        if ( !contentText.trim().equals("") ) {
            TextArea textArea = new TextArea(contentText);
            textArea.setMaxHeight(height);
            textArea.setMaxWidth(width);
            textArea.setEditable(false);
            textArea.setWrapText(true);
            textArea.setAccessibleRole(AccessibleRole.TEXT_AREA);
            textArea.setAccessibleText(contentText);
            this.getDialogPane().setContent(textArea);
        }
    }
}
