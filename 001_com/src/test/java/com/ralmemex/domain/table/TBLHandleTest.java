/*
 * Checks that deleting a section's only subsection leaves the handle on the parent with its
 * sibling link intact.
 */
package com.ralmemex.domain.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralmemex.domain.DomainString;
import org.junit.jupiter.api.Test;

class TBLHandleTest {

    @Test
    void parentKeepsItsNextSiblingAfterItsOnlySubsectionIsDeleted() throws Exception {
        TBLFile file = new TBLFile();
        assertEquals(0, file.create(null, 0, 0, 16));
        TBLHandle th = new TBLHandle();
        assertEquals(0, th.attachFile(file));
        assertEquals(0, th.newSection("A", false));
        assertEquals(0, th.newSection("A1", false));
        // Returning to the root makes B a sibling of A rather than a child of A1.
        assertEquals(0, th.findSection("/", 0, null));
        assertEquals(0, th.newSection("B", false));
        assertEquals(0, th.findSection("/A/A1", 0, null));

        // After the delete, the handle is expected on A, and nextSection from A must still reach
        // B.
        assertEquals(0, th.deleteSection());

        DomainString name = new DomainString();
        assertEquals(0, th.thisSection(name));
        assertEquals("A", name.toString());
        assertEquals(0, th.nextSection());
        assertEquals(0, th.thisSection(name));
        assertEquals("B", name.toString());
    }
}
