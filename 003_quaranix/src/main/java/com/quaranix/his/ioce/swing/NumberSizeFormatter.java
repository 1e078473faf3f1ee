/*
 * Formats numbers with the given NumberFormat and limits how much text can be typed, by giving the
 * field a DocumentSizeFilter built from the size passed to the constructor.
 */
package com.quaranix.his.ioce.swing;

import java.text.NumberFormat;

import javax.swing.text.DocumentFilter;
import javax.swing.text.NumberFormatter;

/**
 * A NumberFormatter that limits the size of the entered text.
 */
public class NumberSizeFormatter extends NumberFormatter {

	/** The max size. */
	int maxSize;

	/**
	 * Instantiates a new number size formatter.
	 *
	 * @param format
	 *            the format
	 * @param size
	 *            the size
	 */
	public NumberSizeFormatter(NumberFormat format, int size) {
		super(format);
		maxSize = size;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.text.NumberFormatter#getDocumentFilter()
	 */
	@Override
	protected DocumentFilter getDocumentFilter() {
		// NumberFormatter asks for this filter when it installs on a field. Each call builds a new
		// filter from the stored maxSize.
		return new DocumentSizeFilter(maxSize);
	}

}
