package com.talvilin.util;

import java.io.OutputStream;
import java.io.Writer;

/** The Ostermiller ExcelCSVPrinter under this package's CSVPrint interface. */
public class ExcelCSVPrinter extends com.Ostermiller.util.ExcelCSVPrinter implements CSVPrint {
    public ExcelCSVPrinter(OutputStream out) { super(out); }
    public ExcelCSVPrinter(Writer out) { super(out); }
}
