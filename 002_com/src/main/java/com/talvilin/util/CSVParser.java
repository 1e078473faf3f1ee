package com.talvilin.util;

import java.io.InputStream;
import java.io.Reader;

/** The Ostermiller CSVParser under this package's CSVParse interface. */
public class CSVParser extends com.Ostermiller.util.CSVParser implements CSVParse {
    public CSVParser(InputStream in) { super(in); }
    public CSVParser(Reader in) { super(in); }
}
