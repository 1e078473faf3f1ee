/*
 * Edits outpatient claims and looks up code descriptions from tables held in memory. The
 * constructor checks the runtime version, registers the component with the environment and loads
 * every "database/path" file named in its list into one map of pipe-separated rows, keeping any
 * load failure as initCode. Each public entry point returns that code unchanged when it is not 0.
 * GAPC_VarClaimDescA reads one row through find. GAPC_FixedOCEAPC checks the claim header, runs
 * the diagnosis and line edits through write, and then fills the caller's fixed-width claim and
 * APC buffers.
 */
package com.ralmemex.groupers;

import com.ralmemex.domain.DomainComponent;
import com.ralmemex.domain.DomainEnvironment;
import com.ralmemex.domain.DomainException;
import com.ralmemex.domain.DomainFixedString;
import com.ralmemex.domain.DomainString;
import com.ralmemex.domain.DomainVersionLock;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The outpatient code editor engine. It registers itself as a component of the runtime, loads
 * its tables from the plain-text files named "database/path" in its resource list (gapc.ctl),
 * gives code descriptions and edits claims into the fixed-width buffers of its callers.
 * Return codes are the ordinals of com.quaranix.common.StackedApiReturnCodesID.
 */
public class gapc extends DomainComponent {
    // Runtime version the engine is written for, and the signature of its global variables
    private static final String RUNTIME_VERSION = "1.00.042.0";
    private static final String SIGNATURE = "CCP,AttributePrefix,LastError";

    /**
     * Only the codes this engine returns are declared; values missing from the numbering are codes
     * this class does not produce.
     */
    private static final int RC_OK = 0;
    private static final int RC_BadRotOpen = 4;
    private static final int RC_BadRotRead = 7;
    private static final int RC_RotCorrupt = 8;
    private static final int RC_NoLineItems = 12;
    private static final int RC_BadFromDate = 13;
    private static final int RC_BadThruDate = 14;
    private static final int RC_BadDateSeq = 15;
    private static final int RC_BadLineDate = 16;
    private static final int RC_DateVersion = 17;
    private static final int RC_BadBillType = 18;
    private static final int RC_HasCc21 = 20;
    private static final int RC_BillTypeNotOpps = 21;
    private static final int RC_Cc41NaTOB = 22;
    private static final int RC_InvDescOption = 24;
    private static final int RC_CodeDescNotFound = 25;

    // Description types of GAPC_VarClaimDescA
    private static final int DESC_PROCEDURE = 1;
    private static final int DESC_DIAGNOSIS = 2;
    private static final int DESC_EDIT = 3;
    private static final int DESC_DISPOSITION = 4;
    private static final int DESC_PROCESSED_FLAG = 13;
    private static final int DESC_RETURN_CODE = 14;
    private static final int DESC_EDIT_DISPOSITION = 18;

    // Edits this engine writes
    private static final int EDIT_INVALID_DX = 1;
    private static final int EDIT_DX_AGE = 2;
    private static final int EDIT_DX_SEX = 3;
    private static final int EDIT_INVALID_PROC = 6;
    private static final int EDIT_PROC_SEX = 8;
    private static final int EDIT_INVALID_MOD = 22;
    private static final int EDIT_DATE_RANGE = 23;
    private static final int EDIT_INVALID_REV = 41;

    // Tables and their number of fields, the table name included
    private static final String[] TABLES = {"VERSION", "DX", "PROC", "MOD", "REV", "EDIT", "EDSP", "DISP", "CPF", "RC", "BILL"};
    /**
     * FIELDS[i] is the exact field count of TABLES[i]. For example, a DX row holds the name, code
     * set, code, from and thru dates, sex, minimum age, maximum age and description, which are
     * row[0] to row[8] as read below.
     */
    private static final int[] FIELDS = {5, 9, 9, 5, 5, 6, 3, 4, 3, 4, 4};

    // Claim buffer: the six edit lists of disposition columns 2-7 (start, number of edits)
    private static final int[][] CLAIM_EDIT_LISTS = {{30, 4}, {42, 8}, {66, 30}, {156, 16}, {204, 12}, {240, 6}};

    /**
     * Each line is padded to this width before it is cut: HCPCS 0-5, five modifiers 5-15, service
     * date 15-23, revenue code 23-27, fields copied to the APC buffer 27-46, four bypass edits
     * 46-58 and APC override fields 58-73.
     */
    private static final int LINE_LENGTH = 73;
    /**
     * Lines and diagnoses past these counts are ignored rather than rejected.
     */
    private static final int MAX_LINES = 450;
    private static final int MAX_DX = 28;
    /**
     * STRICT resolution with the year field uuuu rejects impossible days such as 20230230 instead
     * of moving them to the end of the month.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    /**
     * Rows per table name in file order. The map is filled only by load and then read by find, so
     * the first matching row in file order wins.
     */
    private final Map<String, List<String[]>> tables = new HashMap<>();
    /**
     * Result of load. When it is not 0, every public entry point returns it without doing any
     * work.
     */
    private final int initCode;


    /**
     * A load failure does not throw here; it is kept in initCode for callers to receive.
     */
    public gapc(DomainEnvironment env, String[] list, String resourceFile) throws DomainException {
        DomainVersionLock.check(RUNTIME_VERSION);
        env.registerComponent(this, list, true, resourceFile);
        this.initCode = load(list);
    }


    @Override
    public String getSignature() {
        return SIGNATURE;
    }


    // The engine has no gateway or attribute frames and gives codes no attributes
    @Override
    public byte[] getGatewayFrameIndex() {
        return null;
    }


    @Override
    public byte[] getAttributeFrameIndex() {
        return null;
    }


    @Override
    public Object newAttributeInstance(int key) {
        return null;
    }


    /**
     * Returns the engine's state: 0 when its tables are loaded, else the init return code.
     */
    public int GAPC_process(int option) throws DomainException {
        return this.initCode;
    }


    /**
     * Puts into out the description of a code valid on date yyyyMMdd. The qualifier is the
     * diagnosis code set ("9" or "0") for type 2 and the disposition column ("1".."7") for type 4.
     * @return 0, 24 for a type not served, 25 when not found, or the init return code.
     */
    public int GAPC_VarClaimDescA(int type, String code, String date, DomainString out, String qualifier) throws DomainException {
        if (this.initCode != RC_OK) {
            return this.initCode;
        }
        // Codes, edits and their dispositions are looked up valid on the date
        String day = validDate(date);
        // validDate gives null for a malformed date, so the dated types skip their lookup and end
        // with 25.
        String text = null;
        String[] row;
        switch (type) {
            case DESC_PROCEDURE:
                row = (day == null) ? null : find("PROC", day, code);
                text = (row == null) ? null : row[8];
                break;
            case DESC_DIAGNOSIS:
                // DX rows are keyed by code set first, then code, matching row[1] and row[2].
                row = (day == null) ? null : find("DX", day, qualifier, code);
                text = (row == null) ? null : row[8];
                break;
            case DESC_EDIT:
                row = (day == null) ? null : find("EDIT", day, code);
                text = (row == null) ? null : row[5];
                break;
            case DESC_DISPOSITION:
                // 003 passes the code set as qualifier for the overall disposition
                String column = (qualifier != null && qualifier.trim().matches("[1-7]")) ? qualifier : "1";
                // A qualifier outside 1-7 falls back to column 1. DISP rows carry no dates, so no
                // date is checked.
                row = find("DISP", null, column, code);
                text = (row == null) ? null : row[3];
                break;
            case DESC_PROCESSED_FLAG:
                row = find("CPF", null, code);
                text = (row == null) ? null : row[2];
                break;
            case DESC_RETURN_CODE:
                row = find("RC", null, code);
                text = (row == null) ? null : row[3];
                break;
            case DESC_EDIT_DISPOSITION:
                // There are two lookups. The EDIT row valid on the date holds the disposition in
                // row[4], and that value keys the EDSP row whose row[2] is the text.
                row = (day == null) ? null : find("EDIT", day, code);
                row = (row == null) ? null : find("EDSP", null, row[4]);
                text = (row == null) ? null : row[2];
                break;
            default:
                return RC_InvDescOption;
        }
        if (text == null) {
            return RC_CodeDescNotFound;
        }
        out.setValue(text);
        return RC_OK;
    }


    /**
     * Edits one claim. Diagnosis edits go per diagnosis slot, line edits per line, the APC fields
     * per line into apcBuffer and the claim results into claimBuffer; nothing is written past the
     * length of a buffer.
     * @return 0 when the claim was edited, else the return code (12-22) or the init return code.
     */
    public int GAPC_FixedOCEAPC(String[] dx, String[] lines, String[] actionFlags, String age, String sex,
                                String fromThru, String[] condCodes, String billType, String npi, String oscar,
                                String status, String nonOpps, String[] occCodes, String[] valueCodes,
                                DomainFixedString[] dxEdits, DomainFixedString[] procEdits, DomainFixedString[] modEdits,
                                DomainFixedString[] dateEdits, DomainFixedString[] revEdits,
                                DomainFixedString[] apcBuffer, DomainFixedString claimBuffer) throws DomainException {
        if (this.initCode != RC_OK) {
            return this.initCode;
        }
        // The first 8 characters of fromThru are the from date and the next 8 the thru date. A
        // shorter value gives empty strings, which validDate rejects with 13 or 14.
        String from = field(fromThru, 0, 8);
        String thru = field(fromThru, 8, 16);
        String bill = (billType == null) ? "" : billType.trim();
        sex = (sex == null) ? "" : sex.trim();

        // Blank entries are not counted, but they keep their index, so every output below is
        // addressed by i, the position in lines.
        int lineCount = 0;
        for (int i = 0; lines != null && i < lines.length && i < MAX_LINES; i++) {
            if (present(lines[i])) {
                lineCount++;
            }
        }
        // The claim buffer starts blank at its own length, and positions 1-3 get the line count (7
        // lines give "007") even when the claim is then rejected.
        char[] claim = blanks(claimBuffer.length());
        put(claim, 1, 3, String.format("%03d", lineCount));

        String[] version = null;
        String[] billRow = null;
        int rc = RC_OK;
        // The first failing check sets rc. Dates compare as strings, which orders correctly
        // because both are valid 8-digit yyyyMMdd values.
        if (lineCount == 0) {
            rc = RC_NoLineItems;
        } else if (validDate(from) == null) {
            rc = RC_BadFromDate;
        } else if (validDate(thru) == null) {
            rc = RC_BadThruDate;
        } else if (thru.compareTo(from) < 0) {
            rc = RC_BadDateSeq;
        } else {
            // Any bad service date sets 16, and the rc == RC_OK guards below then skip the other
            // header checks.
            for (int i = 0; i < lines.length && i < MAX_LINES; i++) {
                if (present(lines[i]) && validDate(field(lines[i], 15, 23)) == null) {
                    rc = RC_BadLineDate;
                }
            }
            // The VERSION row is the one whose range holds the from date. Its row[4] is the
            // diagnosis code set and its row[3] goes into the claim.
            if (rc == RC_OK && (version = find("VERSION", from)) == null) {
                rc = RC_DateVersion;
            } else if (rc == RC_OK && (bill.length() != 3 || (billRow = find("BILL", null, bill.substring(0, 2))) == null)) {
                rc = RC_BadBillType;
            } else if (rc == RC_OK && hasCode(condCodes, "21")) {
                rc = RC_HasCc21;
            } else if (rc == RC_OK && "1".equals(nonOpps == null ? null : nonOpps.trim()) && !"Y".equalsIgnoreCase(billRow[2])) {
                rc = RC_BillTypeNotOpps;
            } else if (rc == RC_OK && hasCode(condCodes, "41") && (bill.startsWith("12") || bill.startsWith("14"))) {
                rc = RC_Cc41NaTOB;
            }
        }
        // On rejection only position 0 (RC row[2], blank when no row exists) and the line count
        // are written, and the edit and APC buffers are left as they were.
        if (rc != RC_OK) {
            String[] rcRow = find("RC", null, String.valueOf(rc));
            put(claim, 0, 1, (rcRow == null) ? "" : rcRow[2]);
            claimBuffer.setValue(new String(claim));
            return rc;
        }

        // Edits found, by disposition column 2-7
        List<TreeSet<Integer>> byColumn = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            byColumn.add(new TreeSet<>());
        }

        // Diagnoses: 0-2 reason for visit, 3 principal, 4-27 secondary
        String codeSet = version[4];
        // An unreadable age gives -1, which turns off the age edit.
        int years = age(age);
        for (int i = 0; dx != null && i < dx.length && i < MAX_DX; i++) {
            String code = (dx[i] == null) ? "" : dx[i].trim();
            if (code.isEmpty()) {
                continue;
            }
            List<Integer> edits = new ArrayList<>();
            String[] row = find("DX", from, codeSet, code);
            if (row == null) {
                edits.add(EDIT_INVALID_DX);
            } else {
                // A table bound of -1, such as a blank, is ignored. Age 15 with bounds 18 and
                // blank gives edit 2.
                if (years >= 0 && ((age(row[6]) >= 0 && years < age(row[6])) || (age(row[7]) >= 0 && years > age(row[7])))) {
                    edits.add(EDIT_DX_AGE);
                }
                if (conflict(row[5], sex)) {
                    edits.add(EDIT_DX_SEX);
                }
            }
            // Diagnosis slot i gets up to 8 edits. A blank slot is skipped and its buffer keeps
            // what the caller put there.
            write(dxEdits, i, edits, 0, 8, from, byColumn);
        }

        // Line items
        for (int i = 0; i < lines.length && i < MAX_LINES; i++) {
            if (!present(lines[i])) {
                continue;
            }
            // Padding keeps every substring below within range for short lines. A longer line is
            // not cut, but only its first 73 characters are read.
            String line = String.format("%-" + LINE_LENGTH + "s", lines[i]);
            String hcpcs = line.substring(0, 5).trim();
            String date = line.substring(15, 23);
            List<Integer> bypass = new ArrayList<>();
            // Each bypass field holding digits other than all zeros names an edit to drop. For
            // example, "006" gives 6, which suppresses the invalid-procedure edit on this line.
            for (int k = 46; k < 58; k += 3) {
                if (given(line.substring(k, k + 3)) && line.substring(k, k + 3).trim().matches("\\d+")) {
                    bypass.add(Integer.valueOf(line.substring(k, k + 3).trim()));
                }
            }

            List<Integer> edits = new ArrayList<>();
            String[] proc = null;
            // A blank HCPCS raises no procedure edit and leaves proc null, so the APC fields taken
            // from it fall back to blanks.
            if (!hcpcs.isEmpty()) {
                proc = find("PROC", date, hcpcs);
                if (proc == null) {
                    edits.add(EDIT_INVALID_PROC);
                } else if (conflict(proc[7], sex)) {
                    edits.add(EDIT_PROC_SEX);
                }
            }
            // Bypassed edits are removed before write, so they are neither written nor counted in
            // byColumn.
            edits.removeAll(bypass);
            write(procEdits, i, edits, 0, 30, from, byColumn);

            // Each modifier has 4 edit positions, so modifier m writes from edit position 4m,
            // which is character 12m of modEdits[i].
            for (int m = 0; m < 5; m++) {
                String modifier = line.substring(5 + 2 * m, 7 + 2 * m).trim();
                edits = new ArrayList<>();
                if (!modifier.isEmpty() && find("MOD", date, modifier) == null) {
                    edits.add(EDIT_INVALID_MOD);
                }
                edits.removeAll(bypass);
                write(modEdits, i, edits, 4 * m, 4, from, byColumn);
            }

            edits = new ArrayList<>();
            if (date.compareTo(from) < 0 || date.compareTo(thru) > 0) {
                edits.add(EDIT_DATE_RANGE);
            }
            edits.removeAll(bypass);
            write(dateEdits, i, edits, 0, 4, from, byColumn);

            edits = new ArrayList<>();
            // Unlike HCPCS, a blank revenue code is still looked up, so it raises 41 unless a REV
            // row has an empty code.
            if (find("REV", date, line.substring(23, 27).trim()) == null) {
                edits.add(EDIT_INVALID_REV);
            }
            edits.removeAll(bypass);
            write(revEdits, i, edits, 0, 5, from, byColumn);

            // Each override field from position 58 replaces the table value when it is given.
            // Positions 5 and 10 both come from the same override, or else from PROC row[6].
            if (apcBuffer != null && i < apcBuffer.length && apcBuffer[i] != null) {
                String apc = (proc == null) ? "" : proc[6];
                char[] out = blanks(apcBuffer[i].length());
                put(out, 0, 5, line.substring(0, 5));
                put(out, 5, 5, bypassOr(line.substring(58, 63), apc));
                put(out, 10, 5, bypassOr(line.substring(58, 63), apc));
                put(out, 15, 2, bypassOr(line.substring(63, 65), (proc == null) ? "" : proc[4]));
                put(out, 17, 2, bypassOr(line.substring(65, 67), (proc == null) ? "" : proc[5]));
                put(out, 19, 1, bypassOr(line.substring(67, 68), ""));
                put(out, 20, 1, bypassOr(line.substring(68, 69), ""));
                put(out, 21, 1, bypassOr(line.substring(69, 70), ""));
                put(out, 22, 2, bypassOr(line.substring(70, 72), ""));
                put(out, 24, 1, bypassOr(line.substring(72, 73), ""));
                put(out, 25, 9, line.substring(27, 36));
                put(out, 34, 10, line.substring(36, 46));
                // Positions 45-46 stay blank, and 47-48 repeat the first modifier.
                put(out, 44, 1, (actionFlags == null || i >= actionFlags.length || actionFlags[i] == null) ? "" : actionFlags[i]);
                put(out, 47, 2, line.substring(5, 7));
                apcBuffer[i].setValue(new String(out));
            }
        }

        // Claim results
        boolean claimLevel = false;
        // Columns 2-5 count as claim-level and 6-7 as line-level. Positions 24-29 hold a 0/1 flag
        // per column, and each column's edits go in ascending order into its CLAIM_EDIT_LISTS
        // slot, with any beyond its capacity dropped.
        boolean lineLevel = false;
        for (int column = 2; column <= 7; column++) {
            boolean any = !byColumn.get(column).isEmpty();
            claimLevel |= any && column <= 5;
            lineLevel |= any && column >= 6;
            put(claim, 22 + column, 1, any ? "1" : "0");
            int[] list = CLAIM_EDIT_LISTS[column - 2];
            int n = 0;
            for (Integer edit : byColumn.get(column)) {
                if (n < list[1]) {
                    put(claim, list[0] + 3 * n++, 3, String.format("%03d", edit));
                }
            }
        }
        put(claim, 0, 1, "0");
        // The overall disposition is 2 when any claim-level column fired, 1 when only line-level
        // columns fired, and 0 otherwise.
        put(claim, 23, 1, claimLevel ? "2" : (lineLevel ? "1" : "0"));
        put(claim, 258, 1, "1");
        put(claim, 259, 8, version[3]);
        put(claim, 270, 1, bill.startsWith("83") ? "1" : "0");
        int n = 0;
        // Up to 10 non-blank value codes fill 11-character slots from 271. Up to 10 condition
        // codes, trimmed, fill 2-character slots from 381.
        for (int i = 0; valueCodes != null && i < valueCodes.length && n < 10; i++) {
            if (present(valueCodes[i])) {
                put(claim, 271 + 11 * n++, 11, valueCodes[i]);
            }
        }
        n = 0;
        for (int i = 0; condCodes != null && i < condCodes.length && n < 10; i++) {
            if (present(condCodes[i])) {
                put(claim, 381 + 2 * n++, 2, condCodes[i].trim());
            }
        }
        claimBuffer.setValue(new String(claim));
        return RC_OK;
    }


    /**
     * Loads the rows of the files named "database/path" in the list.
     * @return 0, or the init return code: 4 no file or not opened, 7 read error, 8 bad row.
     */
    private int load(String[] list) {
        // list is read as name and value pairs, and all named files load into the same tables. The
        // first open failure, read error or bad row stops loading, and initCode then blocks use of
        // what was read.
        int files = 0;
        for (int i = 0; list != null && i + 1 < list.length; i += 2) {
            if (!"database/path".equalsIgnoreCase(list[i]) || list[i + 1] == null) {
                continue;
            }
            files++;
            Path path = Paths.get(list[i + 1]);
            BufferedReader reader;
            try {
                reader = Files.newBufferedReader(path, StandardCharsets.UTF_8);
            } catch (IOException | RuntimeException ex) {
                return RC_BadRotOpen;
            }
            try (BufferedReader in = reader) {
                String text;
                while ((text = in.readLine()) != null) {
                    if (text.trim().isEmpty() || text.startsWith("#")) {
                        continue;
                    }
                    // The table name is the text before the first '|'. A line without '|' gives an
                    // empty name, which is not in TABLES, so the row counts as bad (8).
                    String name = text.substring(0, Math.max(text.indexOf('|'), 0));
                    int table = Arrays.asList(TABLES).indexOf(name);
                    if (table < 0) {
                        return RC_RotCorrupt;
                    }
                    // The split limit leaves any further '|' inside the last field. "EDSP|3|text"
                    // gives 3 fields, while "EDSP|3" gives 2 and is rejected.
                    String[] row = text.split("\\|", FIELDS[table]);
                    if (row.length != FIELDS[table]) {
                        return RC_RotCorrupt;
                    }
                    for (int f = 0; f < row.length; f++) {
                        row[f] = row[f].trim();
                    }
                    this.tables.computeIfAbsent(name, k -> new ArrayList<>()).add(row);
                }
            } catch (IOException ex) {
                return RC_BadRotRead;
            }
        }
        // A list with no "database/path" entry gives 4.
        return (files == 0) ? RC_BadRotOpen : RC_OK;
    }


    /**
     * Finds the first row of a table whose leading fields match the keys and, when date is not
     * null, whose from-thru fields after the keys hold that date.
     */
    private String[] find(String table, String date, String... keys) {
        // Keys are compared from row[1]. With n keys, the date must fall from row[n+1] to row[n+2]
        // inclusive, and an empty thru means no end. A table with no rows yields null.
        for (String[] row : this.tables.getOrDefault(table, new ArrayList<>())) {
            boolean match = true;
            for (int k = 0; match && k < keys.length; k++) {
                match = same(row[k + 1], keys[k]);
            }
            if (match && date != null) {
                String thru = row[keys.length + 2];
                match = date.compareTo(row[keys.length + 1]) >= 0 && (thru.isEmpty() || date.compareTo(thru) <= 0);
            }
            if (match) {
                return row;
            }
        }
        return null;
    }


    // Codes match as written or, both numeric, by value ("001" and "1" are the same edit)
    private static boolean same(String value, String key) {
        if (key == null) {
            return false;
        }
        key = key.trim();
        if (value.matches("\\d+") && key.matches("\\d+")) {
            // The lookahead keeps the last digit, so "000" and "0" still match.
            return value.replaceFirst("^0+(?=.)", "").equals(key.replaceFirst("^0+(?=.)", ""));
        }
        return value.equals(key);
    }


    // Writes the edits (3 characters each, at most max) into slot i of a buffer array, from edit
    // position start, and counts them in their disposition columns
    private void write(DomainFixedString[] buffers, int i, List<Integer> edits, int start, int max, String date,
                       List<TreeSet<Integer>> byColumn) {
        // Counting happens before the buffer checks, so edits reach the claim summary even when
        // the slot has no buffer. Edits with no EDIT row on the from date, or a disposition
        // outside 2-7, are written but not counted.
        for (Integer edit : edits) {
            String[] row = find("EDIT", date, String.valueOf(edit));
            if (row != null && row[4].matches("[2-7]")) {
                byColumn.get(Integer.parseInt(row[4])).add(edit);
            }
        }
        if (buffers == null || i >= buffers.length || buffers[i] == null || edits.isEmpty()) {
            return;
        }
        // Existing buffer text is kept and only edit positions are overwritten, so the second edit
        // from start 0 goes to characters 3-5. put drops anything past the buffer's end.
        char[] out = buffers[i].toString().toCharArray();
        for (int e = 0; e < edits.size() && e < max; e++) {
            put(out, 3 * (start + e), 3, String.format("%03d", edits.get(e)));
        }
        buffers[i].setValue(new String(out));
    }


    // Copies text (padded with blanks or cut to width) into out at start, within out's length
    private static void put(char[] out, int start, int width, String text) {
        for (int c = 0; c < width && start + c < out.length; c++) {
            out[start + c] = (text != null && c < text.length()) ? text.charAt(c) : ' ';
        }
    }


    private static char[] blanks(int length) {
        char[] out = new char[length];
        Arrays.fill(out, ' ');
        return out;
    }


    // A bypass field is given when it holds more than blanks and zeros
    private static boolean given(String value) {
        return !value.replace('0', ' ').trim().isEmpty();
    }


    private static String bypassOr(String bypass, String value) {
        return given(bypass) ? bypass : value;
    }


    private static boolean present(String value) {
        return value != null && !value.trim().isEmpty();
    }


    private static boolean hasCode(String[] codes, String code) {
        return codes != null && Arrays.stream(codes).anyMatch(c -> c != null && c.trim().equals(code));
    }


    // A table sex of "1" or "2" conflicts with the other known sex of the patient
    private static boolean conflict(String tableSex, String sex) {
        // For example, table "1" with patient "2" conflicts, while a patient sex of "U" or blank
        // never conflicts.
        return !tableSex.isEmpty() && (sex.equals("1") || sex.equals("2")) && !tableSex.equals(sex);
    }


    // Age in years, or -1 when not a number
    private static int age(String age) {
        String years = (age == null) ? "" : age.trim();
        // Only 1 to 3 digits are accepted, so "1000" or "abc" gives -1.
        return years.matches("\\d{1,3}") ? Integer.parseInt(years) : -1;
    }


    private static String field(String text, int start, int end) {
        // A text too short for the whole field gives an empty string instead of a partial one.
        return (text == null || text.length() < end) ? "" : text.substring(start, end);
    }


    // Returns the date when it is a valid yyyyMMdd date, else null
    private static String validDate(String date) {
        // A null date makes parse throw NullPointerException, which is caught here, so null comes
        // back as invalid.
        try {
            LocalDate.parse(date, DATE);
            return date;
        } catch (DateTimeParseException | NullPointerException ex) {
            return null;
        }
    }
}
