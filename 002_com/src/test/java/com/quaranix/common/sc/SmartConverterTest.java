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
        Files.createDirectory(dir.resolve("work"));
        Properties props = new Properties();
        for (String id : new String[] {"access", "foxpro", "excel", "wordreporter"}) {
            for (String key : new String[] {"runtime", "converter", "workdir", "cmdfilename"}) props.setProperty(id + "." + key, "");
        }
        props.setProperty("word.runtime", "stubs/sc-converter");
        props.setProperty("word.converter", "stubs/sc-converter");
        props.setProperty("word.workdir", dir.resolve("work").toString());
        props.setProperty("word.cmdfilename", "sc_word.cmd");
        Path xls = dir.resolve("Table6.xls");
        Files.writeString(xls, "MOD,Code,Description\nA,V07.10,\"Need for desensitization, allergens\"\n");

        SmartConverter sc = SmartConverter.getInstance();
        sc.setConverterProperties(props);
        sc.setSourceFile(xls.toString());
        sc.setTargetFile(dir.resolve("Table6.doc").toString());
        sc.setSourceFileType(XLS);
        sc.setTargetFileType(DOC);
        sc.setConversionCondition(CMS_CONVERSION);

        assertTrue(sc.doConversion());
        assertEquals("xlsdoccms\n" + xls + "\n" + dir.resolve("Table6.doc") + "\n",
                Files.readString(Path.of(dir.resolve("work") + "\\sc_word.cmd")));
        assertEquals("MOD\tCode\tDescription\r\nA\tV07.10\tNeed for desensitization, allergens\r\n",
                Files.readString(dir.resolve("Table6.doc")));
    }
}
