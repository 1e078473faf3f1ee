/*
 * Checks ContentLifter's workbook reading, TSV export and document writing against temporary
 * files. Three of the four tests start from a one-sheet workbook built from CSV text. Each test
 * writes into its own JUnit temp folder and compares the written text, either exactly or by
 * containment.
 */
package com.quaranix.common.cl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalteria.util.db.DataTableModel;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The DataTest and ContentLifterTest jobs, through the Office stand-in (workbooks as CSV, documents as text). */
class ContentLifterOfficeTest {

    private static DataTableModel[] readWorkbook(Path dir) throws Exception {
        Path xlsx = dir.resolve("POA CODES EXEMPT.xlsx");
        // The quoted second cell keeps its comma inside one cell, and the pipe in the last line is
        // plain text here. The outputs check both cases again.
        Files.writeString(xlsx, "CODE,DESCRIPTION\nV01.0,\"Contact with cholera, exposure\"\nE000.0,Civilian activity|for pay\n");
        return ContentLifter.getInstance().readExcel(xlsx.toString());
    }

    @Test
    void writesEachWorkbookSheetAsTsv(@TempDir Path dir) throws Exception {
        DataTableModel[] tabs = readWorkbook(dir);
        ContentLifter.getInstance().outputTSVDataWithoutHeader(tabs[0], dir.resolve("out.0.txt").toFile());

        assertEquals(1, tabs.length);
        assertEquals("POA CODES EXEMPT", tabs[0].getTableName());
        // Expects one sheet named after the file without its extension. The TSV has no header row,
        // tab-separated cells and a newline after every row, with the pipe left as it is.
        assertEquals("V01.0\tContact with cholera, exposure\nE000.0\tCivilian activity|for pay\n",
                Files.readString(dir.resolve("out.0.txt")));
    }

    @Test
    void keepsTheLettersNullInsideACellOfATsvFile(@TempDir Path dir) throws Exception {
        DataTableModel tab = new DataTableModel();
        tab.setColumnIdentifiers(new String[] {"CODE", "DESCRIPTION"});
        tab.addRow(new String[] {"639.0", "Annulled pregnancy"});
        ContentLifter.getInstance().outputTSVDataWithoutHeader(tab, dir.resolve("out.0.txt").toFile());

        assertEquals("639.0\tAnnulled pregnancy\n", Files.readString(dir.resolve("out.0.txt")));
    }

    @Test
    void writesSeveralTablesIntoOneDocumentWhoseNameEndsInDocx(@TempDir Path dir) throws Exception {
        DataTableModel first = readWorkbook(dir)[0];
        DataTableModel second = new DataTableModel();
        second.setColumnIdentifiers(new String[] {"CODE", "DESCRIPTION"});
        second.addRow(new String[] {"V02.0", "Carrier of cholera"});
        second.setTableName("CARRIERS");
        ContentLifter.getInstance().writeWord(new DataTableModel[] {first, second}, dir.resolve("both.docx").toFile());

        // writeWord is handed a path ending in .docx but is expected to write both.doc, so the
        // test reads that name.
        String doc = Files.readString(dir.resolve("both.doc"));
        assertTrue(doc.contains("V01.0\tContact with cholera, exposure\n"), doc);
        assertTrue(doc.contains("CARRIERS"), doc);
        assertTrue(doc.contains("V02.0\tCarrier of cholera\n"), doc);
    }

    @Test
    void writesASheetAsADocumentWithTitleTableAndFooter(@TempDir Path dir) throws Exception {
        DataTableModel tab = readWorkbook(dir)[0];
        ContentLifter.getInstance().writeWord(tab, dir.resolve("test.docx").toFile());

        String doc = Files.readString(dir.resolve("test.doc"));
        // Expects the title first, then the header row and the data rows. The pipe in the last
        // cell becomes a line break here, unlike in the TSV test.
        assertTrue(doc.startsWith("POA CODES EXEMPT\nCODE\tDESCRIPTION\nV01.0\tContact with cholera, exposure\n"
                + "E000.0\tCivilian activity\nfor pay\n"), doc);
        assertTrue(doc.contains("\nCreated on "), doc);
    }
}
