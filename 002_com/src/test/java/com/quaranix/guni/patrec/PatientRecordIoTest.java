/*
 * Tests build a PatientRecord from a definition table, given either as a CSV file with a header
 * row or as an in-memory array, then fill it from one data row with PatientRecordReader and export
 * it with PatientRecordWriter. Each definition row has eleven cells, matching the header: UTF
 * number, name, description, short name, OUT, INHID, OUTHID, MAPPED, FUNC, DEF and TEST.
 */
package com.quaranix.guni.patrec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A patient record built from its definition file, filled from a data row and exported. */
class PatientRecordIoTest {

    @Test
    void readsDefinitionsAndValuesAndWritesTheInputFields(@TempDir Path dir) throws Exception {
        Path image = dir.resolve("patrec.csv");
        // MRN and AGE have OUT 0 while DRG has OUT 1 and FUNC 200; the export checked below holds
        // MRN and AGE but not DRG.
        Files.writeString(image, "UTF,NAME,DESC,SHORT,OUT,INHID,OUTHID,MAPPED,FUNC,DEF,TEST\n"
                + "1,MRN,Medical record number,MRN,0,0,0,0,100,,\n"
                + "2,AGE,Age in years,Age,0,0,0,0,100,0,\n"
                + "3,DRG,Grouped DRG,DRG,1,0,0,0,200,,\n");
        Path data = dir.resolve("data.csv");
        // One data row with two values, which come back in the export under MRN and AGE.
        Files.writeString(data, "12345,67\n");

        // The record's fields come from the definition file; the reader fills it and the writer
        // exports it, in that order.
        PatientRecord record = new PatientRecord(image.toString());
        new PatientRecordReader(data.toString()).importUTFPatientRecord(record);
        new PatientRecordWriter(dir.resolve("out.csv").toFile()).exportPatientRecord(record);

        // All three definition rows count as fields even though only two are exported.
        assertEquals(3, record.getTotalFieldNum());
        assertEquals("MRN,AGE\n12345,67\n", Files.readString(dir.resolve("out.csv")));
    }

    @Test
    void stopsAtADefinitionRowWithTheWrongCellCount(@TempDir Path dir) throws Exception {
        Path image = dir.resolve("patrec.csv");
        // The AGE row has three cells instead of eleven; the expected count of 1 shows reading
        // stops there, so the valid SEX row after it is not counted either.
        Files.writeString(image, "header\n1,MRN,Medical record number,MRN,0,0,0,0,100,,\n2,AGE,Age\n3,SEX,Sex,Sex,0,0,0,0,100,,\n");

        // Only MRN, the row before the short one, is counted.
        assertEquals(1, new PatientRecord(image.toString()).getTotalFieldNum());
    }

    @Test
    void findsNoElementForAnUnknownUTFNumber() {
        // The array form takes a header row first, as the file form does.
        PatientRecord record = new PatientRecord(new String[][] {
            {"UTF", "NAME", "DESC", "SHORT", "OUT", "INHID", "OUTHID", "MAPPED", "FUNC", "DEF", "TEST"},
            {"1", "MRN", "Medical record number", "MRN", "0", "0", "0", "0", "100", "", ""},
            {"2", "AGE", "Age in years", "Age", "0", "0", "0", "0", "100", "0", ""}});

        assertEquals("AGE", record.getRecElementByUTFNum(2).getName());
        // No definition has UTF number 6, so the lookup returns null rather than throwing.
        assertNull(record.getRecElementByUTFNum(6));
    }
}
