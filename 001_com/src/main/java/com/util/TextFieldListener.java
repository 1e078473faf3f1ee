/*
 * Listener on a boolean property that, when the value turns false, pads non-blank field text to a
 * fixed length with a chosen pad character, then on every change refreshes the field's accessible
 * text. The changed callback picks a private padding helper by justification and writes its result
 * back to the field.
 */
package com.util;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

public class TextFieldListener implements ChangeListener<Boolean> {

    public enum JUSTIFICATION_EN {
        LEFT, RIGHT, CURRENCY, NONE;
    }

    private final TextField textField;
    private final int length;
    private final String padChar;
    private final JUSTIFICATION_EN pad;

    public TextFieldListener ( TextField textField,
                               int length,
                               String padChar,
                               JUSTIFICATION_EN pad ) {
        this.textField = textField;
        this.length = length;
        this.padChar = padChar;
        this.pad = pad;
    }

    @Override
    public void changed ( ObservableValue<? extends Boolean> observable,
                          Boolean oldValue,
                          Boolean newValue ) {
        // Blank text is never padded and NONE leaves text as is; LEFT with length 5 and padChar
        // "0" turns "12" into "12000".
        if ( !newValue ) {
            if ( pad == JUSTIFICATION_EN.LEFT ) {
                if ( !( textField.getText().trim().equals("") ) )
                    textField.setText(padRight());
            }
            else if ( pad == JUSTIFICATION_EN.RIGHT ) {
                if ( !( textField.getText().trim().equals("") ) )
                    textField.setText(padLeft());
            }
            else if ( pad == JUSTIFICATION_EN.CURRENCY ) {
                if ( !( textField.getText().trim().equals("") ) )
                    textField.setText(currencyPad());
            }
        }
        // Accessible text is picked in order: the parent's text containing " of " plus " : " and
        // the value; else the field's own " of " text with the current value removed and appended
        // once; else the bare value.
        if ( textField.getParent() != null && textField.getParent().getAccessibleText() != null && textField.getParent().getAccessibleText().contains(" of ") ) {
            textField.setAccessibleText(textField.getParent().getAccessibleText() + " : " + textField.getText());
        }
        else if ( textField.getAccessibleText() != null && textField.getAccessibleText().contains(" of ") )
            textField.setAccessibleText(textField.getAccessibleText().replace(textField.getText(),
                    "") + " " + textField.getText());
        else
            textField.setAccessibleText(textField.getText());
    }

    private String padLeft () {
        String text = textField.getText();
        // RIGHT pads at the front: "%5s" of "12" gives "   12", and the three leading spaces
        // become padChar, so "00012".
        String padded = String.format("%" + length + "s",
                text);
        return padded.substring(0,
                padded.length() - text.length()).replace(" ",
                padChar) + text;
    }

    private String padRight () {
        String text = textField.getText();
        String padded = String.format("%-" + length + "s",
                text);
        return text + padded.substring(text.length()).replace(" ",
                padChar);
    }

    /**
     * Unlike padLeft, every space is replaced, even inside the text, so "1 5" with length 5 and
     * padChar "0" gives "00105".
     */
    private String currencyPad () {
        if ( !( textField.getText().trim().isEmpty() ) )
            return String.format("%" + length + "s",
                    textField.getText()).replace(" ",
                    padChar);
        return padLeft();
    }
}
