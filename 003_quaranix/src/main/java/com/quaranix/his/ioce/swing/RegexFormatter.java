/*
 * A formatter that accepts only text matching a regular expression as a whole; the value is the
 * text itself. A bad pattern throws PatternSyntaxException from the constructor.
 */
package com.quaranix.his.ioce.swing;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;

public class RegexFormatter extends DefaultFormatter {

	private final Pattern pattern;

	public RegexFormatter(String pattern) {
		this.pattern = Pattern.compile(pattern);
		setOverwriteMode(false);
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		if (!pattern.matcher(text).matches()) {
			throw new ParseException(text, 0);
		}
		return super.stringToValue(text);
	}
}
