package com.quaranix.common.sc;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 	GenericConverter class provides all common operatioins for Internal converters,
 *  so that SmartConverter can use any converter of any type. 
 *  
 */
public abstract class GenericConverter implements ScFileStructure {
	
	File sourceFile;
	File targetFile;
	String commandLine;
	File internalConverter;
	File workDirectory;
	public HashMap conversionAbility;
	public boolean conversionStatus;
	public String conversionType;
	public File internalConverterRuntime;
	public String converterID;
	public File converterConfigFile;
	public Properties allConvertersProperties;
	public String cmdFileName;
	public String[][] structure;
	
	
	/**
	 * Returns the command that is used to launch an external Internal Converter
	 * @return
	 */
	public String getCommandLine() {
		return commandLine;
	}
	/**
	 * Returns the Internal Converter object
	 * @return
	 */
	public File getInternalConverter() {
		return internalConverter;
	}
	/**
	 * Returns the Source File object
	 * @return
	 */
	public File getSourceFile() {
		return sourceFile;
	}
	/**
	 * Returns the Target File object
	 * @return
	 */
	public File getTargetFile() {
		return targetFile;
	}
	/**
	 * Returns the work directory for Internal Converter
	 * @return
	 */
	public File getWorkDirectory() {
		return workDirectory;
	}
	
	/**
	 * Check if the concrete directory exists; always returns false
	 * @param directoryToCheck
	 * @return
	 */
	public boolean isDirectoryExist(File directoryToCheck) {
		return false;
	}
	/**
	 * Check if the concrete file exists
	 * @param fileToCheck
	 * @return
	 */
	public boolean isFileExist(File fileToCheck) {
		return fileToCheck.exists();
	}
	
	/**
	 * Set command line to launch exteranl converter
	 * @param newCommandLine
	 */
	public void setCommandLine(String newCommandLine) {
		commandLine = newCommandLine;
	}
	
	/**
	 * Set the internal converter object
	 * @param newInternalConverter
	 */
	public void setInternalConverter(File newInternalConverter) {
		internalConverter = newInternalConverter;
	}
	
	/**
	 * Set the Source File object
	 * @param newSourceFile
	 */
	public void setSourceFile(File newSourceFile) {
		sourceFile = newSourceFile;
	}
	
	/**
	 * Set the target File object
	 * @param newTargetFile
	 */
	public void setTargetFile(File newTargetFile) {
		targetFile = newTargetFile;
	}
	
	/**
	 * Set the work directory for command line converter
	 * @param newWorkDirectory
	 */
	public void setWorkDirectory(File newWorkDirectory) {
		workDirectory = newWorkDirectory;
	}
	
	/**
	* Launch converter using the command line, wait for it
	* and set the conversion status
	*
	*/
	public synchronized void doConversion()  throws SecurityException, IOException, InterruptedException {

		// the following can cause predetermination of the conversion status
		long initTargetFileSize = getTargetFile().length();
		
		
		if (getCommandLine() == null || getCommandLine().equals("")) {
			setConversionStatus(false);
		} else {

			Runtime rt = Runtime.getRuntime();
			// each quoted name is one argument, as on Windows
			List<String> cmd = new ArrayList<String>();
			Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(getCommandLine());
			while (m.find()) cmd.add(m.group(1) != null ? m.group(1) : m.group(2));
			Process pr = rt.exec(cmd.toArray(new String[0]));
			pr.waitFor();
		
			// conversion succeeded only if the target file has grown
			if (getTargetFile().exists() && getTargetFile().length() > initTargetFileSize) {
				setConversionStatus(true);
			} else {
				setConversionStatus(false);
			}
		}
		
	}
	
	/**
	 * Return the map of this converter conversion ability
	 * @return
	 */
	public HashMap getConversionAbility() {
		return conversionAbility;
	}
	/**
	 * Return the converter's status of conversion
	 * @return
	 */
	public boolean getConversionStatus () {
		return conversionStatus;
	}
	/**
	 * Return conversion type
	 * @return
	 */
	public String getConversionType () {
		return conversionType;
	}
	/**
	 * Returns the file object that points to Internal Converter Runtime
	 * @return
	 */
	public File getInternalConverterRuntime() {
		return internalConverterRuntime;
	}
	
	/**
	 * Method to check if converter is available
	 * for using - all files in place? 
	 * @return
	 */
	public boolean isConverterAvailable() {
	
		boolean isExist = true;
		isExist = isExist && isFileExist(getInternalConverterRuntime());
		isExist = isExist && isFileExist(getInternalConverter());
		isExist = isExist && isFileExist(getWorkDirectory());
		
		return isExist;
	}
	
	/**
	 * Set map of conversion abilities
	 * @param newConversionAbility
	 */
	public void setConversionAbility(HashMap newConversionAbility) {
		conversionAbility = newConversionAbility;
	}
	/**
	 * Set status of converter
	 * @param b
	 */
	public void setConversionStatus (boolean b) {
		conversionStatus = b;
	}
	
	
	/**
	 * Set the conversion type
	 * @param s
	 */
	public void setConversionType (String s) {
		conversionType = s;
	}
	/**
	 * Set the internal converter runtime
	 * @param runTimeConverter
	 */
	public void setInternalConverterRuntime(File runTimeConverter) {
		internalConverterRuntime = runTimeConverter;
	}

	
	
	public String getConverterID() {
		return converterID;
	}
	public void setConverterID(String newConverterID) {
		converterID = newConverterID;
	}
	
	
	/**
	 * Implemented by each particular Converter to assemble the command
	 * line and store the result in an object field
	 * 
	 * @return
	 */
	public abstract boolean assembleCommandLine ();


	public Properties getAllConvertersProperties() {
		return allConvertersProperties;
	}


	public String getCmdFileName() {
		return cmdFileName;
	}


	public File getConverterConfigFile() {
		return converterConfigFile;
	}


	/**
	 * Translate an optimum list of Converter properties
	 * to each concrete converter. Concrete converters should
	 * defined the method: setAllConvertersProperties(cnvProp)
	 * 
	 * @param Properties newAllConvertersProperties
	 */
	public void setAllConvertersProperties(
			Properties newAllConvertersProperties) {
		allConvertersProperties = newAllConvertersProperties;
	}


	/**
	 * Set the name of command file to use with external converters
	 * if needed.
	 * 
	 * @param String newCmdFileName
	 */
	public void setCmdFileName(String newCmdFileName) {
		cmdFileName = newCmdFileName;
	}


	/**
	 * Sets configuration file for converter if needed. 
	 * 
	 * @param File newConverterConfigFile
	 */
	public void setConverterConfigFile(File newConverterConfigFile) {
		converterConfigFile = newConverterConfigFile;
	}
	
	
	/**
	 * Meant to retrive complete file structure from some
	 * external system using unique id; currently returns null
	 * 
	 * @param id - some unique id of file in storage system (OCE)
	 * @return structure String[][] - as in a simple structure formatted file
	 */
	public String[][] retriveOCEStructure( long id ) {
		return null;
	}
	
	
	/**
	 * Returns the file structure mapped with a two-dimensional array
	 */
	public String[][] getFileStructure() {
		return structure;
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
}
