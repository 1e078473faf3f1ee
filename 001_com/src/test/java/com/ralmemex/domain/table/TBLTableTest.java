package com.ralmemex.domain.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** TBLTable's own check (its main): a big-endian double in a row buffer decodes, rounded to 14 places. */
class TBLTableTest {

    @Test
    void decodesBigEndianDouble() {
        byte[] row = {9, 9, 63, (byte) 245, (byte) 206, 7, 95, 111, (byte) 210, 34};
        assertEquals(1.3628, TBLTable.getDouble(row, 2));
    }
}
