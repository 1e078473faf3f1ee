/*
 * A text field that takes at most maxLength characters; typed or pasted text past the limit is cut
 * off. Subclasses can change the text before it is inserted through filter.
 */
package com.quaranix.his.msgmce.view.controls;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class LengthLimitedTextField extends JTextField {

	private static final long serialVersionUID = 1L;

	public LengthLimitedTextField(final int maxLength) {
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs)
					throws BadLocationException {
				replace(fb, offset, 0, text, attrs);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				String insert = text == null ? "" : filter(text);
				int room = Math.max(0, maxLength - (fb.getDocument().getLength() - length));
				super.replace(fb, offset, length, insert.length() > room ? insert.substring(0, room) : insert, attrs);
			}
		});
	}

	protected String filter(String text) {
		return text;
	}
}
