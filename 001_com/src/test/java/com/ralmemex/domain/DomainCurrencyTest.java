/*
 * Checks that the %(#2n currency format keeps all six integer digits and both decimals, after
 * stripping non-digits.
 */
package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DomainCurrencyTest {

    @Test
    void leftPrecisionKeepsAllIntegerDigits() {
        String s = new DomainCurrency(123456.78).toString("%(#2n");
        assertEquals("12345678", s.replaceAll("[^0-9]", ""));
    }
}
