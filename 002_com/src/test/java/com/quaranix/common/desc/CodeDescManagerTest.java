/*
 * Runs CodeDescManager end to end on a tiny previous release and a Table 6 modification file, then
 * checks four output files. The inputs are written under the fixed WORK prefix. The test calls the
 * six stages in the order shown and reads the results from the out folder under that prefix.
 */
package com.quaranix.common.desc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/**
 * The CodeDescManagerTest job on small master files made where CodeDescManager reads them (the
 * C:\ names are plain file names in the working folder); runs only where none of them is there
 * yet, and removes every file of the run after.
 */
class CodeDescManagerTest {
    private static final String WORK = "C:\\DescManager\\Generator\\CMS\\v26\\031308\\Short\\Work\\";

    private static void write(String name, String text) throws Exception {
        Files.writeString(Path.of(WORK + name), text);
    }

    private static String read(String name) throws Exception {
        return Files.readString(Path.of(WORK + "out\\" + name));
    }

    private static File[] files() {
        // Matches by name prefix, so it also catches the out\ result files, which share the WORK
        // prefix.
        return new File(".").listFiles((d, n) -> n.startsWith(WORK));
    }

    @Test
    void appliesTheModificationsAndComparesTheReleases() throws Exception {
        assumeTrue(files().length == 0, "files of the CodeDescManager job are in the working folder");
        try {
            run();
        } finally {
            for (File f : files()) f.delete();
        }
    }

    private void run() throws Exception {
        write("master.dx.250", "001.0 Cholera d/t vib cholerae\n250.00 DMII wo cmp nt st uncntr\n428.0 CHF NOS\n");
        write("master.sg.250", "00.10 Implant chemothera agent\n");
        write("master.drg.250", "291 Heart failure & shock w mcc\n");
        write("master.drg.250.ext", "291     05M Heart failure & shock w mcc\n");
        // Five rows: an add, a delete and a modify of diagnosis codes, an add of a diagnosis code
        // already in the master, and an add of a DRG.
        write("CMS26_Table6_031308.txt", "RID\tMOD\tCode Type\tCode\tLong Description\tShort Description\tLenCheck\tCC/OR/M-P\tMDC\tDRG/Other\n"
                + "1\tA\tDIAG\tV07.10\tNeed for desensitization\tNeed desensitiz allergen\t24\tCC\t23\t951\n"
                + "2\tD\tDIAG\t428.0\tCongestive heart failure\tCHF NOS\t7\t\t05\t291-293\n"
                + "3\tM\tDIAG\t250.00\tDiabetes type II\tDMII wo cmp nt st uncntrld\t25\t\t10\t637-639\n"
                + "4\tA\tDIAG\t001.0\tCholera\tCholera again\t13\t\t06\t391\n"
                + "5\tA\tDRG\t293\tHeart failure and shock\tHeart failure & shock w/o cc/mcc\t32\tM\t05\t293\n");

        CodeDescManager cdm = new CodeDescManager();
        cdm.buildPrevRelDesc();
        cdm.buildNewRelDescTempl();
        cdm.buildNewRelDescMods();
        cdm.buildNewRelDesc();
        cdm.compareResults();
        cdm.distributeResults();

        // Expected: dots removed, codes padded to five characters plus a space, and CRLF line
        // ends. 428.0 is gone, 250.00 has its new short text, V07.10 is added and the duplicate
        // 001.0 add is left out.
        assertEquals("0010  Cholera d/t vib cholerae\r\n25000 DMII wo cmp nt st uncntrld\r\nV0710 Need desensitiz allergen\r\n",
                read("master.dx.260"));
        // The rejected add of 001.0 is reported here with its reason instead of changing the
        // master.
        assertEquals("MOD CODE DESCRIPTION   REASON\r\nA   0010 Cholera again Rejected: Code already exists\r\n",
                read("master.dx.260.mod.err"));
        // The DRG files use comma separators and LF line ends. The ext file also adds the MDC and
        // upper-cases the text, and the added 293 line appears in both files.
        assertEquals("291,Heart failure & shock w mcc\n293,Heart failure & shock w/o cc/mcc\n", read("master.drg.260"));
        assertEquals("291,MDC 05M,HEART FAILURE & SHOCK W MCC\n293,MDC 05M,HEART FAILURE & SHOCK W/O CC/MCC\n",
                read("master.drg.260.ext"));
    }
}
