/*
 * A date field taking MM/DD/YY or MM/DD/YYYY. A two-digit year falls within the hundred years
 * around the year pivotModifier years before the current one (49 puts birth years up to one year
 * ahead, 39 puts stay years up to eleven years ahead). controlName names the field in messages.
 */
package com.quaranix.his.msgmce.view.controls;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTextField extends LengthLimitedTextField {

	private static final long serialVersionUID = 1L;
	private final DateTimeFormatter format;
	private final String controlName;

	public DateTextField(int maxLength, int pivotModifier, String controlName) {
		super(maxLength);
		this.format = DateTimeFormat.forPattern("MM/dd/yy").withPivotYear(DateTime.now().getYear() - pivotModifier);
		this.controlName = controlName;
	}

	/**
	 * The date in the field, or null when it is blank.
	 * @throws IllegalArgumentException when the text is not a date in MM/DD/YY or MM/DD/YYYY.
	 */
	public DateTime getDate() {
		String text = getText().trim();
		if (text.isEmpty()) {
			return null;
		}
		if (!text.matches("\\d{1,2}/\\d{1,2}/(\\d{2}|\\d{4})")) {
			throw new IllegalArgumentException(controlName + " must be a date in MM/DD/YY or MM/DD/YYYY format.");
		}
		try {
			return format.parseDateTime(text);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException(controlName + " is not a valid date.", e);
		}
	}
}
