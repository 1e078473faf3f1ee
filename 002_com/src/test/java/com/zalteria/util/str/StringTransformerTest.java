package com.zalteria.util.str;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** A range of numbers becomes one value per number; a range that spans nothing stays as given. */
class StringTransformerTest {

    @Test
    void aSingleValueRangeIsReturnedAsGiven() {
        assertArrayEquals(new String[] {"08", "09", "10"}, StringTransformer.convRangeToArray("08 - 10"));
        assertArrayEquals(new String[] {"5-5"}, StringTransformer.convRangeToArray("5-5"));
    }
}
