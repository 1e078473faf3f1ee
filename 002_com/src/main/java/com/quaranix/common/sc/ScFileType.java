package com.quaranix.common.sc;

/**
 *  Interface describes the File Types that can be
 *  acctually recognized by this specific release of
 *  SmartConverter. This interface used to initialize 
 *  fields in conversion class.
 *  2000-2005 count for CSV file type and its variations
 *  2010-2014 count for TAB delimited files
 *  2020 counts for SPACE delimited file, etc.
 *  
 */
public interface ScFileType {


	/**
	 * Unambiguously indicates that all fields get quoted
	 * and values don't contain commas.
	 * (Excel formatting by default)
	 */
	public static final int CSV = 2000;
	
	/**
	 * May indicate that the source file values don't contain
	 * internal commas, so values not quoted.
	 */
	public static final int COMMA = 2001;
	
	/**
	 * May indicate that the source file values contain
	 * coded commas and every value is delimitad by guotes.
	 */
	public static final int COMMA_DELIMITED = 2002;
	
	/**
	 * Indicates that the source file is a pure CSV file
	 * values don't contain internal commas, values not quoted.
	 */
	public static final int CSV_ISO = 2003;
		
	/**
	 * Indicates that the source file has extended with CSV delimiters
	 * with Excel file.
	 */
	public static final int CSV_EXCEL = 2004;
	
	/**
	 * Indicates that the source file has all fields quoted but
	 * like CSV comma-separated file.  like CSQ file.
	 */
	public static final int CSV_ALL_QUOTE = 2005;
	
	
	/* **************  TAB FILE TYPES *************** */
	
	/**
	 * Unambiguously indicates that all fields get tab-delimited 
	 * ( values coded with some substitute character)
	 * and values don't contain tabs.
	 * (Excel formatting by default)
	 */
	public static final int TSV = 2010;
	
	/**
	 * May indicate that the source file values don't contain
	 * internal tabs.
	 */
	public static final int TAB = 2011;
	
	/**
	 * May indicate that the source file values contain
	 * coded tabs like &#148; and every value is delimitad by guotes.
	 */
	public static final int TAB_DELIMITED = 2012;
	
	/**
	 * May indicate that the source file values contain
	 * coded tabs like &#148; but fields don't have guotes.
	 */
	public static final int TAB_DELIMITED_NO_QUOTE = 2013;
	
	/**
	 * May indicate that the source file values contain 
	 * coded tabs like &#148; but fields don't have guotes.
	 */
	public static final int TB2 = 2014;
		
	
	/* **************  SPACE FILE TYPES *************** */

	/**
	 * May indicate that the source file values contain 
	 * coded space like %20 but fields don't have guotes.
	 */
	public static final int SPACE_DELIMITED = 2020;
	
	
	/* **************  TEXT FILE TYPES **************** */
	
	/**
	 * May indicate that the source file values contain 
	 * kind of free flow text
	 */
	public static final int TEXT = 2030;
	
	
	/* **************  OTHER FILE TYPES *************** */
	
	/**
	 * Indicates that the this file is an MS Excel Workbook
	 */
	public static final int XLS = 2041;
	
	/**
	 * Indicates that the this file is an MS Access Database
	 */
	public static final int MDB = 2042;
	
	/**
	 * Indicates that the this file is an MS Word document 
	 */
	public static final int DOC = 2043;
			
	
	/* *************** Run-time conditions ***************** */
	
	/**
	 * Target conversion file condition indicating to 
	 * get rid of the target file before writing new contents.
	 */
	public static final int OVERWRITE_TARGET_FILE = 2100;
	
	/**
	 * Target conversion file condition indicating to 
	 * append contents to existing file, not overwrite
	 */
	public static final int ADD_TO_EXISTING_FILE = 2101;
	
	/**
	 * Target conversion file condition indicating to 
	 * insert contents to predefined cells in MS Excel from
	 * a file like CMS publication 1015
	 */
	public static final int CMS_CONVERSION = 2200;
	
	/**
	 * Target conversion file condition indicating to 
	 * replace contents in pre-defined cells in MS Excel from
	 * a file like CSV file
	 */
	public static final int SUM_CONVERSION = 2201;

	
}
