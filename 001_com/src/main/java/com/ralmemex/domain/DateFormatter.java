package com.ralmemex.domain;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 ** Formats a date with the runtime's date formats, the same directives that
 ** com.ralmemex.domain.ec.EcDate.parseDate reads: %Y year, %y two-digit year, %m month, %d day,
 ** %H hour, %M minute, %C second, %L millisecond, %b and %B the short and
 ** long month name, %a and %A the short and long day name, %% a percent sign.
 ** %o (an optional field when reading) writes the field that follows it;
 ** %s writes the number that follows it without leading zeros.
 ** Any other character is written as it is.
 */
public class DateFormatter
{
	private static final DateFormatSymbols SYMBOLS = new DateFormatSymbols(Locale.US);

	private final String format;

	public DateFormatter(
			String format)
	{ this.format = format; }

	/**
	 ** Formats a date.
	 ** @param cal the date.
	 ** @return the formatted date.
	 */
	public String format(
			Calendar cal)
	{
		StringBuilder sb = new StringBuilder();
		boolean strip = false;

		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			if (c != '%' || i + 1 >= format.length()) {
				sb.append(c);
				continue;
			}
			c = format.charAt(++i);
			if (c == 'o' && i + 1 < format.length())
				c = format.charAt(++i);
			switch (c) {
			case 's': strip = true; continue;
			case 'Y': number(sb, cal.get(Calendar.YEAR), 4, strip); break;
			case 'y': number(sb, cal.get(Calendar.YEAR) % 100, 2, strip); break;
			case 'm': number(sb, cal.get(Calendar.MONTH) + 1, 2, strip); break;
			case 'd': number(sb, cal.get(Calendar.DAY_OF_MONTH), 2, strip); break;
			case 'H': number(sb, cal.get(Calendar.HOUR_OF_DAY), 2, strip); break;
			case 'M': number(sb, cal.get(Calendar.MINUTE), 2, strip); break;
			case 'C': number(sb, cal.get(Calendar.SECOND), 2, strip); break;
			case 'L': number(sb, cal.get(Calendar.MILLISECOND), 3, strip); break;
			case 'b': sb.append(SYMBOLS.getShortMonths()[cal.get(Calendar.MONTH)]); break;
			case 'B': sb.append(SYMBOLS.getMonths()[cal.get(Calendar.MONTH)]); break;
			case 'a': sb.append(SYMBOLS.getShortWeekdays()[cal.get(Calendar.DAY_OF_WEEK)]); break;
			case 'A': sb.append(SYMBOLS.getWeekdays()[cal.get(Calendar.DAY_OF_WEEK)]); break;
			default: sb.append(c); break;
			}
			strip = false;
		}
		return sb.toString();
	}

	/* Appends a number zero-padded to width digits, or as it is if strip is set. */
	private static void number(
			StringBuilder sb,
			int value,
			int width,
			boolean strip)
	{
		String s = String.valueOf(value);
		if (!strip)
			for (int i = s.length(); i < width; i++)
				sb.append('0');
		sb.append(s);
	}
}
