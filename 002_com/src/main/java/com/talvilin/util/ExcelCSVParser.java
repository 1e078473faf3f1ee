package com.talvilin.util;

import java.io.InputStream;
import java.io.Reader;

/** The Ostermiller ExcelCSVParser under this package's CSVParse interface. */
public class ExcelCSVParser extends com.Ostermiller.util.ExcelCSVParser implements CSVParse {
    public ExcelCSVParser(InputStream in) { super(in); }
    public ExcelCSVParser(Reader in) { super(in); }
}
