/*
 * Reads a tab-separated file into a DataTableModel through ContentLifter, sorts its rows on the
 * first two columns, writes them as CSV and reads that file back. The first line of the file gives
 * the column names and is not sorted with the rows.
 */
package com.zalteria.util.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaranix.common.cl.ContentLifter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The UtilTest job: a TSV file read, sorted on two columns and written as CSV. */
class DataTableModelCsvTest {

    @Test
    void sortsTsvRowsAndWritesThemAsCsv(@TempDir Path dir) throws Exception {
        Path tsv = dir.resolve("in.txt");
        // A header and three rows; two rows share the DX 4280 so the second sort column decides
        // their order.
        Files.writeString(tsv, "DX\tFLAG\tDESC\n4280\tB\tHeart failure\n25000\tA\tDiabetes\n4280\tA\tCongestive, HF\n");
        ContentLifter cl = ContentLifter.getInstance();
        DataTableModel dtm = cl.retrieveTSVData(tsv.toString());
        // Sorted on column 0, then column 1; 25000 ends up before 4280, text order, since 2 comes
        // before 4.
        dtm.sortAscending(new int[] {0, 1});
        File csv = dir.resolve("sorted.txt").toFile();
        cl.outputCSVData(dtm, csv);

        // Only the cell that holds a comma is quoted; the header stays first.
        assertEquals("DX,FLAG,DESC\n25000,A,Diabetes\n4280,A,\"Congestive, HF\"\n4280,B,Heart failure\n",
                Files.readString(csv.toPath()));
        // With true the first line becomes the column names, as the next check shows.
        DataTableModel back = cl.retrieveCSVData(csv, true);
        assertArrayEquals(new String[] {"DX", "FLAG", "DESC"}, back.getColumnNames());
        // Row 1 gets its comma back once its quotes are removed.
        assertArrayEquals(new Object[] {"4280", "A", "Congestive, HF"}, back.getRowData(1));
    }
}
