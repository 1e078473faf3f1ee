package com.talvilin.util;

import java.io.OutputStream;
import java.io.Writer;

/** The Ostermiller CSVPrinter under this package's CSVPrint interface. */
public class CSVPrinter extends com.Ostermiller.util.CSVPrinter implements CSVPrint {
    public CSVPrinter(OutputStream out) { super(out); }
    public CSVPrinter(Writer out) { super(out); }
}
