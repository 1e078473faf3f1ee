package com.quaranix.common.sc;

/**
 *  Interface describes the structure of array that
 *  carries all the meaningful formatting information about
 *  the file being converted. An element of type Two-dim String[][]
 *  array will describe a Structure of the file being converted.
 *  The array will be file-type specific. (CSV, TYPE-1, TYPE-2)
 *  
 */
public interface ScFileStructure {


	/**
	 * Set a structure of a file formatted as two-dim String[][] array
	 * 
	 * @param newStructure - two-dim array of File Structure
	 */
	public void setFileStructure( String[][] newStructure); 
	
	
	/**
	 * Return a structure of a file formatted as two-dim String[][] array
	 * 
	 * @return two-dim array of File Structure
	 */
	public String[][] getFileStructure();
	
}
