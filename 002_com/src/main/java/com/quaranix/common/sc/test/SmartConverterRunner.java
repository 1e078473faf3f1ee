/*
 * Runs one file conversion through the shared SmartConverter instance. It loads the converter
 * properties from a configuration file, then gives the instance the source and target files, the
 * source and target type codes and a conversion condition, applies an optional file structure, and
 * calls doConversion. If the properties file cannot be opened or read, a message is printed and no
 * conversion is attempted.
 */
package com.quaranix.common.sc.test;

import com.quaranix.common.sc.ScFileType;
import com.quaranix.common.sc.SmartConverter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class SmartConverterRunner implements ScFileType {

	/**
	 * Passes a null structure to the seven-argument overload, so no file structure is set on the
	 * converter.
	 */
	public static void convert(String cnfgFile, 
	                           String inFile, 
							   String outFile, 
							   int fromFmt, 
							   int toFmt, 
							   int convType) {
		convert(cnfgFile, inFile, outFile, fromFmt, toFmt, convType, null);
	}

	public static void convert(String cnfgFile, 
	                           String inFile, 
							   String outFile, 
							   int fromFmt, 
							   int toFmt, 
							   int convType,
							   String[][] stru) {

		FileInputStream fis = null;
		Properties pac = new Properties();

		try {
			fis = new FileInputStream(cnfgFile);
		} catch (FileNotFoundException ex) {
			System.out.println("SC Test: Can't load properties file.");
			return;
		}

		try {
			pac.load(fis);
			fis.close();
		} catch (IOException ex) {
			System.out.println("SC Test: Properties load failed: " + ex);
			return;
		}

		SmartConverter sc = SmartConverter.getInstance();
		sc.setConverterProperties(pac);
		sc.setSourceFile(inFile);
		sc.setTargetFile(outFile);
		sc.setSourceFileType(fromFmt);
		sc.setTargetFileType(toFmt);
		sc.setConversionCondition(convType);
		// A null structure leaves the converter's file structure as it was.
		if(stru != null) {
		    sc.setFileStructure(stru);
		}

		System.out.println("Start Conversion...");
		sc.doConversion();
		System.out.println("...Conversion is done");

	}

	/**
	 * Builds eight structure rows of "F" and "VARCHAR2", then runs one conversion with fixed
	 * configuration, input and output paths and type codes.
	 */
	public static void main(String[] args) {

		String[][] stru = new String[8][2];
		
		for(int i=0; i<stru.length; i++) {
			stru[i][0] = "F";
			stru[i][1] = "VARCHAR2";
		}

		SmartConverterRunner.convert("C:\\VendorApps\\WebApplications\\RANDD\\CCG\\application\\config2\\Sc_config.properties",
			"C:\\DescManager\\Specs\\Data\\CMS\\v25_2007\\v25.1_2008\\3_XLS_input\\Fixed\\031308\\CMS25_1_Table6_031308.xls",
			"C:\\DescManager\\Specs\\Data\\CMS\\v25_2007\\v25.1_2008\\4_DOC_output\\Work\\031308\\",
			2041, 2043, 2200);
	}
}
