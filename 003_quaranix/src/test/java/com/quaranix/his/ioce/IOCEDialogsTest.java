/*
 * Drives the two dialogs by calling their action methods directly instead of clicking, then checks
 * what each leaves behind: the text a load returns or the null of a cancel, pages printed into an
 * in-memory image, the saved file, the clipboard and the disposed window. The print checks draw
 * into a BufferedImage and look for any pixel unlike the top-left one. The page loops ask for
 * rising page indexes until print answers NO_SUCH_PAGE.
 */
package com.quaranix.his.ioce;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenu;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The dialogs IOCEView opens, on a display (CI starts Xvfb): the load record dialog tells a load
 * from a cancel and its File menu works; the report dialog prints, saves, copies and closes.
 */
class IOCEDialogsTest {
    /**
     * Three records with no newline after the last, so a save or copy that added or dropped a
     * character fails the exact comparisons.
     */
    private static final String TEXT = "CA1  045\nDA1  I10\nLA1  001G0463";

    @BeforeEach
    void display() {
        // An assumption, not an assertion: without a display the dialogs cannot be built, so each
        // test is skipped rather than failed.
        org.junit.jupiter.api.Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
    }

    @Test
    void loadRecordDialogTellsLoadFromCancel() {
        IOCELoadRecordDialog load = new IOCELoadRecordDialog(null);
        load.getReportTextArea().setText(TEXT);
        load.ActionLoadRecordLoadButton();
        Assertions.assertEquals(TEXT, load.getReportText());
        Assertions.assertFalse(load.isDisplayable());

        IOCELoadRecordDialog cancel = new IOCELoadRecordDialog(null);
        cancel.getReportTextArea().setText(TEXT);
        // Leaving through File > Exit is a cancel, so null, not an empty string, tells it apart
        // from a load.
        cancel.ActionLoadRecordFileExit();
        Assertions.assertNull(cancel.getReportText());

        // The item's own text is the failure message, naming any menu item that has no Action.
        JMenu file = cancel.getJMenuBar().getMenu(0);
        for (int idx = 0; idx < file.getItemCount(); idx++) {
            Assertions.assertNotNull(file.getItem(idx).getAction(), file.getItem(idx).getText());
        }
    }

    @Test
    void reportDialogPrintsSavesCopiesAndCloses(@TempDir Path dir) throws Exception {
        IOCEReportDialog report = new IOCEReportDialog(null);
        report.setReportText(TEXT);
        report.getReportTextArea().setText(report.getReportText());

        // 612 by 792 is 8.5 by 11 inches at 72 units per inch; a new TYPE_INT_RGB image starts all
        // black, so any pixel unlike the corner counts as ink.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Assertions.assertEquals(Printable.PAGE_EXISTS, report.print(page.createGraphics(), new PageFormat(), 0));
        // Three short lines fit on page 0; page 1 must answer NO_SUCH_PAGE, since a print job asks
        // for pages until it gets that answer.
        Assertions.assertEquals(Printable.NO_SUCH_PAGE, report.print(page.createGraphics(), new PageFormat(), 1));
        boolean inked = false;
        for (int x = 0; x < page.getWidth() && !inked; x++) {
            for (int y = 0; y < page.getHeight() && !inked; y++) {
                inked = page.getRGB(x, y) != page.getRGB(0, 0);
            }
        }
        Assertions.assertTrue(inked, "the page holds the report");

        File saved = dir.resolve("report.txt").toFile();
        report.writeFile(saved);
        Assertions.assertEquals(TEXT, new String(Files.readAllBytes(saved.toPath())));

        report.ActionReportEditSelectAll();
        report.ActionReportEditCopy();
        Assertions.assertEquals(TEXT, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

        report.ActionReportCloseButton();
        Assertions.assertFalse(report.isDisplayable());
    }

    private static boolean inked(BufferedImage page) {
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                if (page.getRGB(x, y) != page.getRGB(0, 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void loadRecordDialogPrintsTheLastLineWithoutNewline() throws Exception {
        IOCELoadRecordDialog load = new IOCELoadRecordDialog(null);
        load.getReportTextArea().setText("CA1  045");
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        // Painting the whole page in the graphics' default color first makes the corner the
        // background the printed record must differ from.
        page.createGraphics().fillRect(0, 0, 612, 792);
        Assertions.assertEquals(Printable.PAGE_EXISTS, load.print(page.createGraphics(), new PageFormat(), 0));
        Assertions.assertTrue(inked(page), "the page holds the record");
        Assertions.assertEquals(Printable.NO_SUCH_PAGE, load.print(page.createGraphics(), new PageFormat(), 1));
    }

    @Test
    void reportDialogPrintsAParagraphTallerThanAPageAndEnds() throws Exception {
        IOCEReportDialog report = new IOCEReportDialog(null);
        report.getReportTextArea().setText("CA1  045\n" + "CA1  045 ".repeat(3000));
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        int pages = 0;
        // The cap of 20 stops a print that never answers NO_SUCH_PAGE from looping forever;
        // reaching it fails the assertion below.
        while (pages < 20 && report.print(page.createGraphics(), new PageFormat(), pages) == Printable.PAGE_EXISTS) {
            pages++;
        }
        Assertions.assertTrue(pages < 20, "printing ends");
    }
}
