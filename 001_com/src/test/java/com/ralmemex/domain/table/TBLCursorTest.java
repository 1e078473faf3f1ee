package com.ralmemex.domain.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TBLCursorTest {

    @Test
    void selectFirstByUnknownIndexNameReportsNoSuchIndex() throws Exception {
        TBLFile file = new TBLFile();
        assertEquals(0, file.create(null, 0, 0, 16));
        TBLCursor cursor = new TBLCursor(file.masterNew(true, null), null);

        assertEquals(49, cursor.selectFirst(null, "nosuch"));
    }
}
