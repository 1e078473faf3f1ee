package com.quaranix.common.sc;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 *   This class is an implementation of conversion functionality
 *   conccerned to access MS Word.   
 *  
 */
public class WordBasedReporter extends GenericConverter {
	
	/**
	 * Method writes the command file (conversion type, source file,
	 * target file) into the work directory and assembles the command
	 * line ( that is the object property) that launches the internal
	 * converter with this command file. 
	 * 
	 * @return always false
	 */
	public boolean assembleCommandLine ()   {
		
		try {
			FileWriter fw = new FileWriter(getWorkDirectory().toString() + "\\" + getCmdFileName());
			
	        fw.write(getConversionType() + "\n");
	    	fw.write(getSourceFile() + "\n");
	        fw.write(getTargetFile() + "\n");
	                          
	        fw.close();
            
		} catch (IOException e) {
			System.out.println(e);
			return false;
		}

		// quoted internal converter followed by the quoted command file path
		String cmlnparm = "\"" + getInternalConverter() + "\""+ " " + "\"" + getWorkDirectory() + "\\" + getCmdFileName() + "\"";
				
		setCommandLine(cmlnparm);
		
		return false;
	}
	
	
	public WordBasedReporter (Properties cnvProp) {
		
		setAllConvertersProperties(cnvProp);
		
		setConverterID("wordreporter");

		setInternalConverterRuntime(new File(getAllConvertersProperties().getProperty( getConverterID() + "." + "runtime")));
		setInternalConverter(new File(getAllConvertersProperties().getProperty(getConverterID() + "." + "converter")));
		setWorkDirectory(new File(getAllConvertersProperties().getProperty(getConverterID() + "." +"workdir")));
		setCmdFileName(getAllConvertersProperties().getProperty(getConverterID() + "." + "cmdfilename"));
		
		new ConversionMapper();
		HashMap hm = ConversionMapper.getInitConversionAbility();
		
		hm.put("xlsdocrep", new Boolean(true));
		hm.put("available", new Boolean(isConverterAvailable()));

		setConversionAbility(hm);
		
	}
	
}
