/*
 * Reads an Excel workbook through the ContentLifter singleton into one DataTableModel per table,
 * then writes each table as tab-separated data without a header row to its own text file.
 */
package com.zalteria.util.test;

import com.quaranix.common.cl.ContentLifter;
import com.zalteria.util.db.DataTableModel;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataTest {
    public DataTest() {
    }

    public static void main(String[] args) {
        ContentLifter cl = ContentLifter.getInstance();

        DataTableModel[] tabs =
            cl.readExcel("C:\\Temp\\50\\CRG_Tables_V20.xlsx");
        for (int i = 0; i < tabs.length; i++) {
            try {
                // The output file name carries the table's index, so table 0 goes to a file ending
                // ".0.txt".
                cl.outputTSVDataWithoutHeader(tabs[i],
                                              new File("C:\\Temp\\50\\CRG_Tables_V20." +
                                                       i + ".txt"));
            } catch (IOException ex) {
                // A failed write is logged and the loop goes on with the next table.
                Logger.getLogger(DataTest.class.getName()).log(Level.SEVERE,
                                                               null, ex);
            }
        }
    }
}
