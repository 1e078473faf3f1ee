/*
 * Drives the static Logger through init, startLog, logEntry and stopLog, then finds its log thread
 * through LogManager.getLog with the file's stem and joins it before reading the file. init lists
 * the entry types the logger accepts.
 */
package com.zalteria.util.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nornerel.jdf.log.Log;
import com.nornerel.jdf.log.LogManager;
import com.zalteria.util.file.FileHelper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The LogTest job: the logger writes its entries to its file and its thread ends when stopped. */
class LoggerTest {

    @Test
    void writesEntriesOfKnownTypesToItsFile(@TempDir Path dir) throws Exception {
        String file = dir.resolve("TestLogFile.log").toString();
        // Only these three entry types are accepted.
        Logger.init(file, new String[] {"Error", "Warning", "System"});
        // startLog comes after init and before the first entry.
        Logger.startLog();
        assertTrue(Logger.logEntry("Warning", "this is a warning"));
        // Debug is not among the types given to init, so the entry is refused and nothing is
        // written for it.
        assertFalse(Logger.logEntry("Debug", "no such entry type"));
        Logger.stopLog();
        Log log = LogManager.getLog(FileHelper.getFileStem(file));
        // Joined for up to ten seconds so the thread has written and ended before the file is
        // read.
        log.join(10000);

        assertFalse(log.isAlive());
        List<String> lines = Files.readAllLines(Path.of(file));
        assertEquals(1, lines.size());
        // A line ends with a tab, the type, a tab, the text and a tab; what comes before the type
        // is not checked.
        assertTrue(lines.get(0).endsWith("\tWarning\tthis is a warning\t"), lines.get(0));
    }

    @Test
    void refusesEntriesWhenStartedAgainAfterItsThreadHasEnded(@TempDir Path dir) throws Exception {
        String file = dir.resolve("RestartLogFile.log").toString();
        Logger.init(file, new String[] {"Notice"});
        // stopLog is called without startLog.
        Logger.stopLog();
        // The thread is looked up by the file's stem, as in the test above, and joined.
        LogManager.getLog(FileHelper.getFileStem(file)).join(10000);

        // A second init with the same file, after the first thread has ended.
        Logger.init(file, new String[] {"Notice"});

        // The entry is refused.
        assertFalse(Logger.logEntry("Notice", "never written"));
    }
}
