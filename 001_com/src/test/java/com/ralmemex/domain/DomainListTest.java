/*
 * Checks that modify40 with dup adds exactly one copy per code: two codes give four entries.
 */
package com.ralmemex.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/** DomainList.modify40 with dup adds one modified copy per code and returns. */
class DomainListTest {

    @Test
    void modifyWithDupCopiesEachCodeOnce() throws Exception {
        DomainList list = new DomainList(new DomainEnvironment(new String[0]));
        list.append("A1");
        list.append("B1");

        // Runs on a separate thread, so endless copying fails after ten seconds.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> list.modify40("$X", true));
        assertEquals(4, list.count());
    }
}
