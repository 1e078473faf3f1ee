/*
 * Checks that sprintf keeps an unknown %y literally, while %s without an argument writes nothing.
 */
package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PrintfFormatTest {

    @Test
    void unknownConversionWithoutArgumentsIsWrittenAsItStands() {
        PrintfFormat f = new PrintfFormat();
        f.setFormatArgs("%y %s.");
        assertEquals("%y .", f.sprintf(null, new Object[0]).toString());
    }
}
