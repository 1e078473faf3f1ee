/*
 * A DocumentFilter that keeps the text of a document at most maxSize characters long; an edit
 * that would make it longer is left out.
 */
package com.quaranix.his.ioce.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class DocumentSizeFilter extends DocumentFilter {

	int maxSize;

	public DocumentSizeFilter(int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		if (fb.getDocument().getLength() + text.length() <= maxSize) {
			super.insertString(fb, offset, text, attr);
		}
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		int added = (text == null) ? 0 : text.length();
		if (fb.getDocument().getLength() - length + added <= maxSize) {
			super.replace(fb, offset, length, text, attrs);
		}
	}
}
