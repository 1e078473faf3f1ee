/*
 * Prints the word "blank" in place of any null, empty or whitespace-only string passed to
 * print(String) or println(String); other text passes through unchanged.
 */
package com.quaranix.his.ioce.databean;

import java.io.Writer;

public class PrintWriterDocument508 extends PrintWriterDocument {
	public PrintWriterDocument508(Writer out) {
		super(out);
	}

	@Override
	public void print(String s) {
		if (s == null || s.trim().length() == 0) {
			s = "blank";
		}
		super.print(s);
	}

	@Override
	public void println(String x) {
		if (x == null || x.trim().length() == 0) {
			x = "blank";
		}
		super.println(x);
	}
}
