/*
 * Runs BatchManager over fixed-width claim files and checks output lines by record letter, claim
 * id and column range. Each test writes to a fresh temporary directory. The group helper asserts
 * that the run reports success and returns all output lines, and record picks the first line with
 * a given prefix. The output repeats each claim's input lines and follows them with that claim's
 * result records, so input and output can be compared by position.
 */
package com.component;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The batch run as com.Main starts it for a file, on the samples in 001_com/src/test/resources/batch
 * and the tables of ./gapc.ctl.
 */
class BatchManagerTest {
    /**
     * Relative to the working directory, so the tests must run from the directory that holds
     * 001_com and gapc.ctl.
     */
    private static final Path SAMPLES = Paths.get("001_com/src/test/resources/batch");

    @TempDir
    Path tmp;

    /**
     * Asserting the return value first means later checks only ever read the output of a run that
     * reported success.
     */
    private List<String> group(Path input) throws IOException {
        Path output = tmp.resolve("out.txt");
        Assertions.assertTrue(new BatchManager(input.toFile(), output.toFile()).group());
        return Files.readAllLines(output);
    }

    /**
     * The prefix is the record letter and claim id with the spaces of its field, plus a line
     * number for line records, as in RCLAIMA           001. No match throws NoSuchElementException
     * and fails the test.
     */
    private static String record(List<String> lines, String start) {
        return lines.stream().filter(l -> l.startsWith(start)).findFirst().orElseThrow();
    }

    @Test
    void twoClaimsAreEchoedAndGetTheirEditsAndDispositions() throws IOException {
        List<String> in = Files.readAllLines(SAMPLES.resolve("claims.txt"));
        List<String> out = group(SAMPLES.resolve("claims.txt"));

        // CLAIMA has D, E and F records, CLAIMB only C, D and L records
        Assertions.assertEquals("CDEFLLMNORSRSCDLMNORS", out.stream().map(l -> l.substring(0, 1)).collect(Collectors.joining()));
        // CLAIMA's six input lines come first, then its seven result lines M N O R S R S. CLAIMB's
        // three echoed lines therefore start at index 6 + 7 = 13.
        Assertions.assertEquals(in.subList(0, 6), out.subList(0, 6));
        Assertions.assertEquals(in.subList(6, 9), out.subList(13, 16));

        // CLAIMA: secondary diagnosis C61 for a female patient returns the claim to the provider
        String m = record(out, "MCLAIMA");
        Assertions.assertEquals("02001000", m.substring(18, 26));
        Assertions.assertEquals("003", m.substring(62, 65));
        Assertions.assertEquals("A1000012500A2000000100B1000000300", m.substring(152, 185));
        Assertions.assertEquals("003", record(out, "OCLAIMA").substring(138, 141));
        String n = record(out, "NCLAIMA");
        Assertions.assertEquals("0022020.1.001", n.substring(140, 153));
        Assertions.assertEquals(" 0", n.substring(175, 177));
        String r = record(out, "RCLAIMA           001");
        Assertions.assertEquals("0501205012V 1 ", r.substring(21, 35));
        Assertions.assertEquals("G04630", r.substring(140, 146));

        Assertions.assertEquals("00000000", record(out, "MCLAIMB").substring(18, 26));
        Assertions.assertEquals("", record(out, "OCLAIMB").substring(18).trim());
    }

    @Test
    void lineItemsGetTheirLineEdits() throws IOException {
        List<String> out = group(SAMPLES.resolve("line-edits.txt"));

        // a line rejection (023) and edits that return the claim to the provider
        String m = record(out, "MCLAIMC");
        Assertions.assertEquals("02001010", m.substring(18, 26));
        Assertions.assertEquals("006022041", m.substring(62, 71));
        Assertions.assertEquals("023", record(out, "NCLAIMC").substring(66, 69));
        // line 1 invalid modifier, line 2 date and revenue code, line 4 invalid HCPCS
        Assertions.assertEquals("022", record(out, "SCLAIMC           001").substring(21, 24));
        String s2 = record(out, "SCLAIMC           002");
        Assertions.assertEquals("023", s2.substring(81, 84));
        Assertions.assertEquals("041", s2.substring(93, 96));
        Assertions.assertEquals("006", record(out, "RCLAIMC           004").substring(50, 53));
        // line 3 bypasses its sex conflict edit 008 and gives its own APC
        String r3 = record(out, "RCLAIMC           003");
        Assertions.assertEquals("0123401234", r3.substring(21, 31));
        Assertions.assertEquals("", r3.substring(50, 140).trim());
    }

    @Test
    void aClaimWithoutLineItemsEndingTheFileIsEchoedAndNotProcessed() throws IOException {
        // Keeps only CLAIMA's C, D and E records, so the file ends before any L line item.
        List<String> in = Files.readAllLines(SAMPLES.resolve("claims.txt")).subList(0, 3);
        Path input = tmp.resolve("in.txt");
        Files.write(input, in);
        List<String> out = group(input);

        // The lines are still echoed and the claim still gets M and N records, with values unlike
        // the full CLAIMA: for example 12 instead of " 0" at columns 175 to 177 of N.
        Assertions.assertEquals(in, out.subList(0, 3));
        Assertions.assertEquals("2", record(out, "MCLAIMA").substring(18, 19));
        Assertions.assertEquals("000", record(out, "NCLAIMA").substring(140, 143));
        Assertions.assertEquals("12", record(out, "NCLAIMA").substring(175, 177));
    }

    @Test
    void anEmptyInputFileFailsItsGroupingWithoutStoppingTheRun() throws IOException {
        Path input = tmp.resolve("empty.txt");
        Files.write(input, new byte[0]);
        // An empty file makes group return false instead of throwing; no output is checked.
        Assertions.assertFalse(new BatchManager(input.toFile(), tmp.resolve("out.txt").toFile()).group());
    }
}
