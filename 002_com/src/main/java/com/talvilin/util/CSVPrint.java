package com.talvilin.util;

/**
 * An interface for writing CSV.
 * <p>
 * Typical use:
 * <pre>
 *      CSVPrinter csvp = new CSVPrinter(System.out);
 *      csvp.println(new String[] {"val1", "val2", "val3"});
 * </pre>
 *
 * @see    ExcelPrinter
 */

public interface CSVPrint {
    /**
     * Print an array of comma delimited values followed by a line break.
     * If the last value is null, it is treated as if it were empty.
     *
     * @param values String[] an array of values to print.
     */
    public void println(String[] values);

    /**
     * Must be called to complete the writing of the encoded data.
     */
    public void println();

    /**
     * Print a value.  Add quotes or escapes as necessary.  If value is finished,
     * println() must be called.
     * @param value String to print.
     */
    public void print(String value);

    /**
     * Print a value followed by a newline.  Add quotes or escapes as necessary.
     * @param value String to print.
     */
    public void println(String value);
}
