/*
 * Runs a manual round trip: it takes the instance from ContentLifter.getInstance, reads a
 * spreadsheet into an array of tables, and writes only the first table to a .docx file.
 */
package com.quaranix.common.cl.test;

import com.quaranix.common.cl.ContentLifter;
import com.zalteria.util.db.DataTableModel;

import java.io.File;

public class ContentLifterTest {

	public static void main(String[] args) throws Exception {
		ContentLifter cl = ContentLifter.getInstance();
		DataTableModel[] dtmArr = cl.readExcel("C:/Temp/40/RepID67 POA CODES EXEMPT v30.xlsx");
		cl.writeWord(dtmArr[0], new File("C:/Temp/40/test.docx"));
	}
}
