package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Bit strings order like the unsigned numbers their bits spell, as the other domain values do. */
class DomainBitTest {

    @Test
    void aLargerBitStringComparesAsGreater() {
        DomainBit larger = new DomainBit("0100");
        DomainBit smaller = new DomainBit("0010");

        assertTrue(larger.compareTo(smaller) > 0);
        assertTrue(smaller.compareTo(larger) < 0);
        assertTrue(new DomainBit("1000").compareTo(larger) > 0);
    }
}
