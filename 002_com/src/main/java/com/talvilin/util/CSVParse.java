package com.talvilin.util;

import java.io.IOException;

/**
 * An interface for parsing CSV.
 * <p>
 * Typical use:
 * <pre>
 *      CSVParser parser = new CSVParser(input);
 *      String[] values;
 *      while ((values = parser.getLine()) != null){
 *          // do something cool
 *      }
 * </pre>
 *
 * @see   CSVStrategy
 * @see   CSVParser
 */

public interface CSVParse {
    /**
     * Returns the next field parsed from the InputStream.
     * Note that null is never returned.  An empty string will
     * be returned for an empty field. Exceptions will be thrown
     * for invalid input.
     *
     * @exception IOException if an error occurs when reading the
     *            file or if the CSV format is invalid.
     *
     * @return String one data field. The String is free of quotes and/or delimiters
     *         unless the delimiter was escaped and the mode is ESCAPE_PRESERVE.
     *         Note that nextValue() never returns null.
     */
    public String nextValue() throws java.io.IOException;

    /**
     * Returns the line number of the end of the last line read.
     *
     * @return int the line number of the end of the last line read.
     *         This may be different from getLine().length() if there are any
     *         quoted values with embedded line delimiters, or if there were
     *         empty lines.
     */
    public int lastLineNumber();

    /**
     * Read a line of CSV.
     * Note to convert from line number to line count, add 1.
     * <p>
     * If the last data field ends with the last character in the file
     * and that character is the delimiter, an empty value field
     * is assumed to exist and will be returned in the array.
     * But if the the last line ends without a delimiter,
     * then it will be ignored.
     *
     * @return String[] an array of values read.  Returns null if there
     *         are no more lines to read.
     *
     * @exception IOException if an error occurs when reading the
     *            file or if the CSV format is invalid.
     */
    public String[] getLine() throws java.io.IOException;

    /**
     * @return Returns the lastLineNumber.
     */
    public int getLastLineNumber();
}
