/*
 * Builds claims in the two ways IOCEView takes them, a filled claim object and fixed 300-character
 * records, and checks three jobs against what the engine gives back: the report, the claim read
 * from records, and a batch run's output and log files. The builders rec, c and l place fields by
 * column, so changing one width shifts every later field and breaks the offsets the assertions
 * use. All tests share one manager, set up once.
 */
package com.quaranix.his.ioce;

import com.quaranix.his.common.utility.DateUtil;
import com.quaranix.his.ioce.databean.Diagnosis;
import com.quaranix.his.ioce.databean.OCEClaim;
import com.quaranix.his.ioce.databean.OCEClaimOutput;
import com.quaranix.his.ioce.databean.OCEComponentManager;
import com.quaranix.his.ioce.databean.Patient;
import com.quaranix.his.ioce.databean.Procedure;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of IOCEView without its window, with the engine on ./gapc.ctl: a typed claim into the
 * report, a record file into a claim, a batch file into its output and log.
 */
class IOCEViewTest {
    /**
     * Shared by every test; the static block initialises it before any test uses it.
     */
    private static final OCEComponentManager manager = new OCEComponentManager();

    static {
        manager.initManager();
    }

    /**
     * Type in column 0, claim ID padded to 17 in columns 1-17, the rest from column 18, all
     * space-padded to 300; e.g. rec("D", "A1", x) puts x at column 18. Longer text is not cut.
     */
    static String rec(String type, String claimId, String rest) {
        return String.format("%-300s", type + String.format("%-17s", claimId) + rest);
    }

    // C record: age, sex, from, thru, bill type, NPI, OSCAR, status, OPPS flag, condition codes
    static String c(String claimId, String sex, String opps, String conditionCodes) {
        // Columns: age 18-20, sex 21, from 22-29, thru 30-37, bill type 60-62, NPI 63-75, OSCAR
        // 76-81, status 82-83, OPPS flag 84, and 60 characters of condition codes from 145, which
        // hold 30 two-character codes.
        return rec("C", claimId, "045" + sex + "20200105" + "20200105" + " ".repeat(22) + "131"
                + String.format("%-13s%-6s", "1234567890", "123456") + "01" + opps + " ".repeat(60)
                + String.format("%-60s", conditionCodes));
    }

    /**
     * Columns: line number 18-20, HCPCS 21-25, LT and blanks 26-35, date 36-43, revenue code
     * 44-47, units 48-56, charges 57-66; rest starts at 67, where the action flag sits.
     */
    static String l(String claimId, String line, String hcpcs, String revenue, String rest) {
        return rec("L", claimId, line + String.format("%-5s", hcpcs) + "LT        " + "20200105" + revenue
                + "000000001" + "0000125.50" + rest);
    }

    // A claim as the window fills it: dates as DateUtil, diagnoses by slot, one line per code
    private static OCEClaim typedClaim(int sex, String... hcpcs) {
        OCEClaim claim = new OCEClaim();
        Patient patient = new Patient();
        patient.setPatientName("");
        patient.setServiceDateFrom(new DateUtil("01/05/2020", "MM/dd/yyyy"));
        patient.setServiceDateTo(new DateUtil("01/05/2020", "MM/dd/yyyy"));
        patient.setAge(45);
        patient.setSex(sex);
        patient.setTypeOfBill("131");
        patient.setStatus("01");
        patient.setOPPS(true);
        patient.setConditionCodes(new ArrayList<String>());
        patient.setOccurrenceCodes(new ArrayList<String>());
        // Already in the 11-character form, code 01 and amount 000012345, which the report shows
        // as 01/$123.45.
        patient.setValueCodes(new ArrayList<String>(List.of("01000012345")));
        claim.setPatient(patient);
        claim.setClaimOutput(new OCEClaimOutput());
        // R079 in slot 0, blank slots 1-2, I10 as principal in slot 3 and C61 as secondary in slot
        // 4.
        for (String code : new String[] {"R079", "", "", "I10", "C61"}) {
            claim.getDiagnosisList().add(new Diagnosis(code));
        }
        for (String code : hcpcs) {
            Procedure line = new Procedure();
            line.setCode(code);
            line.setModifiers(new ArrayList<String>(List.of("", "", "", "", "")));
            line.setRevenueCode("0510");
            line.setStrUnitsOfService("000000001");
            line.setStrCharges("0000125.50");
            line.setServiceDate(new DateUtil("01/05/2020", "MM/dd/yyyy"));
            line.setActionFlag("");
            line.setCBEdits(new ArrayList<String>(List.of("", "", "", "")));
            line.setCBAPC("");
            line.setCBServiceIndicator("");
            line.setCBPaymentIndicator("");
            line.setCBDiscountingFormula("");
            line.setCBLineItemDenRejFlag("");
            line.setCBPackagingFlag("");
            line.setCBPAF("");
            line.setCBPMF("");
            claim.getProcedureList().add(line);
        }
        return claim;
    }

    @Test
    void typedClaimGivesTheReport() {
        String report = IOCEView.report(manager, typedClaim(2, "G0463", "ZZZZZ"), false);
        Assertions.assertTrue(report.contains("Dates of Service: From: 01/05/2020"), report);
        Assertions.assertTrue(report.contains("R079: Chest pain, unspecified"), report);
        Assertions.assertTrue(report.contains("I10: Essential (primary) hypertension"), report);
        // the female patient's secondary diagnosis C61 gets its edit under that diagnosis
        Assertions.assertTrue(report.contains("C61: Malignant neoplasm of prostate\n\t\tEdit 003: Diagnosis and sex conflict"), report);
        Assertions.assertTrue(report.contains("G0463\tHospital outpatient clinic visit"), report);
        // ZZZZZ is no known code, so this claim draws edit 006 besides the sex edit on C61, and
        // the report must end with disposition 2.
        Assertions.assertTrue(report.contains("ZZZZZ\tInvalid Code"), report);
        Assertions.assertTrue(report.contains("Edit 006: Invalid procedure code (Claim returned to provider)"), report);
        Assertions.assertTrue(report.contains("Value codes (Output): 01/$123.45"), report);
        Assertions.assertTrue(report.contains("OCE Version Used: 2020.1.0"), report);
        Assertions.assertTrue(report.contains("Overall Claim Disposition: Claim rejected, denied, suspended or returned to provider(2)"), report);

        // Sex 1 with only G0463 draws no edit, so disposition 0; with true as the last argument
        // the empty patient name shows as the word blank.
        String report508 = IOCEView.report(manager, typedClaim(1, "G0463"), true);
        Assertions.assertTrue(report508.contains("Patient Name: blank"), report508);
        Assertions.assertTrue(report508.contains("Overall Claim Disposition: No edits present on claim(0)"), report508);
    }

    @Test
    void recordFileLoadsIntoAClaim() {
        String line = l("A1", "001", "G0463", "0510", "A006         0501203S 01");
        // One claim's records in file order; the D record's R079 plus 20 spaces fills three
        // 8-character slots, so I10 lands in slot 3.
        OCEClaim claim = IOCEView.readClaim(List.of(
                c("A1", "2", "2", "41"),
                rec("D", "A1", "R079" + " ".repeat(20) + "I10     "),
                rec("E", "A1", "01000012345"),
                rec("F", "A1", "80000000002"),
                line));
        Patient patient = claim.getPatient();
        // The claim ID keeps its 17-character padding.
        Assertions.assertEquals(String.format("%-17s", "A1"), claim.getClaimIdNumber());
        Assertions.assertEquals("045", patient.getStrAge());
        Assertions.assertEquals("2", patient.getStrSex());
        Assertions.assertEquals("2020010520200105", patient.getServiceDatesFromThrough());
        Assertions.assertEquals("131", patient.getTypeOfBill());
        Assertions.assertEquals(String.format("%-13s", "1234567890"), patient.getNPINumber());
        Assertions.assertEquals("123456", patient.getOSCARNumber());
        Assertions.assertEquals("01", patient.getStatus());
        // OPPS flag 2 in column 84 reads as not OPPS.
        Assertions.assertFalse(patient.isOPPS());
        Assertions.assertEquals("41", patient.getConditionCodes().get(0));
        // The 60-character field gives 30 two-character slots; the blank ones after 41 still
        // count.
        Assertions.assertEquals(30, patient.getConditionCodes().size());
        // 24 value codes of the E record, then 12 of the F record
        Assertions.assertEquals(36, patient.getValueCodes().size());
        Assertions.assertEquals("01000012345", patient.getValueCodes().get(0));
        Assertions.assertEquals("80000000002", patient.getValueCodes().get(24));
        // the diagnosis slots up to the principal: three reasons for visit, the first blank-filled
        Assertions.assertEquals(4, claim.getDiagnosisListSize());
        Assertions.assertEquals("I10     ", claim.getDiagnosisArray()[3]);
        Assertions.assertEquals("        ", claim.getDiagnosisArray()[4]);
        // the engine's 73-character line item is the L record without its action flag
        Assertions.assertEquals(line.substring(21, 67) + line.substring(68, 95), claim.getProcedureArray()[0]);
        Assertions.assertEquals("A", claim.getActionFlagArray()[0]);
    }

    @Test
    void batchFileGivesOutputAndLog(@TempDir Path dir) throws Exception {
        File input = dir.resolve("claims.txt").toFile();
        File output = dir.resolve("claims.out").toFile();
        File log = dir.resolve("claims.log").toFile();
        Files.write(input.toPath(), List.of(
                c("A1", "1", "1", "01020304050607080910"),
                rec("D", "A1", " ".repeat(24) + "I10     "),
                l("A1", "001", "G0463", "0510", ""),
                l("A1", "002", "ZZZZZ", "0450", ""),
                "X not a record",
                c("B2", "1", "1", ""),
                l("B2", "001", "G0463", "0510", ""),
                c("C3", "1", "1", "21"),
                rec("D", "C3", " ".repeat(24) + "I10     "),
                l("C3", "001", "G0463", "0510", "")));
        IOCEView.runBatch(manager, input, output, log);

        List<String> out = Files.readAllLines(output.toPath());
        StringBuilder types = new StringBuilder();
        // Only the engine's own types M, N, O, R and S are checked for 300 characters; the first
        // letters together record the output order.
        for (String record : out) {
            types.append(record.charAt(0));
            if ("MNORS".indexOf(record.charAt(0)) >= 0) {
                Assertions.assertEquals(300, record.length(), record);
            }
        }
        // A1 echoes C, D and both L records, then M, N, O and an R and S pair per line; B2 leaves
        // nothing, the X line is dropped, and C3 still gets its echo and output.
        Assertions.assertEquals("CDLLMNORSRS" + "CDLMNORS", types.toString());
        // Index 4 is A1's M record, right after its four echoed records; columns 62-64 hold 006,
        // the edit the report test shows for ZZZZZ.
        String m = out.get(4);
        Assertions.assertEquals(String.format("M%-17s", "A1") + "02001000", m.substring(0, 26));
        Assertions.assertEquals("006", m.substring(62, 65));
        // the ten payer condition codes, the last one whole
        Assertions.assertTrue(out.get(5).contains("1234567890   1234560022020.1.0011001020304050607080910"), out.get(5));
        // Index 14 is C3's M record: A1 fills 0-10 and C3's echoed C, D and L fill 11-13.
        Assertions.assertEquals("3", out.get(14).substring(18, 19));

        String text = new String(Files.readAllBytes(log.toPath()));
        Assertions.assertTrue(text.contains("Input file: " + input.getPath()), text);
        Assertions.assertTrue(text.contains("Claim ID \"B2               \": was not processed--missing D record."), text);
        Assertions.assertTrue(text.contains("Claim ID \"C3               \": Claim could not be processed (edit 10 - condition code 21 is present)."), text);
        // The X line, counted from 1.
        Assertions.assertTrue(text.contains("The following input lines were ignored: 5"), text);
        // A1 was processed, so the log never names it; its padded ID would show as A1 followed by
        // spaces.
        Assertions.assertFalse(text.contains("A1 "), text);
    }
}
