package com.zalteria.util.str;

import java.io.InputStream;
import java.io.Reader;

public class CSVParser extends com.Ostermiller.util.CSVParser implements CSVParse{

  /**
   * Creates a streaming CSV parser using the passed in InputStream.
   * @param in stream for raw CSV data.
   */
  public CSVParser(InputStream in){
      super(in);
  }
  /**
   * Creates a streaming CSV parser using the passed in Reader.
   * @param in reader for raw CSV data.
   */
  public CSVParser(Reader in){
      super(in);
  }
}
