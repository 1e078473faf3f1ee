/*
 * Shared integer constants implemented by the element and reader classes: the DIAG_ and PROC_ UTF
 * numbers, the five function codes an element's function field is compared against, and the cell
 * count every element definition row must have.
 */
package com.quaranix.guni.patrec;

public interface PatientRecordNameDefinitions
{
	final static int DIAG_START_UTF = 23;
	final static int DIAG_END_UTF = 52;

	final static int PROC_START_UTF = 53;
	final static int PROC_END_UTF = 82;
	final static int DIAG_NUM_UTF = 6;
	final static int DIAG_WIDTH_UTF = 7;
	final static int DIAG_LIST_UTF = 8;

	final static int PROC_NUM_UTF = 10;
	final static int PROC_WIDTH_UTF = 11;
	final static int PROC_LIST_UTF = 12;

	final static int ELEMENT_TYPE_DEMO = 100;
	final static int ELEMENT_TYPE_GRPR = 200;
	final static int ELEMENT_TYPE_DIAG = 300;
	final static int ELEMENT_TYPE_PROC = 400;
	final static int ELEMENT_TYPE_CALC = 500;

	final static int PAT_IMG_FIELDS_NUM = 11;

}
