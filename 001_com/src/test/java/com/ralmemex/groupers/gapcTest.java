package com.ralmemex.groupers;

import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainFixedString;
import com.ralmemex.domain.DomainString;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine on the argument arrays that com.component.ComponentManager.processFixedClaim and
 * OCEComponentManager.processClaim_Fixed build, with the tables of ./gapc.ctl.
 */
class gapcTest {
    private static final DomainEnvironment env = new DomainEnvironment(new String[0]);
    private static final gapc engine = new gapc(env, new String[]{"database/path", "./gapc.ctl", null, null, null, null, null, null, null, null}, "unloadimage.rcs");

    private String[] dx;
    private String[] lines;
    private String[] actionFlags;
    private String[] condCodes;
    private String[] valueCodes;
    private String age;
    private String sex;
    private String fromThru;
    private String billType;
    private String opps;
    private DomainFixedString[] dxEdits;
    private DomainFixedString[] procEdits;
    private DomainFixedString[] modEdits;
    private DomainFixedString[] dateEdits;
    private DomainFixedString[] revEdits;
    private DomainFixedString[] apc;
    private DomainFixedString claim;

    @BeforeEach
    void blankClaim() {
        dx = new String[28];
        Arrays.fill(dx, "        ");
        lines = new String[450];
        Arrays.fill(lines, " ".repeat(73));
        actionFlags = new String[450];
        Arrays.fill(actionFlags, "");
        condCodes = new String[60];
        Arrays.fill(condCodes, "  ");
        valueCodes = new String[36];
        Arrays.fill(valueCodes, "           ");
        age = "045";
        sex = "1";
        fromThru = "2020010120200110";
        billType = "131";
        opps = "1";
        buffers(51, 403);
    }

    private void buffers(int apcLength, int claimLength) {
        dxEdits = blank(24, 28);
        procEdits = blank(90, 450);
        modEdits = blank(60, 450);
        dateEdits = blank(12, 450);
        revEdits = blank(15, 450);
        apc = blank(apcLength, 450);
        claim = new DomainFixedString(claimLength);
    }

    private static DomainFixedString[] blank(int length, int count) {
        DomainFixedString[] array = new DomainFixedString[count];
        for (int i = 0; i < count; i++) {
            array[i] = new DomainFixedString(length);
        }
        return array;
    }

    // A 73-character line item: HCPCS, modifiers, date, revenue code, units, charge, bypass fields
    private static String line(String hcpcs, String modifiers, String date, String revenue, String bypass) {
        return String.format("%-5s%-10s%-8s%-4s%09d%010d%-27s", hcpcs, modifiers, date, revenue, 2, 12550, bypass);
    }

    private int edit() {
        return engine.GAPC_FixedOCEAPC(dx, lines, actionFlags, age, sex, fromThru, condCodes, billType, "             ", "      ",
                "01", opps, condCodes, valueCodes, dxEdits, procEdits, modEdits, dateEdits, revEdits, apc, claim);
    }

    private static String describe(int type, String code, String date, String qualifier) {
        DomainString out = new DomainString();
        int rc = engine.GAPC_VarClaimDescA(type, code, date, out, qualifier);
        return rc == 0 ? out.toString() : "rc " + rc;
    }

    @Test
    void claimWithInvalidDiagnosisSexConflictAndLineOutsideDates() {
        dx[3] = "XYZ12";
        dx[4] = "N400";
        sex = "2";
        lines[0] = line("G0463", "", "20200105", "0510", "");
        lines[1] = line("G0463", "", "20200301", "0510", "");
        Assertions.assertEquals(0, edit());
        Assertions.assertEquals("001", dxEdits[3].toString().trim());
        Assertions.assertEquals("003", dxEdits[4].toString().trim());
        Assertions.assertEquals("023", dateEdits[1].toString().trim());
        Assertions.assertEquals("", dateEdits[0].toString().trim());
        String buffer = claim.toString();
        Assertions.assertEquals("0002", buffer.substring(0, 4));
        Assertions.assertEquals("2001010", buffer.substring(23, 30));
        Assertions.assertEquals("001003", buffer.substring(66, 156).trim());
        Assertions.assertEquals("023", buffer.substring(204, 240).trim());
        Assertions.assertEquals("Invalid diagnosis code", describe(3, "001", "20200101", "0"));
        Assertions.assertEquals("Claim returned to provider", describe(18, "003", "20200101", "0"));
        Assertions.assertEquals("Line item rejection", describe(18, "023", "20200101", "0"));
        Assertions.assertEquals("Claim rejected, denied, suspended or returned to provider", describe(4, buffer.substring(23, 24), "20200101", "1"));
        Assertions.assertEquals("One or more edits present that cause a line item to be rejected", describe(4, buffer.substring(28, 29), "20200101", "6"));
    }

    @Test
    void descriptionTypes() {
        Assertions.assertEquals("Vascular dementia with behavioral disturbance", describe(2, "F0151", "20200101", "0"));
        Assertions.assertEquals("rc 25", describe(2, "F0151", "20230101", "0"));
        Assertions.assertEquals("rc 25", describe(2, "F0151", "20200101", "9"));
        Assertions.assertEquals("Vascular dementia, with delirium", describe(2, "29041", "20150101", "9"));
        Assertions.assertEquals("Prostate cancer screening; digital rectal examination", describe(1, "G0102", "20200101", "0"));
        Assertions.assertEquals("Invalid modifier", describe(3, "22", "20200101", "0"));
        Assertions.assertEquals("No edits present on claim", describe(4, "0", "20200101", "0"));
        Assertions.assertEquals("No claim denial edits", describe(4, "0", "20200101", "3"));
        Assertions.assertEquals("Claim processed", describe(13, "0", "20200101", "0"));
        Assertions.assertEquals("Bill type is not appropriate for OPPS", describe(14, "21", "20200101", "0"));
        Assertions.assertEquals("rc 25", describe(1, "G0102", "2020-01-01", "0"));
        Assertions.assertEquals("rc 24", describe(5, "G0102", "20200101", "0"));
    }

    @Test
    void tablesMissingOrCorrupt(@TempDir Path dir) throws Exception {
        gapc missing = new gapc(env, new String[]{"database/path", dir.resolve("none.ctl").toString()}, null);
        Assertions.assertEquals(4, missing.GAPC_process(0));
        Assertions.assertEquals(4, missing.GAPC_VarClaimDescA(2, "F0151", "20200101", new DomainString(), "0"));
        Assertions.assertEquals(4, new gapc(env, new String[10], null).GAPC_process(0));
        Path corrupt = Files.writeString(dir.resolve("bad.ctl"), "DX|0|F0151|20151001\n");
        Assertions.assertEquals(8, new gapc(env, new String[]{"database/path", corrupt.toString()}, null).GAPC_process(0));
        Assertions.assertEquals(0, engine.GAPC_process(0));
    }

    @Test
    void returnCodes() {
        Assertions.assertEquals(12, edit());
        Assertions.assertEquals("2000", claim.toString().substring(0, 4));
        lines[0] = line("G0463", "", "20200105", "0510", "");
        String[][] cases = {
                // from-thru, line date, bill type, condition code, OPPS flag, return code
                {"2020013220200110", "20200105", "131", "  ", "1", "13"},
                {"20200101", "20200105", "131", "  ", "1", "14"},
                {"2020011020200101", "20200105", "131", "  ", "1", "15"},
                {"2020010120200110", "2020010X", "131", "  ", "1", "16"},
                {"2010010120100110", "20100105", "131", "  ", "1", "17"},
                {"2020010120200110", "20200105", "991", "  ", "1", "18"},
                {"2020010120200110", "20200105", "131", "21", "1", "20"},
                {"2020010120200110", "20200105", "771", "  ", "1", "21"},
                {"2020010120200110", "20200105", "771", "  ", "2", "0"},
                {"2020010120200110", "20200105", "121", "41", "1", "22"},
                {"2020010120200110", "20200105", "131", "41", "1", "0"}};
        for (String[] c : cases) {
            fromThru = c[0];
            lines[0] = line("G0463", "", c[1], "0510", "");
            billType = c[2];
            condCodes[0] = c[3];
            opps = c[4];
            Assertions.assertEquals(Integer.parseInt(c[5]), edit(), String.join(",", c));
        }
    }

    @Test
    void diagnosisEdits() {
        fromThru = "2015010120150110";
        dx[0] = "4019";
        dx[3] = "650";
        dx[4] = "185";
        dx[27] = "F0151";
        age = "060";
        sex = "1";
        lines[0] = line("G0463", "", "20150105", "0510", "");
        Assertions.assertEquals(0, edit());
        Assertions.assertEquals("", dxEdits[0].toString().trim());
        Assertions.assertEquals("002003", dxEdits[3].toString().trim());
        Assertions.assertEquals("", dxEdits[4].toString().trim());
        Assertions.assertEquals("001", dxEdits[27].toString().trim());
        Assertions.assertEquals("2014.1.0", claim.toString().substring(259, 267));
    }

    @Test
    void lineEditsAndBypass() {
        sex = "2";
        lines[0] = line("G0102", "LTZZ  RT", "20200105", "0999", "");
        lines[1] = line("A9999", "", "20200110", "0300", "");
        lines[2] = line("G0102", "ZZ", "20191231", "0300", "008022023");
        Assertions.assertEquals(0, edit());
        Assertions.assertEquals("008", procEdits[0].toString().trim());
        Assertions.assertEquals(" ".repeat(12) + "022", modEdits[0].toString().substring(0, 15));
        Assertions.assertEquals("", modEdits[0].toString().substring(15).trim());
        Assertions.assertEquals("041", revEdits[0].toString().trim());
        Assertions.assertEquals("006", procEdits[1].toString().trim());
        Assertions.assertEquals("", procEdits[2].toString().trim() + modEdits[2].toString().trim() + dateEdits[2].toString().trim());
        Assertions.assertEquals("003", claim.toString().substring(1, 4));
    }

    @Test
    void apcFieldsAndClaimBufferAtTheSizesOf003() {
        buffers(49, 401);
        actionFlags[0] = "2";
        lines[0] = line("G0463", "RT", "20200105", "0510", "");
        lines[1] = line("J1100", "", "20200105", "0636", "            01234T 5 9");
        valueCodes[0] = "01000001234";
        valueCodes[1] = null;
        valueCodes[2] = "A1000000500";
        condCodes[0] = "07";
        billType = "831";
        Assertions.assertEquals(0, edit());
        Assertions.assertEquals("G0463050120501" + "2V 1 " + "      " + "000000002" + "0000012550" + "2  RT", apc[0].toString());
        Assertions.assertEquals("J1100012340123" + "4T 5 " + "9     " + "000000002" + "0000012550" + "   ", apc[1].toString().substring(0, 47));
        String buffer = claim.toString();
        Assertions.assertEquals("0000000", buffer.substring(23, 30));
        Assertions.assertEquals("12020.1.0", buffer.substring(258, 267));
        Assertions.assertEquals("1", buffer.substring(270, 271));
        Assertions.assertEquals("01000001234A1000000500", buffer.substring(271, 293));
        Assertions.assertEquals("07", buffer.substring(381, 401).trim());
    }
}
