/*
 * Checks pack of a date into a 100-wide field and modify with a pattern ending in a close
 * parenthesis.
 */
package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** DomainString.pack and modify on plain input. */
class DomainStringTest {

    @Test
    void packBlankFillsFieldWiderThanBuffer() throws Exception {
        DomainEnvironment env = new DomainEnvironment(new String[0]);
        DomainString out = new DomainString();

        // pack returns 0 and blank-fills to width 100; trimmed, the date reads 05172024.
        assertEquals(0, out.pack(env, "d100", new Object[] { new DomainDate(2024, 5, 17, 0, 0) }));
        assertEquals(100, out.length());
        assertEquals("05172024", out.toString().trim());
    }

    @Test
    void modifyEndingWithCloseParenAfterFind() {
        DomainString s = new DomainString("abc");

        assertEquals("a", s.modify("[b])").toString());
    }
}
