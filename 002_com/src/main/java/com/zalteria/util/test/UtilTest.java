/*
 * Loads tab-separated data into a DataTableModel, sorts it in ascending order on columns 0 and 1,
 * prints how long the sort took, and writes the sorted table out as CSV.
 */
package com.zalteria.util.test;

import com.quaranix.common.cl.ContentLifter;
import com.zalteria.util.db.DataTableModel;
import com.zalteria.util.str.TimingFormat;

import java.io.File;
import java.io.IOException;

public class UtilTest {
    public UtilTest() {
    }

    public static void main(String[] args) {
        ContentLifter cl = ContentLifter.getInstance();
        cl.getValidExcelFileExtension();
        DataTableModel dtm = null;
        int[] sortFlds = { 0, 1 };
        try {
            dtm = cl.retrieveTSVData("C:/Temp/2/Apr29_MarkingLogicDx2.txt");
            // The sort alone is timed, and TimingFormat.getSec turns the elapsed milliseconds into
            // seconds, so 1234 ms prints as "1.234".
            long start = System.currentTimeMillis();
            dtm.sortAscending(sortFlds);
            long end = System.currentTimeMillis();
            System.out.println("Sort completed in: " +
                               TimingFormat.getSec(end - start) + " sec");
            cl.outputCSVData(dtm, new File("C:/Temp/2/sorted_test.txt"));
        } catch (IOException ex) {
            // An IOException is only printed, and the closing message is printed whether or not
            // the steps succeeded.
            ex.printStackTrace();
        }
        System.out.println("Conversion is done");
    }
}
