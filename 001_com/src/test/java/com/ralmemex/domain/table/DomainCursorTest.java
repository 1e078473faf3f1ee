/*
 * Builds a table store file with one section and opens it through a DBLHandle. It then stores an
 * in-memory, one-column table into that section through DomainCursor and loads it back. The store
 * file is closed before openStore reopens it, and storeReset runs before storeTable.
 */
package com.ralmemex.domain.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralmemex.domain.DomainCursor;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.DomainTable;
import com.ralmemex.domain.IntegerRowTable;
import com.ralmemex.domain.db.DBControl;
import com.ralmemex.domain.db.DBLHandle;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** DomainCursor lives in com.ralmemex.domain; this test sits here to build a table layout. */
class DomainCursorTest {

    @TempDir
    File dir;

    @Test
    void storeTableCopiesTheTableIntoTheStoreSection() throws Exception {
        // Lays out the store file with a single section named SECTION, then closes it so that
        // openStore opens it afresh.
        File store = new File(dir, "store.tbl");
        TBLFile file = new TBLFile();
        assertEquals(0, file.create(store, 0, 0, 16));
        TBLHandle th = new TBLHandle();
        assertEquals(0, th.attachFile(file));
        assertEquals(0, th.newSection("SECTION", false));
        assertEquals(0, file.close());
        DBLHandle dbl = new DBLHandle(new DBControl(null, false, false));
        // The handle's type and read-write flag are both set before openStore is called.
        dbl.setType(DBLHandle.DBL_TABLE);
        dbl.setRW(true);
        assertEquals(0, dbl.openStore(store.getPath(), null, true, null, 0, false));

        TBLFile source = new TBLFile();
        assertEquals(0, source.create(null, 0, 0, 16));
        TBLTable in = source.masterNew(true, null);
        // One column named N with one element; the loaded copy's numColumns is compared against
        // this single column.
        TBLStruct col = in.newTBLStruct(TBLStruct.TblDEFN_COLUMN, new DomainString("N"));
        col.datatype = 4;
        col.elements = 1;
        TBLStruct.Add(in.layout, null, null, col);
        DomainTable table = new IntegerRowTable(null);
        table.setTblCursor(new TBLCursor(in, null));
        DomainCursor cursor = new DomainCursor();
        cursor.setDBLHandle(dbl);
        assertEquals(0, cursor.storeReset());

        // Stored under lowercase "section" but loaded from /SECTION, so the test expects the name
        // to reach the section created in uppercase.
        assertEquals(0, cursor.storeTable("section", table));

        DomainTable stored = new IntegerRowTable(null);
        assertEquals(0, dbl.loadTable("/SECTION", stored));
        assertEquals(1, stored.getTblCursor().getTable().numColumns());
    }
}
