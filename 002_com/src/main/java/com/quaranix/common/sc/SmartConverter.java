package com.quaranix.common.sc;

import com.zalteria.util.file.FileHelper;
import com.zalteria.util.log.Logger;

import java.io.File;
import java.util.Properties;

/**
 * 
 * Get the parameters and conversion type and insert field 
 * that is needed for the request. Each setter sets a 
 * concrete field on the smart converter in the runtime.
 * 
 * The main method: doConversion () will take initialized
 * fields and deside what converter to use.
 */
public class SmartConverter implements ScFileType, ScFileStructure {

	
	/* Private and Protected fields that reside inside runtime */
	protected int conversionCondition;
	private static final SmartConverter INSTANCE = new SmartConverter();
	protected String sourceFile;
	protected int sourceFileType;
	protected String[][] structure;
	protected String targetFile;
	protected int targetFileType;
	protected Properties converterProperties;
	
	
	private SmartConverter () {
		
	}
	
	/**
	 * Constructs the subcomponents that will fullfill the task of
	 * converting or producing an output file.
	 * 
	 * @return status of conversion as a boolean
	 */
	public boolean doConversion() {
		
		String convFrom = null;
		String convTo = null;
		String convHow = null;
		
		/* check the properies */
		if ( getConverterProperties() == null ) {
			System.out.println("SC Error: SmartConverter is not initialized.");
			Logger.logEntry("Error", "SC Error: SmartConverter is not initialized.");
			return true;
		}
		
		/* Analyse sourceFile type, targetFile type and conversionCondition */
		switch (getSourceFileType()) {
	
			case CSV :  convFrom = "csv";
				break;
			case COMMA : convFrom = "csv";
				break;
			case COMMA_DELIMITED : convFrom = "csv";
				break;
			case TSV :  convFrom = "tab";
				break;
			case TAB :  convFrom = "tab";
				break;
			case TAB_DELIMITED : convFrom = "tab";
				break;
			case TAB_DELIMITED_NO_QUOTE : convFrom = "tb2";
				break;
			case TB2 : convFrom = "tb2";
				break;
			case XLS : convFrom = "xls";
				break;
			case MDB : convFrom = "mdb";
				break;
			case DOC : convFrom = "doc";
				break;
			
			/* if file type is not enumerated above - assign extension */
			default : if ( getSourceFile() != null ) {
						convFrom = FileHelper.getFileExtension(getSourceFile());
						System.out.println("SC Warning: Source File Format will be set by extension.");
						Logger.logEntry("Warning", "SC Warning: Source File Format will be set by extension." );
					  } else {
						System.out.println("SC Error: Source File is null.");
						Logger.logEntry("Error", "SC Error: Source File is null." );
						return true;
					  }
		}
	
		switch (getTargetFileType()) {
		
			case CSV :  convTo = "csv";
				break;
			case COMMA : convTo = "csv";
				break;
			case COMMA_DELIMITED : convTo = "csv";
				break;
			case TSV :  convTo = "tab";
				break;
			case TAB :  convTo = "tab";
				break;
			case TAB_DELIMITED : convTo = "tab";
				break;
			case TAB_DELIMITED_NO_QUOTE : convTo = "tb2";
				break;
			case TB2 : convTo = "tb2";
				break;
			case CSV_ALL_QUOTE : convTo = "csq";
				break;
			case XLS : convTo = "xls";
				break;
			case MDB : convTo = "mdb";
				break;
			case DOC : convTo = "doc";
				break;
		
			/* if file type is not enumerated above - assign extension */
			default : if ( getTargetFile() != null ) {
						convTo = FileHelper.getFileExtension(getTargetFile());
						System.out.println("SC Warning: Target File Format will be set by extension.");
						Logger.logEntry("Warning", "SC Warning: Target File Format will be set by extension." );
					  } else {
						System.out.println("SC Error: Target File is null.");
						Logger.logEntry("Error", "SC Error: Target File is null." );
						return true;
					  }
		}
			
		switch (getConversionCondition()) {

			case OVERWRITE_TARGET_FILE : convHow = "new";
				break;
			case ADD_TO_EXISTING_FILE : convHow = "add";
				break;
			case CMS_CONVERSION : convHow = "cms";
				break;
			case SUM_CONVERSION : convHow = "rep";
				break;
			
			default : System.out.println("SC Warning: Unknown Conversion Condition. Target File will be overwritten.");
					  Logger.logEntry("Warning", "SC Warning: Unknown Conversion Condition. Target File will be overwritten." );
					  convHow = "new";
		}
		
		/* get the ConversionFactory */		
		ConversionFactory cf = new ConversionFactory(getConverterProperties());
		
		if ( cf == null ) {
			System.out.println("SC Error: Could not get ConversionFactory.");
			Logger.logEntry("Error", "SC Error: Could not get ConversionFactory." );
			return true;
		}
		
		/* Get the GenericConverter since properly initialized */
		GenericConverter gc = cf.getRightConverter(convFrom + convTo + convHow);
		
		if ( gc == null ) {
			System.out.println("SC Error: No converters for this conversion type: " + convFrom + convTo + convHow );
			Logger.logEntry("Error", "SC Error: No converters for this conversion type: " + convFrom + convTo + convHow );
			return true;
		}

		gc.setConversionType(convFrom + convTo + convHow);		/* initialize converter */
		gc.setSourceFile( new File ( getSourceFile() ));
		gc.setTargetFile( new File ( getTargetFile() ));
		gc.setFileStructure(getFileStructure());
		
		gc.assembleCommandLine();
		
		try {
			gc.doConversion();
			
			// clear the request fields after conversion
			refresh();
		} catch (Exception e) {
			System.out.println("Conversion Error: " + e);
			Logger.logEntry("Exception", "Conversion Error: ", e);
		}

		return gc.getConversionStatus();
	}
	
	public int getConversionCondition() {
		return conversionCondition;
	}
	
	/**
	 * Return an instance of SmartConverter for using
	 * as a cache of last used objects
	 * @return instance of SmartConverter
	 */
	public static SmartConverter getInstance() {
		return INSTANCE;
	}
	
	public String getSourceFile() {
		return sourceFile;
	}
	
	public int getSourceFileType() {
		return sourceFileType;
	}
	
	public String getTargetFile() {
		return targetFile;
	}

	public int getTargetFileType() {
		return targetFileType;
	}

	public void setConversionCondition(int newConversionCondition) {
		conversionCondition = newConversionCondition;
	}

	public void setSourceFile(String newSourceFile) {
		sourceFile = newSourceFile;
	}
	
	/**
	 * @param newSourceFileType  indicating the allowed file type
	 */
	public void setSourceFileType(int newSourceFileType) {
		sourceFileType = newSourceFileType;
	}
	
	/**
	 * @param newTargetFile  - target file name
	 */
	public void setTargetFile(String newTargetFile) {
		targetFile = newTargetFile;
	}

	public void setTargetFileType(int newTargetFileType) {
		targetFileType = newTargetFileType;

	}

	public void refresh() {
		setConversionCondition(-1);
		setFileStructure(null);
		setSourceFile(null);
		setSourceFileType(-1);
		setTargetFile(null);
		setTargetFileType(-1);
	}

	/**
	 * Returns the file structure mapped with a two-dimensional array
	 */
	public String[][] getFileStructure() {
		return structure;
	}
	
	/**
	 * Meant to retrive complete file structure from some
	 * external system using unique id; currently returns null
	 * 
	 * @param id - some unique id of file in storage system (OCE)
	 * @return structure - as in a simple structure formatted file
	 */
	public String[][] retriveFileStructure( long id ) {
		return null;
	}
	
	/**
	 * When SC understands all about a file being converted
	 * it will pass this two-dimentional array to all converters
	 * The exact structure of array is described by ScFileStructure
	 *
	 */
	public void setFileStructure(String[][] newStructure) {
		structure = newStructure;
	}			

	public Properties getConverterProperties() {
		return converterProperties;
	}
	
	/**
	 * Initializes SmartConverter with the converter properties
	 * 
	 * @param Properties blParams
	 */
	public void init(Properties blParams) {
		setConverterProperties(blParams);
	}

	public void setConverterProperties(Properties newConverterProperties) {
		converterProperties = newConverterProperties;
	}


}
