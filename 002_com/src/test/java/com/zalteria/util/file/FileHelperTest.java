/*
 * Checks the boolean FileHelper.zipIt returns: true when it archives every listed file, false when
 * one of them does not exist.
 */
package com.zalteria.util.file;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Zipping tells its caller whether every file went into the archive. */
class FileHelperTest {

    @Test
    void zippingReportsAMissingSourceFile(@TempDir Path dir) throws Exception {
        File present = Files.writeString(dir.resolve("a.txt"), "A").toFile();
        // b.txt is never written, so this File names a file that does not exist.
        File missing = dir.resolve("b.txt").toFile();

        assertTrue(FileHelper.zipIt(dir.resolve("one.zip").toFile(), List.of(present)));
        // The result is false even though a.txt, the first file, exists.
        assertFalse(FileHelper.zipIt(dir.resolve("two.zip").toFile(), List.of(present, missing)));
    }
}
