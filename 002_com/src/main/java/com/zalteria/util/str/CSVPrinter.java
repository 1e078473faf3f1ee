package com.zalteria.util.str;

import java.io.OutputStream;
import java.io.Writer;

public class CSVPrinter extends com.Ostermiller.util.CSVPrinter implements CSVPrint{
  /**
   * Creates a csv printer.
   * Calls super constructor without modifications.
   * @param out destination to write to.
   */
  public CSVPrinter(OutputStream out){
      super(out);
  }
  /**
   * Creates a csv printer.
   * Calls super constructor without modifications.
   * @param out destination to write to.
   */
  public CSVPrinter(Writer out){
      super(out);
  }
}
