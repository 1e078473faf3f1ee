/*
 * Writes a patient record as CSV through an ExcelCSVPrinter wrapped around this FileWriter. The
 * constructors only choose the target file and whether to append; exportPatientRecord then writes
 * two lines, the record's input structure followed by its input data, and closes the writer, so
 * each instance exports one record.
 */
package com.quaranix.guni.patrec;

import com.zalteria.util.str.ExcelCSVPrinter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes patient records to CSV files
 *
 */
public class PatientRecordWriter extends FileWriter
{

	/**
	 * Constructor for the PatientRecordWriter object
	 *
	 * @param file
	 * @exception IOException
	 */
	public PatientRecordWriter( File file )
		throws IOException
	{
		super( file );
	}

	/**
	 * Constructor for the PatientRecordWriter object
	 *
	 * @param file
	 * @param append
	 * @exception IOException
	 */
	public PatientRecordWriter( File file, boolean append )
		throws IOException
	{
		// The File is turned into its absolute path so the FileWriter(String, boolean) constructor
		// can take the append flag.
		super( file.getAbsolutePath(), append );
	}

	/**
	 * Constructor for the PatientRecordWriter object
	 *
	 * @param fileName
	 * @exception IOException
	 */
	public PatientRecordWriter( String fileName )
		throws IOException
	{
		super( fileName );
	}

	/**
	 * Constructor for the PatientRecordWriter object
	 *
	 * @param fileName
	 * @param append
	 * @exception IOException
	 */
	public PatientRecordWriter( String fileName, boolean append )
		throws IOException
	{
		super( fileName, append );
	}

	/**
	 * Writes the input structure and input data lines, then closes the writer
	 *
	 * @param patientRecord
	 */
	public void exportPatientRecord( PatientRecord patientRecord )
	{
		ExcelCSVPrinter csvprn = null;

		try
		{
			csvprn = new ExcelCSVPrinter( this );

			csvprn.println( patientRecord.getInputStructure() );
			csvprn.println( patientRecord.getInputData() );

			close();
		}
		catch ( IOException e )
		{
			// IOException is rethrown as IllegalAccessError, an Error rather than an Exception, so
			// callers that catch Exception will not catch it.
			try
			{
				close();
			}
			catch ( IOException ignored )
			{
			}
			throw new IllegalAccessError(
				"PatientRecordWriter.exportPatientRecord() Error: " + e );
		}
	}
}
