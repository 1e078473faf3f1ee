package com.quaranix.common.sc;

import com.Ostermiller.util.CSVPrint;
import com.Ostermiller.util.CSVPrinter;
import com.zalteria.util.str.ArrayPrinter;
import com.zalteria.util.str.CSVParse;
import com.zalteria.util.str.ExcelCSVParser;
import com.zalteria.util.str.StringHelper;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 *   This class is an implementation of conversion functionality
 *   using java pure code.   
 *  
 */
public class JavaBasedConverter extends GenericConverter {
	

	/**
	 * No command line is needed for the pure java conversion.
	 * 
	 * @return always false
	 */
	public boolean assembleCommandLine ()  {
		return false;
	}
	
			
	public JavaBasedConverter(Properties cnvProp) {
		
		setAllConvertersProperties(cnvProp);
		
		setConverterID("java");
		
		new ConversionMapper();
		HashMap hm = ConversionMapper.getInitConversionAbility();
		hm.put("csvcsqnew", new Boolean(true));
		hm.put("speed", new Integer(150));
		hm.put("size", new Integer(100));
		hm.put("available", new Boolean(true));

		setConversionAbility(hm);
	}
	

	/**
	* Implementation of conversion of CSV file to similar
	* CSV file but with double quotes around everything.
	*
	*/
	public synchronized void doConversion()  throws IOException {
		
		String[] row = null;
		
		CSVParse csvpar = null;
		CSVPrint csvprn = null;
		
		FileReader fr = new FileReader(getSourceFile());
		try {
		FileWriter fw = new FileWriter(getTargetFile());
		try {
		
		if ( getConversionType().equalsIgnoreCase("csvcsqnew"))  {
			
			csvpar = new ExcelCSVParser(fr);
			csvprn = new CSVPrinter(fw);
			
			while ( ( row = csvpar.getLine() ) != null   ) {
				
				for (int i=0; i < row.length; i++) {
					// escape embedded quotes by doubling them
					row[i] = StringHelper.replace(row[i], "\"", "\"\"");
				}
				
				fw.write("\"" + ArrayPrinter.printOneDimArrayToString(row, "\",\"") + "\"" + "\r\n" );
				
			}
			
			fw.close();
			
			setConversionStatus(true);
		}
		} finally {
			fw.close();
		}
		} finally {
			fr.close();
		}

	}
	
}
