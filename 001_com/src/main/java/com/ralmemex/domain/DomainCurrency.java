/*
 * Formats floating amounts as money through a strfmon(3)-style format string, on top of the
 * numeric value kept by DomainFloat. Every toString variant goes through strfmon. It parses each
 * '%' conversion, adjusts one DecimalFormat shared by the whole class to the parsed flags, and
 * appends that formatter's output. When the loop ends, it puts back the currency symbol and the
 * pattern. Because the formatter is shared, strfmon is static synchronized, so calls that change
 * and restore it run one at a time.
 */
package com.ralmemex.domain;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public final class DomainCurrency extends DomainFloat {
    static final long serialVersionUID = 3175130839095537809L;
    /**
     * Locale currency formatter, created on first use by getDecimalFormat, then reused and changed
     * in place by every strfmon call.
     */
    private static DecimalFormat    format = null;

    public DomainCurrency() {
        super();
    }

    /**
     * Backs copy(): the new object receives only the numeric value.
     */
    private DomainCurrency(DomainCurrency dc) {
        this(dc.getValue());
    }

    public DomainCurrency(final double value) {
        super(value);
    }

    public DomainCurrency(final DomainEnvironment _env, final String s) {
        super(_env, s);
    }
    
	public DomainCurrency(final DomainEnvironment _env, final DomainString s) {
		super(_env, s);
	}

	public DomainCurrency(final DomainCurrency[] array, final int index) {
		super(array, index);
	}

    @Override
	public DomainVariable copy() {
        return new DomainCurrency(this);
    }

	public DomainCurrency setValueC(final double value) {
		this.value = value;

		return this;
	}

	@Override
	public String toString() {
		// The default "%!+^n" conversion prints two fraction digits with no currency symbol and no
		// grouping separators. For 1234.5 the digits come out as 1234.50; the decimal separator
		// and any spacing come from the default locale's currency pattern.
		return strfmon("%!+^n", value);
	}

	public String toString(final String fmtString) {
		return strfmon(fmtString, value);
	}

    public static String toString(final double d) {
        return strfmon("%!+^n", d);
    }
    
    /**
     * Not synchronized itself; being private, it is called only from the synchronized strfmon.
     */
    private static DecimalFormat getDecimalFormat() {
        if (format == null) {
            format =    (DecimalFormat) NumberFormat.getCurrencyInstance();
        }

        return format;
    }

    // Formats a monetary value using a strfmon(3)-like format string.
    protected synchronized static String strfmon(final String fmt, final double value) {
        char    fillChar = 0;
        boolean suppressCurrency = false;
        boolean posSignStyle = false;
        boolean intl = false;
        int     rightPrec = 2;
        int     leftPrec = -1;
        final DomainString buffer = new DomainString(47);
        // getDecimalFormatSymbols hands back a copy, so each change to symbols below takes effect
        // only once it is set back on the formatter.
        final DecimalFormatSymbols symbols
            = getDecimalFormat().getDecimalFormatSymbols();
        // Saved before any conversion so the symbol can be put back after the loop.
        final String        defaultCurrencySymbol = symbols.getCurrencySymbol();
        // Reads the field directly, which relies on the getDecimalFormat call just above having
        // created it.
        final String        defaultPattern = format.toPattern();
        final char[]        fmtBuffer = fmt.toCharArray();
        int                 fmtIndex = 0;


        outer:
        while (fmtIndex < fmtBuffer.length) {
            if (fmtBuffer[fmtIndex] != '%') {
                buffer.append(fmtBuffer[fmtIndex]);
                fmtIndex++;

                continue;
            }

            fmtIndex++;

            // "%%" emits one literal percent sign and starts no conversion.
            if (fmtBuffer[fmtIndex] == '%') {
                buffer.append(fmtBuffer[fmtIndex]);
                fmtIndex++;

                continue;
            }

            // Flags are reset for each conversion, but rightPrec and leftPrec are not. A ".p"
            // precision therefore stays in force for later conversions in the same format string.
            posSignStyle = true;
            fillChar = ' ';

            boolean    dontGroup = false;
            suppressCurrency = false;

            boolean leftAlign = false;

            intl = false;

            flags:
            while (true) {
                // Each flag character is consumed here. The default branch steps back one, so the
                // first non-flag character is read again as a width, precision or conversion.
                switch (fmtBuffer[fmtIndex++]) {
                    case '^': dontGroup = true; continue;
                    case '!': suppressCurrency = true; continue;
                    case '(': posSignStyle = false; continue;
                    case '-': leftAlign = true; continue;
                    case '+': posSignStyle = true; continue;
                    case '=':
                        // A NUL after '=' leaves the fill at its default space.
                        if (fmtBuffer[fmtIndex] == 0) {
                            continue;
                        }

                        fillChar = fmtBuffer[fmtIndex++];
                        continue;
                    default:
                        fmtIndex--;

                        // A plain width and a '#' left precision both land in leftPrec, and the
                        // later one wins.
                        if (Character.isDigit(fmtBuffer[fmtIndex])) {
                            final    int begin = fmtIndex;

                            while (Character.isDigit(fmtBuffer[fmtIndex])) fmtIndex++;
                            leftPrec = DomainInteger.parseInt(new DomainString(
                                        fmtBuffer, begin, fmtIndex - begin), 10);
                        }

                        if (fmtBuffer[fmtIndex] == '#') {
                            fmtIndex++;

                            final int begin = fmtIndex;

                            while (Character.isDigit(fmtBuffer[fmtIndex])) fmtIndex++;
                            leftPrec = DomainInteger.parseInt(new DomainString(
                                        fmtBuffer, begin, fmtIndex - begin), 10);
                        }

                        // For example "%.0n" sets rightPrec to 0. That fixes both the minimum and
                        // maximum fraction digits below, so the amount is printed as a whole
                        // number.
                        if (fmtBuffer[fmtIndex] == '.') {
                            fmtIndex++;

                            final int begin = fmtIndex;

                            while (Character.isDigit(fmtBuffer[fmtIndex])) fmtIndex++;
                            rightPrec = DomainInteger.parseInt(new DomainString(
                                        fmtBuffer, begin, fmtIndex - begin), 10);
                        }

                        // 'i' and 'n' differ only in the intl flag; both consume the conversion
                        // character.
                        switch(fmtBuffer[fmtIndex]) {
                            case 'i':
                                intl = true;

                                /* fall through */
                            case 'n':
                                fmtIndex++;

                                break;
                            default:
                                // Unknown conversion character: stop formatting.
                                break outer;
                        }

                        break flags;
                }
            }

            format.setGroupingUsed(!dontGroup);

            format.setMaximumFractionDigits(rightPrec);
            format.setMinimumFractionDigits(rightPrec);

            // Each conversion sets the symbol in exactly one branch, so an earlier conversion's
            // symbol never carries over. '!' takes precedence over 'i'.
            if (suppressCurrency) {
                symbols.setCurrencySymbol("");
                format.setDecimalFormatSymbols(symbols);
            } else if (intl) {
                symbols.setCurrencySymbol(
                              symbols.getInternationalCurrencySymbol() + " ");
                format.setDecimalFormatSymbols(symbols);
            } else {
                symbols.setCurrencySymbol(defaultCurrencySymbol);
                format.setDecimalFormatSymbols(symbols);
            }

            // The '(' flag clears posSignStyle, so for that conversion the locale pattern,
            // parentheses included, is kept.
            if (posSignStyle) {
                // It just leaves off sign decorations, '(' and ')'.
                final char[]    patternChars =
                    format.toPattern().toCharArray();
                final DomainString patternBuffer
                    = new DomainString(patternChars.length);

                for (int i = 0; i < patternChars.length; i++) {

                    if ((patternChars[i] == '(')
                            || (patternChars[i] == ')')) {
                        continue;
                    }

                    patternBuffer.append(patternChars[i]);
                }

                format.applyPattern(patternBuffer.toString());
            }

            buffer.append(format.format(value));
        }

        // This also runs after "break outer", so the formatter's currency symbol is back at the
        // locale default before the next call.
        if (!defaultCurrencySymbol.equals(symbols.getCurrencySymbol())) {
            symbols.setCurrencySymbol(defaultCurrencySymbol);
            format.setDecimalFormatSymbols(symbols);
        }

        // posSignStyle holds the setting of the last parsed conversion. When it is set, the
        // pattern captured at the start is applied again.
        if (posSignStyle) {
            format.applyPattern(defaultPattern);
        }

        // Output built up to an unknown conversion character is still returned.
        return buffer.toString();
    }
}
