/*
 * A calendar date read from text with a SimpleDateFormat pattern. It shows itself in its format
 * string, which starts as the pattern it was read with and is changed by setFormatString.
 */
package com.quaranix.his.common.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private final Calendar calendar = Calendar.getInstance();
	private String formatString;

	/**
	 * Reads the text with the pattern, e.g. ("01/05/2020", "MM/dd/yyyy"); text the pattern cannot
	 * read throws IllegalArgumentException.
	 */
	public DateUtil(String text, String pattern) {
		try {
			SimpleDateFormat parser = new SimpleDateFormat(pattern);
			parser.setLenient(false);
			Date date = parser.parse(text);
			calendar.setTime(date);
		} catch (ParseException ex) {
			throw new IllegalArgumentException(text, ex);
		}
		formatString = pattern;
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * The month of the year, 1 for January.
	 */
	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * The day of the month.
	 */
	public int getDate() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Sets the pattern the date is shown in and returns the date in it.
	 */
	public String setFormatString(String formatString) {
		this.formatString = formatString;
		return toString();
	}

	@Override
	public String toString() {
		return new SimpleDateFormat(formatString).format(calendar.getTime());
	}
}
