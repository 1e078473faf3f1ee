/*
 * Reads patient record data from a CSV source by wrapping this FileReader in an ExcelCSVParser.
 * importPatientRecordElements turns a definition file into elements, one per row after a header,
 * collected through a PatientRecord; the other two methods read one row of values into a record,
 * either by element name or by column position as UTF number. Each method closes the reader after
 * a successful read, so one instance serves one import. Failures are never thrown to the caller:
 * they are printed to standard output and the method returns whatever it has built so far.
 */
package com.quaranix.guni.patrec;

import com.zalteria.util.str.ExcelCSVParser;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Reads patient records from CSV files
 *
 */
public class PatientRecordReader extends FileReader implements PatientRecordNameDefinitions
{

	/**
	 * Constructor for the PatientRecordReader object
	 *
	 * @param file
	 * @exception FileNotFoundException
	 */
	public PatientRecordReader( File file )
		throws FileNotFoundException
	{
		super( file );
	}

	/**
	 * Constructor for the PatientRecordReader object
	 *
	 * @param fd
	 */
	public PatientRecordReader( FileDescriptor fd )
	{
		super( fd );
	}

	/**
	 * Constructor for the PatientRecordReader object
	 *
	 * @param fileName
	 * @exception FileNotFoundException
	 */
	public PatientRecordReader( String fileName )
		throws FileNotFoundException
	{
		super( fileName );
	}

	/**
	 * Reads one line of values and sets them by element name
	 *
	 * @return the patient record
	 */
	public PatientRecord importPatientRecord()
	{
		PatientRecord patientRecord = new PatientRecord();

		ExcelCSVParser csvpar = null;

		String inStr[] = null, inRow[] = null;

		try
		{
			csvpar = new ExcelCSVParser( this );

			// Only the first CSV line is read; if there is none, the exception is caught below and
			// the caller gets a new, empty record.
			if ( ( inRow = csvpar.getLine() ) == null )
			{
				throw new IllegalArgumentException(
					"PatientRecordReader.importPatientRecord() - Source File has no data" );
			}

			if ( inRow.length > inStr.length )
			{
				throw new IllegalArgumentException(
					"PatientRecordReader.importPatientRecord() - Source File has some unknown data" );
			}

			for ( int i = 0; i < inRow.length; i++ )
			{
				patientRecord.setRecElementValueByName( inStr[ i ], inRow[ i ] != null ? inRow[ i ] : "" );
			}

			close();
		}
		catch ( Exception e )
		{
			System.out.println( "PatientRecordReader.importPatientRecord() Class" + ": Problem with Source File import" + ": " + e.toString() );
		}
		finally
		{
			closeQuietly();
		}

		return patientRecord;
	}

	/**
	 * Reads the element definitions, skipping the header line
	 *
	 * @return the patient record elements
	 */
	public Hashtable importPatientRecordElements()
	{
		PatientRecord patientRecord = new PatientRecord();

		ExcelCSVParser csvpar = null;

		String[] inRow = null;

		try
		{
			csvpar = new ExcelCSVParser( this );

			// The first line is read and discarded as a header; a file without even that line is
			// reported as empty.
			if ( ( inRow = csvpar.getLine() ) == null )
			{
				throw new IllegalArgumentException(
					"PatRec Source Image File is epmty" );
			}

			while( ( inRow = csvpar.getLine() ) != null )
			{
				// Every row must have exactly PAT_IMG_FIELDS_NUM (11) cells; a shorter or longer
				// row stops the import at that line, keeping elements added from earlier rows.
				if ( inRow.length != PAT_IMG_FIELDS_NUM )
				{
					throw new IllegalArgumentException(
						"Wrong PatRec Source Image File at line: " +
							csvpar.lastLineNumber() );
				}

				// Columns 0, 7 and 8 must parse as integers or NumberFormatException ends the
				// import the same way; columns 4 to 6 become true for any text other than exactly
				// "0", so "1" and "yes" both count as true.
				patientRecord.addPatientRecordElement(
					new PatientRecordElement(
						( new Integer( inRow[ 0 ] ) ).intValue(),
						inRow[ 1 ],
						inRow[ 2 ],
						inRow[ 3 ],
						!inRow[ 4 ].equals( "0" ),
						!inRow[ 5 ].equals( "0" ),
						!inRow[ 6 ].equals( "0" ),
						( new Integer( inRow[ 7 ] ) ).intValue(),
						( new Integer( inRow[ 8 ] ) ).intValue(),
						inRow[ 9 ],
						inRow[ 10 ],
						"", 0, 0, "" )
					);
			}

			close();
		}
		catch ( Exception e )
		{
			System.out.println( "PatRec Class" + ": Problem with instantiation from PatRec Source Image File" + ": " + e.toString() );
		}
		finally
		{
			closeQuietly();
		}

		return patientRecord.getPatientRecord();
	}

	/**
	 * Reads one line of values and sets them by UTF number, starting at 1
	 *
	 * @param patientRecord
	 * @return the given patient record
	 */
	public PatientRecord importUTFPatientRecord( PatientRecord patientRecord )
	{
		ExcelCSVParser csvpar = null;

		String[] inRow = null;

		try
		{
			csvpar = new ExcelCSVParser( this );

			if ( ( inRow = csvpar.getLine() ) == null )
			{
				throw new IllegalArgumentException(
					"PatientRecordReader." +
						"importUTFPatientRecord() - Source File has no data" );
			}

			// Column i sets the element whose UTF number is i + 1, so a row "A,B,C" sets UTF 1 to
			// A, 2 to B and 3 to C; null cells are passed as empty strings and the given record is
			// changed in place.
			for ( int i = 0; i < inRow.length; i++ )
			{
				patientRecord.setRecElementValueByUTFNum( i + 1, inRow[ i ] != null ? inRow[ i ] : "" );
			}

			close();
		}
		catch ( Exception e )
		{
			System.out.println( "PatientRecordReader.importUTFPatientRecord()" + ": Problem with Source File import" + ": " + e.toString() );
		}
		finally
		{
			closeQuietly();
		}

		return patientRecord;
	}

	private void closeQuietly()
	{
		try
		{
			close();
		}
		catch ( IOException e )
		{
		}
	}
}
