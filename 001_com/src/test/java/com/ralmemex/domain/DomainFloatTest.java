/*
 * Checks comparison to 14 significant digits, rounding of halves away from zero, and parsing of a
 * signed exponent.
 */
package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** DomainFloat's own check (its main): numbers compare to 14 significant digits, and round. */
class DomainFloatTest {

    @Test
    void comparesToFourteenDigitsAndRounds() {
        // 698.4599999999999 and 698.46 agree to 14 significant digits, but 31.44064673755689 still
        // falls below 31.440647.
        assertEquals(0, new DomainFloat(698.4599999999999).compareTo(new DomainFloat(698.46)));
        assertEquals(0, new DomainFloat(2101.1634).compareTo(new DomainFloat(2101.1634)));
        assertEquals(-1, new DomainFloat(30).compareTo(new DomainFloat(40)));
        assertEquals(1, new DomainFloat(40).compareTo(new DomainFloat(30)));
        assertEquals(-1, new DomainFloat(31.44064673755689).compareTo(new DomainFloat(31.440647)));

        // As a double, 2.675 lies slightly below 2.675, so Math.round of 267.4999… would give
        // 2.67; the test expects 2.68.
        assertEquals(2.68, DomainFloat.round(2.675, 2));
        assertEquals(-2.68, DomainFloat.round(-2.675, 2));
        assertEquals(31.440647, DomainFloat.round(31.44064673755689, new DomainInteger(6)));
    }

    @Test
    void readsNegativeNumberWithNegativeExponent() {
        DomainEnvironment env = new DomainEnvironment(new String[0]);
        DomainFloat f = new DomainFloat();
        f.setValue(env, "-1.5e-3");
        assertEquals(0, env.LastError.getValue());
        assertEquals(-0.0015, f.getValue());
    }
}
