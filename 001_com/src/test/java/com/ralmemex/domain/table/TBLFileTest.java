/*
 * Checks that open refuses a table file whose stored version differs and leaves its bytes
 * unchanged.
 */
package com.ralmemex.domain.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TBLFileTest {

    @TempDir
    File dir;

    @Test
    void openingAFileOfAnotherVersionLeavesItUntouched() throws Exception {
        File tbl = new File(dir, "other.tbl");
        TBLFile created = new TBLFile();
        assertEquals(TBLFile.Tbl_OK, created.create(tbl, 0, 0, 16));
        assertEquals(TBLFile.Tbl_OK, created.close());
        byte[] stored = Files.readAllBytes(tbl.toPath());
        // Puts one below TblSAVE_ITEM_VERSN in the version byte and keeps the changed bytes for
        // the comparison after open.
        stored[16 + TBLFile.TblSAVE_FILE_VERSN] = TBLFile.TblSAVE_ITEM_VERSN - 1;
        Files.write(tbl.toPath(), stored);

        assertEquals(TBLFile.Tbl_VERSION, new TBLFile().open(tbl.getPath(), false, 0, 16));

        // Equal bytes show that open neither rewrote nor truncated the file when returning
        // Tbl_VERSION.
        assertArrayEquals(stored, Files.readAllBytes(tbl.toPath()));
    }
}
