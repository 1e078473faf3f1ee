package com.ralmemex.domain.ec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** EcDate keeps the seconds of a time when it is rebuilt from its stored value. */
class EcDateTest {

    @Test
    void wholeSecondsSurviveStoredValue() {
        EcDate date = new EcDate(new EcDate(2024, 5, 17, 10, 20, 1, 0).getValue());

        assertEquals(1, date.gdate(EcDate.GDATE_SECOND));
        assertEquals(0, date.gdate(EcDate.GDATE_MILLISECOND));
    }
}
