package com.zalteria.util.str;

import java.io.OutputStream;
import java.io.Writer;

public class ExcelCSVPrinter extends com.Ostermiller.util.ExcelCSVPrinter implements CSVPrint{

	  /**
     * Creates a csv printer.
     * Calls super constructor without modifications.
     * @param out destination to write to.
     */
    public ExcelCSVPrinter(OutputStream out){
        super(out);
    }
    /**
     * Creates a csv printer.
     * Calls super constructor without modifications.
     * @param out destination to write to.
     */
    public ExcelCSVPrinter(Writer out){
        super(out);
    }
}
