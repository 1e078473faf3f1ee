/*
 * Tests drive SmartConverter through its setters and then doConversion, once for a workbook turned
 * into a document by the converter program named in the word properties, and once for a CSV file
 * requoted with no program configured. Each test first gives every converter id an empty runtime,
 * converter, workdir and cmdfilename, then sets only the keys its job uses. The class implements
 * ScFileType so that the type and condition constants such as XLS, DOC and CMS_CONVERSION can be
 * used unqualified.
 */
package com.quaranix.common.sc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SmartConverterRunner job: a workbook to a document through the converter stand-in stubs/sc-converter. */
class SmartConverterTest implements ScFileType {

    @Test
    void convertsAWorkbookToADocumentWithTheWordConverter(@TempDir Path dir) throws Exception {
        // The directory named by word.workdir is created before the run; the command file the
        // conversion writes is read back from that location.
        Files.createDirectory(dir.resolve("work"));
        Properties props = new Properties();
        // Every id but word gets all four keys as empty strings, so each key the converter may
        // look up exists; the word keys are filled in just below.
        for (String id : new String[] {"access", "foxpro", "excel", "wordreporter"}) {
            for (String key : new String[] {"runtime", "converter", "workdir", "cmdfilename"}) props.setProperty(id + "." + key, "");
        }
        // Only the word converter is given a program, a work directory and a command file name, so
        // this conversion goes through it.
        props.setProperty("word.runtime", "stubs/sc-converter");
        props.setProperty("word.converter", "stubs/sc-converter");
        props.setProperty("word.workdir", dir.resolve("work").toString());
        props.setProperty("word.cmdfilename", "sc_word.cmd");
        Path xls = dir.resolve("Table6.xls");
        // The third cell is quoted because it holds a comma; the expected document keeps the comma
        // and drops the quotes.
        Files.writeString(xls, "MOD,Code,Description\nA,V07.10,\"Need for desensitization, allergens\"\n");

        // All properties, paths, types and the condition are set before doConversion, which reads
        // them.
        SmartConverter sc = SmartConverter.getInstance();
        sc.setConverterProperties(props);
        sc.setSourceFile(xls.toString());
        sc.setTargetFile(dir.resolve("Table6.doc").toString());
        sc.setSourceFileType(XLS);
        sc.setTargetFileType(DOC);
        sc.setConversionCondition(CMS_CONVERSION);

        // doConversion reports success as true; the two checks below then look at the files it
        // left behind.
        assertTrue(sc.doConversion());
        // The expected command file has three lines: the run's source type, target type and
        // condition run together as xlsdoccms, then the source path, then the target path, each
        // ended by a bare newline.
        assertEquals("xlsdoccms\n" + xls + "\n" + dir.resolve("Table6.doc") + "\n",
                Files.readString(Path.of(dir.resolve("work") + "\\sc_word.cmd")));
        // Commas between cells become tabs, the quotes around the description are gone and each
        // row ends with a carriage return and line feed.
        assertEquals("MOD\tCode\tDescription\r\nA\tV07.10\tNeed for desensitization, allergens\r\n",
                Files.readString(dir.resolve("Table6.doc")));
    }

    @Test
    void quotesEveryCellOfACsvFileWithThePureJavaConverterAndReportsSuccess(@TempDir Path dir) throws Exception {
        Properties props = new Properties();
        // Here word is emptied as well, so no converter program is configured for this run.
        for (String id : new String[] {"access", "foxpro", "excel", "word", "wordreporter"}) {
            for (String key : new String[] {"runtime", "converter", "workdir", "cmdfilename"}) props.setProperty(id + "." + key, "");
        }
        Path csv = dir.resolve("codes.csv");
        // The description holds doubled quotes inside a quoted cell; the expected output keeps
        // them doubled and quotes every other cell too.
        Files.writeString(csv, "Code,Description\nV07.10,\"Need for \"\"desensitization\"\"\"\n");

        SmartConverter sc = SmartConverter.getInstance();
        sc.setConverterProperties(props);
        sc.setSourceFile(csv.toString());
        sc.setTargetFile(dir.resolve("codes.csq").toString());
        sc.setSourceFileType(CSV);
        sc.setTargetFileType(CSV_ALL_QUOTE);
        // OVERWRITE_TARGET_FILE is the condition for this run in place of CMS_CONVERSION.
        sc.setConversionCondition(OVERWRITE_TARGET_FILE);

        assertTrue(sc.doConversion());
        // Each cell is wrapped in quotes, including the header names and the plain code, and each
        // row ends with a carriage return and line feed.
        assertEquals("\"Code\",\"Description\"\r\n\"V07.10\",\"Need for \"\"desensitization\"\"\"\r\n",
                Files.readString(dir.resolve("codes.csq")));
    }
}
