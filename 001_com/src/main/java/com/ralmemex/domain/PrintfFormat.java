package com.ralmemex.domain;

import java.util.Locale;

/**
 ** C style printf formatting of 4J values (DomainString.format).
 ** <p>
 ** A conversion is %[flags][width][.precision]conversion with the flags
 ** "-+ 0#", a width or precision of '*' taken from the next argument, the
 ** length modifiers h, l and L ignored, and the conversions d i u o x X c s
 ** f F e E g G and %. Numbers are read from DomainInteger, DomainFloat and
 ** java.lang.Number arguments, and from the text of any other; every argument's
 ** text is its toString(). A number that cannot be read sets LastError 1
 ** (ERROR_ASCCONV) and is taken as 0; a missing argument is taken as empty.
 */
public class PrintfFormat
{
	private String format = "";

	public PrintfFormat() {}

	/**
	 ** Sets the format the next sprintf uses.
	 ** @param command the format.
	 */
	public void setFormatArgs(
			String command)
	{ format = command; }

	/**
	 ** Formats the arguments.
	 ** @param env the environment, for LastError.
	 ** @param objs the arguments.
	 ** @return the formatted string.
	 */
	public DomainString sprintf(
			DomainEnvironment env,
			Object[] objs)
	{
		StringBuilder out = new StringBuilder();
		int arg = 0;
		int i = 0;
		int len = format.length();

		while (i < len) {
			char c = format.charAt(i++);
			if (c != '%' || i >= len) {
				out.append(c);
				continue;
			}
			int start = i - 1;
			String flags = "";
			while (i < len && "-+ 0#".indexOf(format.charAt(i)) >= 0)
				flags += format.charAt(i++);
			int width = -1;
			if (i < len && format.charAt(i) == '*') {
				i++;
				width = (int)longValue(env, arg < objs.length ? objs[arg++] : null);
				if (width < 0) {
					flags += '-';
					width = -width;
				}
			} else
				for (; i < len && Character.isDigit(format.charAt(i)); i++)
					width = Math.max(width, 0) * 10 + (format.charAt(i) - '0');
			int precision = -1;
			if (i < len && format.charAt(i) == '.') {
				i++;
				precision = 0;
				if (i < len && format.charAt(i) == '*') {
					i++;
					precision = (int)longValue(env, arg < objs.length ? objs[arg++] : null);
				} else
					for (; i < len && Character.isDigit(format.charAt(i)); i++)
						precision = precision * 10 + (format.charAt(i) - '0');
			}
			while (i < len && "hlL".indexOf(format.charAt(i)) >= 0)
				i++;
			if (i >= len) {
				out.append(format, start, len);
				break;
			}
			char conv = format.charAt(i++);
			if (conv == '%') {
				out.append('%');
				continue;
			}
			int taken = arg;
			Object o = (arg < objs.length) ? objs[arg++] : null;
			switch (conv) {
			case 'd': case 'i': case 'u': case 'o': case 'x': case 'X':
				integer(out, longValue(env, o), conv, flags, width, precision);
				break;
			case 'f': case 'F': case 'e': case 'E': case 'g': case 'G':
				floating(out, doubleValue(env, o), conv, flags, width, precision);
				break;
			case 'c': {
				String s = (o instanceof DomainInteger) ? String.valueOf((char)((DomainInteger)o).getValue()) : text(o);
				pad(out, "", s.isEmpty() ? s : s.substring(0, 1), flags.replace("0", ""), width);
				break;
			}
			case 's': {
				String s = text(o);
				if (precision >= 0 && precision < s.length())
					s = s.substring(0, precision);
				pad(out, "", s, flags.replace("0", ""), width);
				break;
			}
			default:	// not a conversion: written as it stands
				out.append(format, start, i);
				arg = taken;
				break;
			}
		}
		return new DomainString(out.toString());
	}

	private static String text(
			Object o)
	{ return (o == null) ? "" : o.toString(); }

	private static long longValue(
			DomainEnvironment env,
			Object o)
	{
		if (o instanceof DomainInteger)
			return ((DomainInteger)o).getValue();
		if (o instanceof Number)
			return ((Number)o).longValue();
		return (long)doubleValue(env, o);
	}

	private static double doubleValue(
			DomainEnvironment env,
			Object o)
	{
		if (o instanceof DomainInteger)
			return ((DomainInteger)o).getValue();
		if (o instanceof DomainFloat)
			return ((DomainFloat)o).getValue();
		if (o instanceof Number)
			return ((Number)o).doubleValue();
		String s = text(o).trim();
		if (s.isEmpty())
			return 0;
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException ex) {
			if (env != null)
				env.LastError.setValue(DomainEnvironment.ERROR_ASCCONV);
			return 0;
		}
	}

	/* Writes an integer conversion. */
	private static void integer(
			StringBuilder out,
			long v,
			char conv,
			String flags,
			int width,
			int precision)
	{
		String sign = "";
		String prefix = "";
		String digits;

		if (conv == 'd' || conv == 'i') {
			sign = (v < 0) ? "-" : flags.indexOf('+') >= 0 ? "+" : flags.indexOf(' ') >= 0 ? " " : "";
			digits = (v < 0) ? Long.toString(v).substring(1) : Long.toString(v);
		} else {
			if (v < 0 && v >= Integer.MIN_VALUE)
				v &= 0xFFFFFFFFL;		// an int's bits, as C reads a negative int
			digits = (conv == 'u') ? Long.toUnsignedString(v) : (conv == 'o') ? Long.toOctalString(v) : Long.toHexString(v);
			if (conv == 'X')
				digits = digits.toUpperCase(Locale.US);
			if (flags.indexOf('#') >= 0 && v != 0)
				prefix = (conv == 'o') ? "0" : (conv == 'x') ? "0x" : (conv == 'X') ? "0X" : "";
		}
		if (precision >= 0) {
			if (precision == 0 && v == 0)
				digits = "";
			while (digits.length() < precision)
				digits = "0" + digits;
			flags = flags.replace("0", "");
		}
		pad(out, sign + prefix, digits, flags, width);
	}

	/* Writes a floating point conversion. */
	private static void floating(
			StringBuilder out,
			double v,
			char conv,
			String flags,
			int width,
			int precision)
	{
		boolean neg = v < 0 || (v == 0 && 1 / v < 0);
		double a = Math.abs(v);
		String sign = neg ? "-" : flags.indexOf('+') >= 0 ? "+" : flags.indexOf(' ') >= 0 ? " " : "";
		boolean alt = flags.indexOf('#') >= 0;
		int p = (precision < 0) ? 6 : precision;
		String body;

		if (Double.isNaN(v) || Double.isInfinite(v)) {
			body = Double.isNaN(v) ? "nan" : "inf";
			if (Character.isUpperCase(conv))
				body = body.toUpperCase(Locale.US);
			pad(out, Double.isNaN(v) ? "" : sign, body, flags.replace("0", ""), width);
			return;
		}
		switch (conv) {
		case 'f': case 'F':
			body = String.format(Locale.US, "%." + p + "f", a);
			if (alt && p == 0)
				body += ".";
			break;
		case 'e': case 'E':
			body = exponent(a, p, alt);
			break;
		default: {	// g, G: the shorter of %e and %f, without trailing zeros unless '#'
			if (p == 0)
				p = 1;
			int x = (a == 0) ? 0 : Integer.parseInt(String.format(Locale.US, "%." + (p - 1) + "e", a).replaceFirst(".*e", ""));
			if (x < -4 || x >= p)
				body = exponent(a, p - 1, alt);
			else
				body = String.format(Locale.US, "%." + (p - 1 - x) + "f", a);
			if (!alt && body.indexOf('.') >= 0) {
				int e = body.indexOf('e');
				String mant = (e < 0) ? body : body.substring(0, e);
				String exp = (e < 0) ? "" : body.substring(e);
				mant = mant.replaceFirst("0+$", "").replaceFirst("\\.$", "");
				body = mant + exp;
			}
			break;
		}
		}
		if (Character.isUpperCase(conv))
			body = body.toUpperCase(Locale.US);
		pad(out, sign, body, flags, width);
	}

	/* %e of a non-negative number: mantissa, 'e', sign and at least two exponent digits. */
	private static String exponent(
			double a,
			int p,
			boolean alt)
	{
		String s = String.format(Locale.US, "%." + p + "e", a);
		if (alt && p == 0)
			s = s.replaceFirst("e", ".e");
		return s;
	}

	/* Pads sign/prefix and body to width: left-justified with '-', with zeros after the sign with '0', else with spaces before. */
	private static void pad(
			StringBuilder out,
			String lead,
			String body,
			String flags,
			int width)
	{
		int fill = width - lead.length() - body.length();
		if (fill <= 0)
			out.append(lead).append(body);
		else if (flags.indexOf('-') >= 0)
			out.append(lead).append(body).append(" ".repeat(fill));
		else if (flags.indexOf('0') >= 0)
			out.append(lead).append("0".repeat(fill)).append(body);
		else
			out.append(" ".repeat(fill)).append(lead).append(body);
	}
}
