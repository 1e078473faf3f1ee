/*
 * Checks that setValue parses a string variable's text, leading blank and minus included.
 */
package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DomainIntegerTest {

    @Test
    void takesValueOfStringVariable() {
        DomainInteger i = new DomainInteger();
        // The cast selects the setValue overload taking a variable.
        i.setValue((DomainVariable) new DomainString(" -42"));
        assertEquals(-42, i.getValue());
    }
}
