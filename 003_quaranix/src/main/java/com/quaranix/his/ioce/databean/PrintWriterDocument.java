/*
 * Wraps a Writer as a PrintWriter and adds no behaviour of its own.
 */
package com.quaranix.his.ioce.databean;

import java.io.PrintWriter;
import java.io.Writer;

public class PrintWriterDocument extends PrintWriter {
	public PrintWriterDocument(Writer out) {
		super(out);
	}
}
