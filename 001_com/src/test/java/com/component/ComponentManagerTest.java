/*
 * Each test fills the instance's claim fields, adds line items and diagnoses, then calls edit,
 * which wraps them in a GrouperInput and a GrouperOutput and runs processFixedClaim. claim resets
 * the scalar fields before every test. The lists start empty because JUnit Jupiter creates a new
 * test instance for each test method. Results are read from the returned GrouperOutput and from
 * the Procedure and Diagnosis objects, which carry the edits the engine attaches. The last test
 * builds gapc engines itself to reach their initialisation failure codes.
 */
package com.component;

import com.pelvofen.Diagnosis;
import com.pelvofen.Edit;
import com.pelvofen.Procedure;
import com.pelvofen.claim.GrouperInput;
import com.pelvofen.claim.GrouperOutput;
import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainString;
import com.ralmemex.groupers.gapc;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine's rules as 001 reaches them: claims built as com.Controller builds them, edited by
 * processFixedClaim, and codes looked up by getDescription, on the tables of ./gapc.ctl.
 * BatchManagerTest and com.ControllerTest cover the batch and window paths.
 */
class ComponentManagerTest {

    private String from, thru, billType, age, sex, opps;
    private final ArrayList<String> conditionCodes = new ArrayList<>();
    private final ObservableList<Procedure> procedures = FXCollections.observableArrayList();
    private final ObservableList<Diagnosis> pdx = FXCollections.observableArrayList();
    private final ObservableList<Diagnosis> sdx = FXCollections.observableArrayList();
    private final ObservableList<Diagnosis> rvdx = FXCollections.observableArrayList();

    @BeforeEach
    void claim() {
        from = "2020-01-01";
        thru = "2020-01-10";
        billType = "131";
        age = "045";
        sex = "MALE";
        opps = "OPPS";
    }

    // A line item as the window's Add Procedure builds it; rest: action flag, bypass edits 1-4, APC,
    // status indicator, payment indicator, discounting formula, denial/rejection, packaging,
    // payment adjustment and payment method flags
    private static Procedure line(String code, String mod1, String mod2, LocalDate date, String... rest) {
        // Arrays.copyOf pads to thirteen with nulls, so any trailing field left out is null.
        // line(code, m1, m2, d) leaves all thirteen null, while adding "", "008", "022", "023"
        // sets an empty action flag and the first three bypass edits.
        String[] r = Arrays.copyOf(rest, 13);
        // These fixed middle values come back unchanged as units and charge output in the
        // dispositions test.
        return new Procedure(code, null, mod1, mod2, "", "", "", "0510", "000000002", "0000012550", date,
                r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11], r[12]);
    }

    // The claim through the manager as Controller.generateReportAction runs it
    private GrouperOutput edit() {
        GrouperInput input = new GrouperInput("", "", from, thru, "01", billType, "", age, sex, opps, " ", null, "", "",
                conditionCodes, new ArrayList<>(), new ArrayList<>(), procedures, pdx, sdx, rvdx);
        // The output gets copies of the lists, but the elements are shared. Edits the engine
        // attaches are therefore visible through the test's own procedures and diagnoses lists.
        GrouperOutput output = new GrouperOutput(new ArrayList<>(procedures), new ArrayList<>(pdx), new ArrayList<>(sdx), new ArrayList<>(rvdx));
        new ComponentManager(input, output).processFixedClaim();
        return output;
    }

    private static String edits(List<Edit> edits) {
        // Trimming drops blank edit slots, so "002" and "003" in any slots join to "002003", and
        // no edits give "".
        return edits.stream().map(e -> e.getEdit().trim()).collect(Collectors.joining());
    }

    @Test
    void testGetDescription() {
        Assertions.assertEquals(new ComponentManager().getDescription("20200101", "F0151", 2), "Vascular dementia with behavioral disturbance");
    }

    @Test
    void descriptionsOfEachTypeValidOnTheDate() {
        ComponentManager manager = new ComponentManager();
        // diagnoses before 2015-10-01 are ICD-9
        Assertions.assertEquals("Vascular dementia, with delirium", manager.getDescription("20150101", "29041", 2));
        // The same ICD-10 code is rejected on an earlier and on a later claim date, while it is
        // valid in testGetDescription's date.
        Assertions.assertEquals("Invalid Code", manager.getDescription("20150101", "F0151", 2));
        Assertions.assertEquals("Invalid Code", manager.getDescription("20230101", "F0151", 2));
        Assertions.assertEquals("Prostate cancer screening; digital rectal examination", manager.getDescription("20200101", "G0102", 1));
        // A dashed date gives no description, so callers must pass compact digits.
        Assertions.assertEquals("Invalid Code", manager.getDescription("2020-01-01", "G0102", 1));
        // The four-argument form sends "3" where the three-argument form would send the code set
        // derived from the date.
        Assertions.assertEquals("No claim denial edits", manager.getDescription("20200101", "0", 4, "3"));
        Assertions.assertEquals("Claim processed", manager.getDescription("20200101", "0", 13));
        Assertions.assertEquals("Bill type is not appropriate for OPPS", manager.getDescription("20200101", "21", 14));
        Assertions.assertEquals("Line item rejection", manager.getDescription("20200101", "023", 18, "0"));
    }

    @Test
    void claimsTheEngineCannotEditGetTheirReturnCode() {
        procedures.add(line("G0463", "", "", LocalDate.of(2020, 1, 5)));
        // Each row changes only these five fields on the same single line. The return code and
        // claim processed flag are compared as one string, and the joined row serves as the
        // failure message, naming the case that failed.
        String[][] cases = {
                // from, thru, bill type, condition code, OPPS flag, return code, claim processed flag
                {"2020-01-32", "2020-01-10", "131", "", "OPPS", "13", "1"},
                {"2020-01-01", "", "131", "", "OPPS", "14", "1"},
                {"2020-01-10", "2020-01-01", "131", "", "OPPS", "15", "1"},
                {"2010-01-01", "2010-01-10", "131", "", "OPPS", "17", "1"},
                {"2020-01-01", "2020-01-10", "991", "", "OPPS", "18", "1"},
                {"2020-01-01", "2020-01-10", "131", "21", "OPPS", "20", "3"},
                {"2020-01-01", "2020-01-10", "771", "", "OPPS", "21", "4"},
                {"2020-01-01", "2020-01-10", "771", "", "NONOPPS", " 0", "0"},
                {"2020-01-01", "2020-01-10", "121", "41", "OPPS", "22", "4"},
                {"2020-01-01", "2020-01-10", "131", "41", "OPPS", " 0", "0"}};
        for (String[] c : cases) {
            from = c[0];
            thru = c[1];
            billType = c[2];
            conditionCodes.clear();
            // processFixedClaim skips an empty condition code, so rows with "" send none.
            conditionCodes.add(c[3]);
            opps = c[4];
            GrouperOutput out = edit();
            Assertions.assertEquals(c[5] + c[6], out.getReturnCode().getValue() + out.getClaimProcessedFlag().getValue(), String.join(",", c));
        }
        // a line date the batch reader leaves as it came, not a date
        procedures.get(0).setServiceDate("20200132");
        // After the loop the fields still hold the last row, which the engine accepted with " 0".
        // The 16 therefore comes from the line date alone.
        Assertions.assertEquals("16", edit().getReturnCode().getValue());
    }

    @Test
    void diagnosesGetTheirEditsInTheirOwnSlot() {
        from = "2015-01-01";
        thru = "2015-01-10";
        age = "060";
        procedures.add(line("G0463", "", "", LocalDate.of(2015, 1, 5)));
        rvdx.add(new Diagnosis("4019", null));
        pdx.add(new Diagnosis("650", null));      // female only, ages 12-55
        // Twenty-three male-only codes plus one ICD-10 code make twenty-four secondary diagnoses,
        // so index 23 is the ICD-10 one.
        for (int i = 0; i < 23; i++) {
            sdx.add(new Diagnosis("185", null));  // male only
        }
        sdx.add(new Diagnosis("F0151", null));    // ICD-10, not in the ICD-9 version of 2015-01-01
        GrouperOutput out = edit();
        Assertions.assertEquals("2014.1.0", out.getOceVersionUsed());
        // For a male patient aged 60, the reason-for-visit and male-only codes draw no edits. The
        // female-only principal gets two edits, and the ICD-10 code on this earlier date gets one.
        Assertions.assertEquals("", edits(rvdx.get(0).getEdits()));
        Assertions.assertEquals("002003", edits(pdx.get(0).getEdits()));
        Assertions.assertEquals("", edits(sdx.get(0).getEdits()));
        Assertions.assertEquals("001", edits(sdx.get(23).getEdits()));
    }

    @Test
    void lineItemsGetTheirEditsUnlessBypassed() {
        sex = "FEMALE";
        // an invalid second modifier, and a male only procedure
        procedures.add(line("G0463", "LT", "ZZ", LocalDate.of(2020, 1, 5)));
        procedures.add(line("G0102", "", "", LocalDate.of(2020, 1, 5)));
        // the same edits and a date outside the claim, all bypassed
        procedures.add(line("G0102", "ZZ", "", LocalDate.of(2019, 12, 31), "", "008", "022", "023"));
        GrouperOutput out = edit();
        // Modifier edits are joined untrimmed, so the test checks where 022 sits, after twelve
        // blank characters, and not just that it appears.
        Assertions.assertEquals(" ".repeat(12) + "022", procedures.get(0).getModifierEdits().stream().map(Edit::getEdit).collect(Collectors.joining()).stripTrailing());
        // The male-only procedure on a female patient.
        Assertions.assertEquals("008", edits(procedures.get(1).getProcedureEdits()));
        Procedure bypassed = procedures.get(2);
        // The third line repeats the first two lines' problems and adds a date before the claim.
        // Its bypass edits 008, 022 and 023 still leave it with no procedure, modifier or date
        // edits.
        Assertions.assertEquals("", edits(bypassed.getProcedureEdits()) + edits(bypassed.getModifierEdits()) + edits(bypassed.getDateEdits()));
        Assertions.assertEquals("008022", edits(out.getClaimRtpEdits()));
        // The value is 0 because the only out-of-claim date is on the line that bypasses 023, the
        // edit the dispositions test shows as a line item rejection.
        Assertions.assertEquals("0", out.getLineItemRejectionDisposition().getValue());
    }

    @Test
    void anEditOfTheThirdModifierIsInTheLinesReport() {
        // only the third modifier is invalid
        procedures.add(line("G0463", "LT", "RT", LocalDate.of(2020, 1, 5)));
        // line takes only two modifiers, so the third is set afterwards.
        procedures.get(0).setModifier3("ZZ");
        edit();
        // The line's text report must list the third modifier's edit together with its
        // description.
        String report = procedures.get(0).toFormattedString("20200101");
        Assertions.assertTrue(report.contains("Modifier Edits 3:\n022 : Invalid modifier"), report);
    }

    @Test
    void dispositionsAndApcFieldsOfTheLines() {
        billType = "831";
        conditionCodes.add("07");
        // dated after the claim: only a line item rejection
        procedures.add(line("G0463", "RT", "", LocalDate.of(2020, 1, 15), "2"));
        procedures.add(line("J1100", "", "", LocalDate.of(2020, 1, 5), "", "", "", "", "", "01234", " T", "05", "9", "1", "1", "01", "1"));
        GrouperOutput out = edit();
        // Seven one-character dispositions are joined in order: overall 1, four claim-level 0s,
        // then line item rejection 1 and line item denial 0.
        Assertions.assertEquals("1" + "0000" + "10", out.getOverallClaimDisposition().getValue() + out.getClaimRejectionDisposition().getValue()
                + out.getClaimDenialDisposition().getValue() + out.getClaimRTPDisposition().getValue() + out.getClaimSuspensionDisposition().getValue()
                + out.getLineItemRejectionDisposition().getValue() + out.getLineItemDenialDisposition().getValue());
        Assertions.assertEquals("023", edits(out.getClaimLineItemRejectionEdits()));
        // Bill type 831 is expected to set the x83 flag alongside the buffer completed flag.
        Assertions.assertEquals("11", out.getBillTypeX83Flag() + out.getBufferCompleted());
        Assertions.assertEquals("07", out.getPayerConditionCodes().get(0));
        Procedure visit = procedures.get(0);
        Assertions.assertEquals("000000002 0000012550 2 RT", String.join(" ", visit.getUnitsOutput(), visit.getChargeOutput(),
                visit.getLineItemActionFlagOutput(), visit.getHcpcsModifier()));
        Procedure drug = procedures.get(1);
        // The APC and flag inputs of the drug line come back unchanged, with 01234 as both the
        // payment and the HCPCS APC.
        Assertions.assertEquals("J1100 01234 01234  T 05 9 1 1 01 1", String.join(" ", drug.getCodeOutput(), drug.getPaymentAPC(), drug.getHcpcsAPC(),
                drug.getStatusIndicator(), drug.getPaymentIndicator(), drug.getDiscountFormula(), drug.getLineItemDenialRejectionFlag(),
                drug.getPackagingFlag(), drug.getPaymentAdjustmentFlag(), drug.getPaymentMethodFlag()));
    }

    // ComponentManager always reads ./gapc.ctl, so tables missing or corrupt are given to the engine itself
    @Test
    void tablesMissingOrCorruptGiveTheInitReturnCodes(@TempDir Path dir) throws Exception {
        DomainEnvironment env = new DomainEnvironment(new String[0]);
        gapc missing = new gapc(env, new String[]{"database/path", dir.resolve("none.ctl").toString()}, null);
        // A control path that does not exist gives 4 from both processing and description calls.
        // The all-null list of ten, which buildDomainEnvList leaves when ./gapc.ctl is not there,
        // gives 4 as well.
        Assertions.assertEquals(4, missing.GAPC_process(0));
        Assertions.assertEquals(4, missing.GAPC_VarClaimDescA(2, "F0151", "20200101", new DomainString(), "0"));
        Assertions.assertEquals(4, new gapc(env, new String[10], null).GAPC_process(0));
        // A control file whose content the engine cannot load gives 8 instead.
        Path corrupt = Files.writeString(dir.resolve("bad.ctl"), "DX|0|F0151|20151001\n");
        Assertions.assertEquals(8, new gapc(env, new String[]{"database/path", corrupt.toString()}, null).GAPC_process(0));
    }
}
