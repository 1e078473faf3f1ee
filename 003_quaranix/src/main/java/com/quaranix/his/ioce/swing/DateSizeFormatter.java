/*
 * A DateFormatter for a given DateFormat that gives Swing a DocumentSizeFilter built from maxSize,
 * creating a new filter on each getDocumentFilter call.
 */
package com.quaranix.his.ioce.swing;

import java.text.DateFormat;

import javax.swing.text.DateFormatter;
import javax.swing.text.DocumentFilter;

/**
 * A sized DateTime Formatter, which limits the length of the value of the field
 */
public class DateSizeFormatter extends DateFormatter
{
	int maxSize;

    public DateSizeFormatter(DateFormat format, int size)
    {
        super(format);
        maxSize = size;
    }


    /**
     * Installs the <code>DocumentFilter</code> that limits the length
     * of the field text to the maximum size.
     */
    @Override
    protected DocumentFilter getDocumentFilter() {
	return new DocumentSizeFilter(maxSize);
    }

}
