/*
 * Checks selectFirst with an index name the table lacks, and unload of a positioned row into a
 * DomainFloat.
 */
package com.ralmemex.domain.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralmemex.domain.DomainFloat;
import com.ralmemex.domain.DomainVariable;
import org.junit.jupiter.api.Test;

class TBLCursorTest {

    @Test
    void selectFirstByUnknownIndexNameReportsNoSuchIndex() throws Exception {
        TBLFile file = new TBLFile();
        assertEquals(0, file.create(null, 0, 0, 16));
        TBLCursor cursor = new TBLCursor(file.masterNew(true, null), null);

        // The new master table has no index named nosuch; the test pins the status returned for
        // it.
        assertEquals(49, cursor.selectFirst(null, "nosuch"));
    }

    @Test
    void unloadsAFloatStoredAsAScaledIntegerWithItsPrecision() {
        TBLCursor cursor = new TBLCursor();
        cursor.table = new TBLTable();
        cursor.table.colForm = new byte[] {15, 0, 2, 0, 0, 0, 0};
        // Read big-endian, these four bytes give 4 * 256 + 210 = 1234, and the expected 12.34 is
        // that number with two decimal places.
        cursor.unmappedRowbuf = new byte[] {0, 0, 4, (byte) 210};
        cursor.status = TBLCursor.TblCS_POSITIONED;
        DomainFloat price = new DomainFloat();

        assertEquals(0, cursor.unload(new DomainVariable[] {price}, true));
        assertEquals(12.34, price.getValue(), 1e-9);
    }
}
