/*
 * The main window of the outpatient code editor. Its form holds the patient and claim values, the
 * diagnoses by kind (reason for visit, principal, secondary) and the procedure line items.
 * Process edits the claim through OCEComponentManager and shows the report, Load Record fills the
 * form from a file of one claim's C, D, E, F and L records, and Batch edits a file of claims into
 * an output file and a log. readClaim, report and runBatch do that work without the window.
 */
package com.quaranix.his.ioce;

import com.quaranix.common.CRecord;
import com.quaranix.common.Constants;
import com.quaranix.common.DRecord;
import com.quaranix.common.ERecord;
import com.quaranix.common.FRecord;
import com.quaranix.common.IOCEMessagesID;
import com.quaranix.common.IOCEUIRequiredFieldsID;
import com.quaranix.common.LRecord;
import com.quaranix.common.StackedApiReturnCodesID;
import com.quaranix.common.StringUtils;
import com.quaranix.his.common.utility.DateUtil;
import com.quaranix.his.ioce.databean.ClaimOutputBatchDocument;
import com.quaranix.his.ioce.databean.ClaimOutputBatchVisitor;
import com.quaranix.his.ioce.databean.ClaimReportDocument;
import com.quaranix.his.ioce.databean.ClaimReportVisitor;
import com.quaranix.his.ioce.databean.Diagnosis;
import com.quaranix.his.ioce.databean.OCEClaim;
import com.quaranix.his.ioce.databean.OCEClaimOutput;
import com.quaranix.his.ioce.databean.OCEComponentManager;
import com.quaranix.his.ioce.databean.ObjectConverter;
import com.quaranix.his.ioce.databean.Patient;
import com.quaranix.his.ioce.databean.PrintWriterDocument;
import com.quaranix.his.ioce.databean.PrintWriterDocument508;
import com.quaranix.his.ioce.databean.Procedure;
import com.quaranix.his.ioce.databean.ValueCode;
import com.quaranix.his.ioce.swing.AgeFieldInputVerifier;
import com.quaranix.his.ioce.swing.ChargesFieldInputVerifier;
import com.quaranix.his.ioce.swing.CodeTableModel;
import com.quaranix.his.ioce.swing.CustomFileChooser;
import com.quaranix.his.ioce.swing.CustomFileFilter;
import com.quaranix.his.ioce.swing.DateFieldInputVerifier;
import com.quaranix.his.ioce.swing.DateSizeFormatter;
import com.quaranix.his.ioce.swing.DigitKeySelectionManager;
import com.quaranix.his.ioce.swing.DocumentSizeFilter;
import com.quaranix.his.ioce.swing.MessageUtil;
import com.quaranix.his.ioce.swing.NumberSizeFormatter;
import com.quaranix.his.ioce.swing.RevenueCodeFormatterFactory;
import com.quaranix.his.ioce.swing.SexKeySelectionManager;
import com.quaranix.his.ioce.swing.UpperCaseDocumentFactory;
import com.quaranix.his.ioce.swing.UpperMaskFormatterFactory;
import com.quaranix.his.ioce.swing.VcInputVerifier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.AbstractDocument;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;

/**
 * Swing frame view that holds one OCEClaim given at construction and refills it from the form on
 * each Process, while the form itself is built once in the constructor. Its JTables are kept in
 * tables in the order tablePane made them (reason for visit, principal, secondary, line items),
 * which lets process stop any open cell editor and clearForm empty every table. Process runs
 * fillClaim, which checks the form and rewrites the claim's patient, procedure and diagnosis
 * lists, then report edits the claim through the manager; Load Record goes the other way, through
 * readClaim and fillForm. The static readClaim, report and runBatch take the manager as a
 * parameter and set its batch flag themselves.
 */
public class IOCEView extends FrameView {

    /**
     * The form's date pattern; record dates are yyyyMMdd, and fillClaim turns both to yyyyMMdd
     * strings to compare them.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    /**
     * Rows of the procedure table, the most line items the form takes (MSG_MaxNumberOfSGCodes).
     */
    private static final int PROCEDURE_ROWS = 99;
    /**
     * Columns 1-10 are those CodeTableModel reads; 11-23 are the action flag and the contractor
     * bypass fields. Their widths are those of the 73-character line item.
     */
    private static final String[] PROCEDURE_COLUMNS = {"Line", "HCPCS", "Mod 1", "Mod 2", "Mod 3", "Mod 4",
        "Mod 5", "Revenue", "Units", "Charges", "Service date", "Action flag", "Bypass edit 1", "Bypass edit 2",
        "Bypass edit 3", "Bypass edit 4", "Bypass APC", "Bypass SI", "Bypass PI", "Bypass disc. formula",
        "Bypass den./rej.", "Bypass packaging", "Bypass pay adj.", "Bypass pay method"};
    /**
     * One width per entry of PROCEDURE_COLUMNS, by index; entry 0, the line number, is not read by
     * the loops, which start at column 1. fillClaim cuts each cell to its width, and the plain
     * columns get a field of that size.
     */
    private static final int[] PROCEDURE_WIDTHS = {3, 5, 2, 2, 2, 2, 2, 4, 9, 10, 10, 1, 3, 3, 3, 3, 5, 2, 2, 1, 1, 1, 2, 1};

    /**
     * Rewritten by fillClaim on each Process and then edited by report; the view keeps this one
     * object.
     */
    private final OCEClaim claim;
    /**
     * Initialised in the constructor, before any claim is edited.
     */
    private final OCEComponentManager manager = new OCEComponentManager();
    private boolean test99;
    /**
     * Chooses the debug title for the report dialog.
     */
    private boolean isDebug;

    private final JTextField patientName = new JTextField(14);
    private final JTextField medicalRecordNumber = new JTextField(10);
    private final JTextField accountNumber = new JTextField(10);
    private final JTextField primaryPaySource = new JTextField(10);
    private final JTextField comment = new JTextField(14);
    private final JFormattedTextField fromDate = dateField();
    private final JFormattedTextField throughDate = dateField();
    private final JFormattedTextField birthDate = dateField();
    /**
     * Takes at most OCE_AGE_LEN digits, with no grouping separators.
     */
    private final JFormattedTextField age = new JFormattedTextField(new NumberSizeFormatter(integers(), Constants.OCE_AGE_LEN));
    /**
     * The selected index is the sex code 0, 1 or 2; index 3 is the blank entry meaning none
     * chosen, which fillClaim refuses.
     */
    private final JComboBox<String> sex = new JComboBox<String>(new String[] {"0 Unknown", "1 Male", "2 Female", " "});
    private final JTextField typeOfBill = sizedField(Constants.OCE_BILL_TYPE_LEN);
    private final JTextField patientStatus = sizedField(Constants.OCE_PATIENT_STATUS_LEN);
    /**
     * Index 0 is OPPS and index 1 non-OPPS; the index decides the claim's OPPS flag and which
     * earliest date applies.
     */
    private final JComboBox<String> opps = new JComboBox<String>(new String[] {"1 OPPS", "2 Non-OPPS"});
    private final JTextField npi = sizedField(Constants.OCE_NPI_PROV_LEN);
    private final JTextField oscar = new JTextField(UpperCaseDocumentFactory.createDocument(), null, 6);
    /**
     * Each list of code fields has as many fields as its constant in Constants allows.
     */
    private final JFormattedTextField[] conditionCodes = codeFields("Condition code", Constants.OCE_MAX_NUMBER_CC);
    private final JFormattedTextField[] occurrenceCodes = codeFields("Occurrence code", Constants.OCE_MAX_NUMBER_OCC);
    private final JFormattedTextField[] valueCodes = codeFields("Value code", Constants.OCE_VC_CODE_OCC);
    /**
     * Paired by index with valueCodes; the fields are made in the constructor.
     */
    private final JTextField[] valueAmounts = new JTextField[Constants.OCE_VC_CODE_OCC];
    /**
     * The three diagnosis tables have 3, 1 and 24 rows; in the claim's diagnosis list their codes
     * sit at positions 0 to 2, 3 and 4 on.
     */
    private final CodeTableModel rvdxTable = tableModel(3, "#", "Reason for visit");
    private final CodeTableModel pdxTable = tableModel(1, "#", "Principal");
    private final CodeTableModel sdxTable = tableModel(24, "#", "Secondary");
    /**
     * The line item table, with a row for each line the form takes.
     */
    private final CodeTableModel procedureTable = tableModel(PROCEDURE_ROWS, PROCEDURE_COLUMNS);
    /**
     * Filled by tablePane in call order, so the last table added is the line item table.
     */
    private final List<JTable> tables = new ArrayList<JTable>();

    public IOCEView(IOCEApp app, OCEClaim claim) {
        super(app);
        this.claim = claim;
        // The manager is set up before anything can be processed.
        manager.initManager();
        // The action map holds the @Action methods of this class by name; the names used for
        // buttons and menus below must match them exactly.
        ActionMap actions = app.getContext().getActionMap(IOCEView.class, this);

        age.setInputVerifier(new AgeFieldInputVerifier());
        sex.setKeySelectionManager(new SexKeySelectionManager());
        // Starts on the blank entry so a sex has to be chosen.
        sex.setSelectedIndex(3);
        opps.setKeySelectionManager(new DigitKeySelectionManager(-1));

        JPanel patient = new JPanel(new GridBagLayout());
        addRow(patient, 0, "Patient name", patientName, "Medical record number", medicalRecordNumber,
               "Account number", accountNumber);
        addRow(patient, 1, "From date", fromDate, "Through date", throughDate, "Birth date", birthDate, "Age", age);
        addRow(patient, 2, "Sex", sex, "Type of bill", typeOfBill, "Patient status", patientStatus, "OPPS flag", opps);
        addRow(patient, 3, "NPI", npi, "OSCAR", oscar, "Primary pay source", primaryPaySource, "Comment", comment);

        JPanel diagnoses = new JPanel(new GridLayout(1, 3, 8, 8));
        diagnoses.add(tablePane("Reason for visit diagnoses", rvdxTable));
        diagnoses.add(tablePane("Principal diagnosis", pdxTable));
        diagnoses.add(tablePane("Secondary diagnoses", sdxTable));

        JScrollPane procedures = tablePane("Line items", procedureTable);
        // tablePane has just added the line item table, so it is the last in tables.
        JTable lines = tables.get(tables.size() - 1);
        // Auto-resize is off so its 24 columns keep their widths and the table scrolls sideways.
        lines.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Column 0 holds the line number, which no one edits, so it gets no editor.
        for (int col = 1; col < PROCEDURE_COLUMNS.length; col++) {
            JTextField field;
            // Revenue code, units, charges and service date get formatted fields; HCPCS, the five
            // modifiers and Bypass SI (column 17) take upper case text of any length; the rest are
            // cut to their width.
            if (col == 7) {
                field = new JFormattedTextField(new RevenueCodeFormatterFactory());
            } else if (col == 8) {
                // Units of up to 9 digits, whole numbers only.
                field = new JFormattedTextField(new NumberSizeFormatter(integers(), 9));
            } else if (col == 9) {
                // Charges with two decimals, up to 10 characters, checked by
                // ChargesFieldInputVerifier.
                field = new JFormattedTextField(new NumberSizeFormatter(new DecimalFormat("0.00"), 10));
                field.setInputVerifier(new ChargesFieldInputVerifier());
            } else if (col == 10) {
                field = dateField();
            } else if (col <= 6 || col == 17) {
                field = new JTextField(UpperCaseDocumentFactory.createDocument(), null, 0);
            } else {
                field = sizedField(PROCEDURE_WIDTHS[col]);
            }
            // editor makes the cell keep editing while the field's verifier refuses its text.
            lines.getColumnModel().getColumn(col).setCellEditor(editor(field));
            // The service date column is wider, to show a whole MM/dd/yyyy date.
            lines.getColumnModel().getColumn(col).setPreferredWidth(col == 10 ? 90 : 70);
        }

        JPanel codes = new JPanel();
        codes.setLayout(new BoxLayout(codes, BoxLayout.Y_AXIS));
        codes.add(codePanel("Condition codes", Constants.OCE_MAX_NUMBER_CC, conditionCodes));
        // The occurrence codes are laid out 10 to a row; condition codes use their count, so they
        // take one row.
        codes.add(codePanel("Occurrence codes", 10, occurrenceCodes));
        // Each value code is paired with its amount in one cell of the grid.
        JComponent[] pairs = new JComponent[valueCodes.length];
        for (int idx = 0; idx < valueCodes.length; idx++) {
            // Value code fields are checked by VcInputVerifier.
            valueCodes[idx].setInputVerifier(new VcInputVerifier());
            valueAmounts[idx] = sizedField(9);
            // The amount fields are named for accessibility by their 1-based number.
            valueAmounts[idx].getAccessibleContext().setAccessibleName("Value code amount " + (idx + 1));
            pairs[idx] = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
            pairs[idx].add(valueCodes[idx]);
            pairs[idx].add(valueAmounts[idx]);
        }
        // Six code and amount pairs to a row.
        codes.add(codePanel("Value codes and amounts", 6, pairs));
        // The glue takes the spare height so the code panels stay at the top of the tab.
        codes.add(Box.createVerticalGlue());

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Diagnoses", diagnoses);
        tabs.addTab("Procedures", procedures);
        tabs.addTab("Condition, occurrence and value codes", codes);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Each button takes its text and behaviour from the @Action method of the same name.
        for (String name : new String[] {"ActionProcess", "ActionProcess508", "ActionLoadRecord", "ActionBatch", "ActionNewClaim"}) {
            buttons.add(new JButton(actions.get(name)));
        }

        JPanel main = new JPanel(new BorderLayout(8, 8));
        main.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        main.add(patient, BorderLayout.NORTH);
        main.add(tabs, BorderLayout.CENTER);
        main.add(buttons, BorderLayout.SOUTH);
        main.setPreferredSize(new Dimension(1200, 680));
        setComponent(main);

        JMenuBar menuBar = new JMenuBar();
        // A null name adds a separator.
        menuBar.add(menu("File", 'F', actions, "ActionNewClaim", "ActionLoadRecord", "ActionBatch", null, "quit"));
        menuBar.add(menu("Claim", 'C', actions, "ActionProcess", "ActionProcess508"));
        menuBar.add(menu("Help", 'H', actions, "showAboutBox"));
        setMenuBar(menuBar);
        // The frame title is the product name from Constants.
        getFrame().setTitle(title());
    }

    public void setTest99(boolean test99) {
        this.test99 = test99;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Action
    public void showAboutBox() {
        // The dialog is modal, so setVisible at the end returns only when it is closed.
        final JDialog about = new JDialog(getFrame(), "About " + title(), true);
        JPanel text = new JPanel(new GridLayout(0, 1, 4, 4));
        text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        text.add(new JLabel(title() + Constants.getInstance().getPRODUCT_SOFTWARE_VERSION()));
        text.add(new JLabel("Version date: " + Constants.getInstance().getPRODUCT_VERSION_DATE()));
        text.add(new JLabel(Constants.getInstance().getPRODUCT_CPT_COPYRIGHT()));
        JButton close = new JButton("Close");
        close.addActionListener(e -> about.dispose());
        JPanel buttons = new JPanel();
        buttons.add(close);
        about.add(text, BorderLayout.CENTER);
        about.add(buttons, BorderLayout.SOUTH);
        // Close is the default button, so Enter also closes the dialog.
        about.getRootPane().setDefaultButton(close);
        about.pack();
        about.setLocationRelativeTo(getFrame());
        about.setVisible(true);
    }

    @Action
    public void ActionNewClaim() {
        // The form is cleared only on a Yes answer.
        if (MessageUtil.dialogMsgYesNo(getFrame(), title(), IOCEMessagesID.MSG_AreYouSureToClearRecord.getDescription())
                == JOptionPane.YES_OPTION) {
            clearForm();
        }
    }

    @Action
    public void ActionProcess() {
        process(false);
    }

    /**
     * Process with the report in its 508 form (PrintWriterDocument508).
     */
    @Action
    public void ActionProcess508() {
        process(true);
    }

    @Action
    public void ActionLoadRecord() {
        // The chooser opens in the working directory.
        CustomFileChooser chooser = new CustomFileChooser(".");
        chooser.setDialogTitle("Load Record");
        chooser.addChoosableFileFilter(new CustomFileFilter("txt", "Text Only"));
        if (chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        List<String> lines;
        try {
            // ISO-8859-1 maps every byte to a character, so reading does not fail on the file's
            // bytes.
            lines = Files.readAllLines(chooser.getSelectedFile().toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            MessageUtil.errorMsg(getFrame(), title(), ex.toString());
            return;
        }
        // Counts the lines that start with C, one per claim.
        int claims = 0;
        for (String line : lines) {
            claims += line.startsWith("C") ? 1 : 0;
        }
        // Only a file of exactly one claim is shown; zero or more than one gives a warning.
        if (claims != 1) {
            MessageUtil.warningMsg(getFrame(), title(), IOCEMessagesID.MSG_PleaseLoadSingleRecordFile.getDescription());
            return;
        }
        IOCELoadRecordDialog dialog = new IOCELoadRecordDialog(getFrame());
        // The lines are shown in the dialog joined by newlines.
        dialog.getReportTextArea().setText(String.join("\n", lines));
        dialog.setCaretPosition(0);
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
        // Load Record keeps the record as the dialog's report text; Cancel leaves it unset
        if (dialog.getReportText() != null) {
            // The text is split back on newlines into records, read as a claim and put in the
            // form.
            fillForm(readClaim(Arrays.asList(dialog.getReportText().split("\n"))));
        }
    }

    @Action
    public void ActionBatch() {
        // One chooser serves for both files: first the input, then the output.
        CustomFileChooser chooser = new CustomFileChooser(".");
        chooser.setDialogTitle("Batch Input File");
        chooser.addChoosableFileFilter(new CustomFileFilter("txt", "Text Only"));
        if (chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File input = chooser.getSelectedFile();
        chooser.setDialogTitle("Batch Output File");
        // The output name starts as the input path plus .out, for example claims.txt.out, and its
        // log would be claims.txt.out.log.
        chooser.setSelectedFile(new File(input.getPath() + ".out"));
        if (chooser.showSaveDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File output = chooser.getSelectedFile();
        File log = new File(output.getPath() + ".log");
        try {
            // On an IOException the error is shown and the output message is not.
            runBatch(manager, input, output, log);
        } catch (IOException ex) {
            MessageUtil.errorMsg(getFrame(), title(), ex.toString());
            return;
        }
        // The message names the output file and the log file.
        MessageUtil.infoMsg(getFrame(), title(), new String[] {Constants.OCE_OUTPUT_FILE + output, "Log file: " + log});
    }

    /**
     * Edits the claim and writes its report, in the 508 form when is508 is set.
     */
    public static String report(OCEComponentManager manager, OCEClaim claim, boolean is508) {
        // The manager is put out of batch mode before the claim is edited.
        manager.setBatch(false);
        // processClaim_Fixed edits the claim in place; the visitor below reads the results from
        // it.
        manager.processClaim_Fixed(claim);
        StringWriter text = new StringWriter();
        // The 508 writer is used only when is508 is set; both write into the same StringWriter.
        PrintWriterDocument writer = is508 ? new PrintWriterDocument508(text) : new PrintWriterDocument(text);
        new ClaimReportVisitor().visitClaim(new ClaimReportDocument(writer), claim);
        // The writer is flushed so everything it holds is in the StringWriter before the text is
        // taken.
        writer.flush();
        return text.toString();
    }

    /**
     * Reads one claim from its C, D, E, F and L records (300 columns each; shorter lines are
     * blank-filled) in the string forms of the batch mode: the claim's values as they stand in the
     * records.
     */
    public static OCEClaim readClaim(List<String> records) {
        // A new claim with empty code lists, so each record adds to them in whatever order the
        // records come.
        OCEClaim record = new OCEClaim();
        Patient patient = new Patient();
        record.setPatient(patient);
        record.setClaimOutput(new OCEClaimOutput());
        patient.setConditionCodes(new ArrayList<String>());
        patient.setOccurrenceCodes(new ArrayList<String>());
        patient.setValueCodes(new ArrayList<String>());
        for (String text : records) {
            // Every record is padded with blanks to LRecord.UNUSED_BLANKFILLED_END, so the fixed
            // column ranges below can be cut from short lines; an empty line becomes blanks and
            // falls to the default case.
            String rec = StringUtils.justifyLeft(text, LRecord.UNUSED_BLANKFILLED_END, ' ');
            // The first column is the record type; lines of any other type are passed over.
            switch (rec.charAt(0)) {
            case 'C':
                record.setClaimIdNumber(rec.substring(CRecord.CLAIM_ID_BEG, CRecord.CLAIM_ID_END));
                patient.setStrAge(rec.substring(CRecord.AGE_BEG, CRecord.AGE_END));
                patient.setStrSex(rec.substring(CRecord.SEX_BEG, CRecord.SEX_END));
                patient.setStrServiceDateFrom(rec.substring(CRecord.FROM_DATE_BEG, CRecord.FROM_DATE_END));
                patient.setStrServiceDateTo(rec.substring(CRecord.THROUGH_DATE_BEG, CRecord.THROUGH_DATE_END));
                patient.setTypeOfBill(rec.substring(CRecord.BILL_TYPE_BEG, CRecord.BILL_TYPE_END));
                patient.setNPINumber(rec.substring(CRecord.NPI_MEDICARE_PROVIDER_NUM_BEG, CRecord.NPI_MEDICARE_PROVIDER_NUM_END));
                patient.setOSCARNumber(rec.substring(CRecord.OSCAR_MEDICARE_PROVIDER_NUM_BEG, CRecord.OSCAR_MEDICARE_PROVIDER_NUM_END));
                patient.setStatus(rec.substring(CRecord.PATIENT_STATUS_BEG, CRecord.PATIENT_STATUS_END));
                // 2 is a non-OPPS claim; any other flag is an OPPS claim
                patient.setNonOPPS(rec.substring(CRecord.OPPS_NONOPPS_FLAG_BEG, CRecord.OPPS_NONOPPS_FLAG_END));
                // Only the flag 2 makes the claim non-OPPS; 1, a blank or anything else keeps it
                // OPPS.
                patient.setOPPS(!patient.getNonOPPS().equals("2"));
                // Occurrence and condition codes are cut into pieces of their fixed size, blank
                // pieces included.
                patient.getOccurrenceCodes().addAll(Arrays.asList(StringUtils.fixedLengthStringToArray(
                        rec.substring(CRecord.OCCURRENCE_CODES_BEG, CRecord.OCCURRENCE_CODES_END), Constants.OCE_OCC_CODE_SIZ)));
                patient.getConditionCodes().addAll(Arrays.asList(StringUtils.fixedLengthStringToArray(
                        rec.substring(CRecord.CONDITION_CODES_BEG, CRecord.CONDITION_CODES_END), Constants.OCE_COND_CODE_SIZ)));
                break;
            case 'D':
                // The diagnosis columns are cut into codes of OCE_DX_SIZ characters, blank slots
                // included, so each code keeps its position.
                for (String code : StringUtils.fixedLengthStringToArray(
                        rec.substring(DRecord.DIAG_CODES_BEG, DRecord.DIAG_CODES_END), Constants.OCE_DX_SIZ)) {
                    record.getDiagnosisList().add(new Diagnosis(code));
                }
                // Only the blank slots after the last code are dropped; blanks before it keep the
                // principal diagnosis at position 3.
                trimDiagnoses(record.getDiagnosisList());
                break;
            case 'E':
                patient.getValueCodes().addAll(Arrays.asList(StringUtils.fixedLengthStringToArray(
                        rec.substring(ERecord.VALUE_CODES_E_BEG, ERecord.VALUE_CODES_E_END), 11)));
                break;
            case 'F':
                patient.getValueCodes().addAll(Arrays.asList(StringUtils.fixedLengthStringToArray(
                        rec.substring(FRecord.VALUE_CODES_F_BEG, FRecord.VALUE_CODES_F_END), 11)));
                break;
            case 'L':
                // Each L record becomes one line item, with its fields cut from their column
                // ranges.
                Procedure line = new Procedure();
                line.setLRecordId(rec.substring(LRecord.LINEITEM_ID_BEG, LRecord.LINEITEM_ID_END));
                line.setCode(rec.substring(LRecord.HCPCS_PROCCODE_BEG, LRecord.HCPCS_PROCCODE_END));
                // Modifiers and bypass edits are cut into fixed-size pieces, kept in modifiable
                // lists.
                line.setModifiers(new ArrayList<String>(Arrays.asList(StringUtils.fixedLengthStringToArray(
                        rec.substring(LRecord.HCPCS_MODIFIERS_BEG, LRecord.HCPCS_MODIFIERS_END), Constants.OCE_MODIFS_SIZ))));
                line.setStrServiceDate(rec.substring(LRecord.SERVICE_DATE_BEG, LRecord.SERVICE_DATE_END));
                line.setRevenueCode(rec.substring(LRecord.REVENUE_CODE_BEG, LRecord.REVENUE_CODE_END));
                line.setStrUnitsOfService(rec.substring(LRecord.UNITS_OF_SERVICE_BEG, LRecord.UNITS_OF_SERVICE_END));
                line.setStrCharges(rec.substring(LRecord.LINEITEM_CHARGE_BEG, LRecord.LINEITEM_CHARGE_END));
                line.setActionFlag(rec.substring(LRecord.LINEITEM_ACTIONFLAG_BEG, LRecord.LINEITEM_ACTIONFLAG_END));
                line.setCBEdits(new ArrayList<String>(Arrays.asList(StringUtils.fixedLengthStringToArray(
                        rec.substring(LRecord.CB_EDITS_BEG, LRecord.CB_EDITS_END), Constants.OCE_REASON_SIZE))));
                line.setCBAPC(rec.substring(LRecord.CB_APC_BEG, LRecord.CB_APC_END));
                line.setCBServiceIndicator(rec.substring(LRecord.CB_SI_BEG, LRecord.CB_SI_END));
                line.setCBPaymentIndicator(rec.substring(LRecord.CB_PI_BEG, LRecord.CB_PI_END));
                line.setCBDiscountingFormula(rec.substring(LRecord.CB_DISCOUNTING_BEG, LRecord.CB_DISCOUNTING_END));
                line.setCBLineItemDenRejFlag(rec.substring(LRecord.CB_LIDR_FLAG_BEG, LRecord.CB_LIDR_FLAG_END));
                line.setCBPackagingFlag(rec.substring(LRecord.CB_PACKAGING_FLAG_BEG, LRecord.CB_PACKAGING_FLAG_END));
                line.setCBPAF(rec.substring(LRecord.CB_PAF_BEG, LRecord.CB_PAF_END));
                line.setCBPMF(rec.substring(LRecord.CB_PMF_BEG, LRecord.CB_PMF_END));
                record.getProcedureList().add(line);
                break;
            default:
                break;
            }
        }
        return record;
    }

    /**
     * Edits each claim of the input file (a claim starts at each C record) in batch mode: its
     * records are echoed to the output file, then its M to S records. The log tells the claims
     * not processed or processed with a return code, and the input lines ignored.
     */
    public static void runBatch(OCEComponentManager manager, File input, File output, File log) throws IOException {
        // All lines are read before the output and log are opened, so an unreadable input throws
        // before either file is created.
        List<String> lines = Files.readAllLines(input.toPath(), StandardCharsets.ISO_8859_1);
        // The manager stays in batch mode for the whole run; the finally below turns it off again
        // even when writing fails.
        manager.setBatch(true);
        // Both writers close when the block ends; the output is written in ISO-8859-1, the log
        // through a FileWriter in the platform's charset.
        try (PrintWriterDocument out = new PrintWriterDocument(Files.newBufferedWriter(output.toPath(), StandardCharsets.ISO_8859_1));
             PrintWriterDocument logWriter = new PrintWriterDocument(new BufferedWriter(new FileWriter(log)))) {
            // The log opens with the two file paths and the start time.
            IOCEBatchLogger.logHeader(logWriter, input.getPath(), output.getPath());
            IOCEBatchLogger.logStartTime(logWriter);
            // Ignored lines are kept by their 1-based number.
            ArrayList<Integer> ignoredLines = new ArrayList<Integer>();
            List<String> records = new ArrayList<String>();
            for (int idx = 0; idx < lines.size(); idx++) {
                String line = lines.get(idx);
                // A C line ends the claim being gathered before it starts the next, so a claim is
                // a C record and the records after it up to the next C; lines before the first C
                // form a group of their own, which runClaim refuses for its missing C record.
                if (line.startsWith("C") && !records.isEmpty()) {
                    runClaim(manager, records, out, logWriter);
                    records = new ArrayList<String>();
                }
                // An empty line or one not starting with C, D, E, F or L is logged as ignored and
                // does not end the claim around it.
                if (line.isEmpty() || "CDEFL".indexOf(line.charAt(0)) < 0) {
                    ignoredLines.add(idx + 1);
                } else {
                    records.add(line);
                }
            }
            // The last claim has no C after it to end it, so it is run here.
            if (!records.isEmpty()) {
                runClaim(manager, records, out, logWriter);
            }
            // Ignored line numbers are logged once, after all claims, followed by the end time.
            IOCEBatchLogger.logIgnoredLines(logWriter, ignoredLines);
            IOCEBatchLogger.logEndTime(logWriter);
        } finally {
            manager.setBatch(false);
        }
    }

    private static void runClaim(OCEComponentManager manager, List<String> records, PrintWriterDocument out,
                                 PrintWriterDocument log) {
        // The claim id is cut from the group's first line, padded so the cut works on a short
        // line; when that line is not a C record the id is whatever text stands in those columns.
        String claimId = StringUtils.justifyLeft(records.get(0), CRecord.CLAIM_ID_END, ' ')
                .substring(CRecord.CLAIM_ID_BEG, CRecord.CLAIM_ID_END);
        // Counts records by their first character; runBatch only passes lines starting with C, D,
        // E, F or L, all below 128.
        int[] count = new int[128];
        for (String rec : records) {
            count[rec.charAt(0)]++;
        }
        String error = null;
        // The checks run in order and only the first failure is logged; such a claim is skipped
        // and nothing is written to the output for it.
        if (count['C'] == 0) {
            error = Constants.MSG_ClaimNotProcessedMissingCRecord;
        } else if (count['D'] == 0) {
            error = Constants.MSG_ClaimNotProcessedMissingDRecord;
        } else if (count['D'] > 1) {
            error = Constants.MSG_ClaimNotProcessedAsItContainsMultipleDRecords;
        } else if (count['E'] > 1) {
            error = Constants.MSG_ClaimNotProcessedAsItContainsMultipleERecords;
        } else if (count['F'] > 1) {
            error = Constants.MSG_ClaimNotProcessedAsItContainsMultipleFRecords;
        } else if (count['L'] == 0) {
            error = Constants.MSG_ClaimNotProcessedMissingLRecord;
        }
        if (error != null) {
            IOCEBatchLogger.logClaimError(log, claimId, error);
            return;
        }
        // Too many L records are logged, but the claim is still edited with the L records up to
        // OCE_LINEITEM_OCC, in input order; every other record is kept.
        if (count['L'] > Constants.OCE_LINEITEM_OCC) {
            IOCEBatchLogger.logClaimError(log, claimId, Constants.MSG_TooManyLRecords);
            List<String> kept = new ArrayList<String>();
            int lineItems = 0;
            for (String rec : records) {
                // lineItems is counted only for L records, because the first test short-circuits
                // for the others.
                if (!rec.startsWith("L") || ++lineItems <= Constants.OCE_LINEITEM_OCC) {
                    kept.add(rec);
                }
            }
            records = kept;
        }
        // The claim is read from the records that are kept, the same list that is echoed below.
        OCEClaim record = readClaim(records);
        manager.processClaim_Fixed(record);
        // A return code other than RC_OK is logged, but the claim's records and output are written
        // all the same.
        String message = returnCodeMessage(record.getGrouperReturnCode());
        if (message != null) {
            IOCEBatchLogger.logClaimError(log, claimId, message);
        }
        ClaimOutputBatchVisitor visitor = new ClaimOutputBatchVisitor();
        ClaimOutputBatchDocument document = new ClaimOutputBatchDocument(out);
        // The input records are echoed through the visitor in their order; only L records reach
        // the default case.
        for (String rec : records) {
            switch (rec.charAt(0)) {
            case 'C':
                visitor.visitCRecord(document, record, rec);
                break;
            case 'D':
                visitor.visitDRecord(document, record, rec);
                break;
            case 'E':
                visitor.visitERecord(document, record, rec);
                break;
            case 'F':
                visitor.visitFRecord(document, record, rec);
                break;
            default:
                visitor.visitLRecord(document, record, rec);
                break;
            }
        }
        // After the echoed records come the records the editor produced for the claim.
        visitor.visitClaim(document, record);
    }

    /**
     * The message for a return code of the code editor, null for RC_OK.
     */
    static String returnCodeMessage(int returnCode) {
        // The int code is turned into its StackedApiReturnCodesID value; both bad bill type codes
        // share one message.
        switch (StackedApiReturnCodesID.convert(returnCode)) {
        case RC_OK:
            return null;
        case RC_NoLineItems:
            return Constants.MSG_NoLineItems;
        case RC_BadFromDate:
            return Constants.MSG_FromDateIsInvalid;
        case RC_BadThruDate:
            return Constants.MSG_ThroughDateIsInvalid;
        case RC_BadDateSeq:
            return Constants.MSG_FromDateCannotBeAfterThroughDate;
        case RC_DateVersion:
            return Constants.MSG_DateIsOutsideOCERange;
        case RC_BadBillType:
        case RC_BillTypeNotOpps:
            return Constants.MSG_NotValidBillType;
        case RC_HasCc21:
            return Constants.MSG_Edit10CC21;
        case RC_Cc41NaTOB:
            return Constants.MSG_CC41NotApprovedForBillType;
        default:
            // A code without its own message is fatal when isFatal says so and invalid input
            // otherwise.
            return isFatal(returnCode) ? Constants.MSG_FatalError : Constants.MSG_INV_INPUT;
        }
    }

    // The return codes of an environment that is not set up (RC_NoMemory to RC_NotSetUp)
    private static boolean isFatal(int returnCode) {
        // Fatal codes lie by ordinal after RC_OK up to and including RC_NotSetUp, so reordering
        // that enum changes which codes count as fatal.
        return returnCode > StackedApiReturnCodesID.RC_OK.ordinal()
                && returnCode <= StackedApiReturnCodesID.RC_NotSetUp.ordinal();
    }

    private void process(boolean is508) {
        for (JTable table : tables) {
            // A cell still being edited is committed first; when its verifier refuses the text,
            // stopCellEditing returns false and nothing is processed.
            if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
                return;
            }
        }
        // fillClaim has shown its own message when it returns false.
        if (!fillClaim()) {
            return;
        }
        // The claim is edited and its report built before the return code is looked at.
        String text = report(manager, claim, is508);
        int returnCode = claim.getGrouperReturnCode();
        // A fatal code shows an error and no report.
        if (isFatal(returnCode)) {
            MessageUtil.errorMsg(getFrame(), title(), Constants.MSG_FatalError);
            return;
        }
        // Any other code that is not RC_OK shows its message as a warning and the report still
        // follows.
        if (returnCode != StackedApiReturnCodesID.RC_OK.ordinal()) {
            MessageUtil.warningMsg(getFrame(), title(), returnCodeMessage(returnCode));
        }
        IOCEReportDialog dialog = new IOCEReportDialog(getFrame());
        dialog.setTitle(isDebug ? Constants.PRODUCT_OUTPUT_REPORT_DEBUG : Constants.PRODUCT_OUTPUT_REPORT);
        // The text is stored in the dialog and the text area is filled from it.
        dialog.setReportText(text);
        dialog.getReportTextArea().setText(dialog.getReportText());
        dialog.setCaretPosition(0);
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    /**
     * Puts the form's values into the claim; false, after a message, when a value is missing or
     * out of range.
     */
    private boolean fillClaim() {
        for (JFormattedTextField field : new JFormattedTextField[] {fromDate, throughDate, birthDate, age}) {
            // The verifiers of the dates and the age run first; a refusal stops here.
            if (!field.getInputVerifier().verify(field)) {
                return false;
            }
        }
        IOCEUIRequiredFieldsID missing = null;
        // Required values are checked in order and only the first one missing is named; either an
        // age or a birth date is enough.
        if (text(fromDate).isEmpty()) {
            missing = IOCEUIRequiredFieldsID.Field_FromDate;
        } else if (text(throughDate).isEmpty()) {
            missing = IOCEUIRequiredFieldsID.Field_ThroughDate;
        } else if (text(age).isEmpty() && text(birthDate).isEmpty()) {
            missing = IOCEUIRequiredFieldsID.Field_Age;
        } else if (sex.getSelectedIndex() > 2) {
            missing = IOCEUIRequiredFieldsID.Field_Sex;
        } else if (text(typeOfBill).isEmpty()) {
            missing = IOCEUIRequiredFieldsID.Field_TypeOfBill;
        }
        if (missing != null) {
            return warn(missing.getDescription() + " is a required field.");
        }
        // The principal diagnosis is required; diagnosis gives a blank code for an empty row.
        if (diagnosis(pdxTable, 0).getCode().isEmpty()) {
            return warn(IOCEMessagesID.MSG_DiagCodeRequired_PleaseEnter.getDescription());
        }

        // A new Patient each time, so no value of an earlier run carries over.
        Patient patient = new Patient();
        patient.setServiceDateFrom(new DateUtil(text(fromDate), DATE_FORMAT));
        patient.setServiceDateTo(new DateUtil(text(throughDate), DATE_FORMAT));
        // Dates are compared as yyyyMMdd strings, whose text order is date order, for example
        // 20250301 before 20250305.
        String from = ObjectConverter.toDate_YYYYMMDD(patient.getServiceDateFrom());
        String through = ObjectConverter.toDate_YYYYMMDD(patient.getServiceDateTo());
        // The earliest date allowed depends on the OPPS choice; the latest date is the same for
        // both.
        String least = yyyyMMdd(opps.getSelectedIndex() == 0 ? Constants.getInstance().getOCE_MIN_ADMITDATE()
                : Constants.getInstance().getOCE_NONOPPS_MIN_ADMITDATE());
        String greatest = yyyyMMdd(Constants.getInstance().getOCE_MAX_DATE());
        if (from.compareTo(least) < 0 || from.compareTo(greatest) > 0) {
            return warn(IOCEMessagesID.MSG_FromDateCanNotBeOutsideOCEDateRange.getDescription());
        }
        if (through.compareTo(least) < 0 || through.compareTo(greatest) > 0) {
            return warn(IOCEMessagesID.MSG_ThroughDateCanNotBeOutsideOCEDateRange.getDescription());
        }
        // A Through date equal to the From date is allowed.
        if (through.compareTo(from) < 0) {
            return warn(IOCEMessagesID.MSG_ThroughDateCanNotPrecedeFromDate.getDescription());
        }
        if (!text(birthDate).isEmpty()) {
            patient.setBirthDate(new DateUtil(text(birthDate), DATE_FORMAT));
            String birth = ObjectConverter.toDate_YYYYMMDD(patient.getBirthDate());
            // A birth date on the From date itself is allowed.
            if (birth.compareTo(from) > 0) {
                return warn(IOCEMessagesID.MSG_BirthDateCanNotBeAfterFromDate.getDescription());
            }
            // whole years from the birth date to the From date
            int years = (Integer.parseInt(from) - Integer.parseInt(birth)) / 10000;
            // An entered age that differs from the computed one brings an information message; the
            // computed age then replaces it.
            if (!text(age).isEmpty() && StringUtils.stringToInt(text(age), -1) != years) {
                MessageUtil.infoMsg(getFrame(), title(), IOCEMessagesID.MSG_CalcAgeWillOverRideEnteredAge.getDescription());
            }
            // Setting the field lets the read just below see the computed age.
            age.setValue(years);
        }
        // A non-number gives -1, which isValidAge refuses.
        int years = StringUtils.stringToInt(text(age), -1);
        if (!new AgeFieldInputVerifier().isValidAge(years)) {
            return warn(IOCEMessagesID.MSG_InvalidAge_MustBeBetween0and124.getDescription());
        }

        // The claim's own list is emptied and rebuilt from the table rows.
        ArrayList<Procedure> procedures = claim.getProcedureList();
        procedures.clear();
        for (int row = 0; row < procedureTable.getRowCount(); row++) {
            // cells uses the table's column numbers; entry 0 is not filled.
            String[] cells = new String[PROCEDURE_COLUMNS.length];
            boolean blank = true;
            for (int col = 1; col < cells.length; col++) {
                String cell = (procedureTable.getValueAt(row, col) == null) ? "" : procedureTable.getValueAt(row, col).toString().trim();
                // Each cell is trimmed and cut to its column's width, so a HCPCS code typed as
                // ABCDEFG is kept as ABCDE.
                cells[col] = cell.substring(0, Math.min(cell.length(), PROCEDURE_WIDTHS[col]));
                // A row is blank only when every one of columns 1 to 23 is empty; blank rows are
                // skipped wherever they are.
                blank &= cells[col].isEmpty();
            }
            if (blank) {
                continue;
            }
            // A row that is not blank needs a revenue code and a service date.
            if (cells[7].isEmpty()) {
                return warn(IOCEMessagesID.MSG_RevenueCodeRequired.getDescription());
            }
            if (cells[10].isEmpty()) {
                return warn(IOCEMessagesID.MSG_ServiceDateRequired.getDescription());
            }
            DateUtil serviceDate;
            try {
                serviceDate = new DateUtil(cells[10], DATE_FORMAT);
            } catch (IllegalArgumentException ex) {
                return warn(IOCEMessagesID.MSG_InvalidDate.getDescription());
            }
            String date = ObjectConverter.toDate_YYYYMMDD(serviceDate);
            // The service date must fall within From and Through, both ends included.
            if (date.compareTo(from) < 0 || date.compareTo(through) > 0) {
                return warn(IOCEMessagesID.MSG_ServiceDateMustBeWithinFromAndToRange.getDescription());
            }
            // Any bypass value after the first bypass edit requires that first bypass edit.
            if (cells[12].isEmpty() && !String.join("", Arrays.copyOfRange(cells, 13, cells.length)).isEmpty()) {
                return warn(IOCEMessagesID.MSG_CB_EDIT_MISSIN.getDescription());
            }
            Procedure line = new Procedure();
            // Line ids count the rows kept, so blank rows leave no gap; the second row kept gets
            // 002.
            line.setLRecordId(StringUtils.justifyRight(String.valueOf(procedures.size() + 1), 3, '0'));
            line.setCode(cells[1]);
            // subList(2, 7) takes the five modifier columns, 2 to 6.
            line.setModifiers(new ArrayList<String>(Arrays.asList(cells).subList(2, 7)));
            line.setRevenueCode(cells[7]);
            // Units and charges are zero-padded on the left, units 3 to 000000003 and charges
            // 12.50 to 0000012.50.
            line.setStrUnitsOfService(StringUtils.justifyRight(cells[8], 9, '0'));
            line.setStrCharges(StringUtils.justifyRight(cells[9], 10, '0'));
            line.setServiceDate(serviceDate);
            line.setActionFlag(cells[11]);
            // subList(12, 16) takes the four bypass edit columns, 12 to 15.
            line.setCBEdits(new ArrayList<String>(Arrays.asList(cells).subList(12, 16)));
            line.setCBAPC(cells[16]);
            line.setCBServiceIndicator(cells[17]);
            line.setCBPaymentIndicator(cells[18]);
            line.setCBDiscountingFormula(cells[19]);
            line.setCBLineItemDenRejFlag(cells[20]);
            line.setCBPackagingFlag(cells[21]);
            line.setCBPAF(cells[22]);
            line.setCBPMF(cells[23]);
            procedures.add(line);
        }

        ArrayList<Diagnosis> diagnoses = claim.getDiagnosisList();
        diagnoses.clear();
        // The three reason for visit slots are always added, blank or not, and then the principal,
        // so the principal stays at position 3; blank secondary rows are left out.
        for (int row = 0; row < 3; row++) {
            diagnoses.add(diagnosis(rvdxTable, row));
        }
        diagnoses.add(diagnosis(pdxTable, 0));
        for (int row = 0; row < sdxTable.getRowCount(); row++) {
            if (!diagnosis(sdxTable, row).getCode().isEmpty()) {
                diagnoses.add(diagnosis(sdxTable, row));
            }
        }
        trimDiagnoses(diagnoses);

        patient.setPatientName(text(patientName));
        patient.setMedicalRecordNumber(text(medicalRecordNumber));
        patient.setAccountNumber(text(accountNumber));
        patient.setPrimaryPaySource(text(primaryPaySource));
        patient.setComment(text(comment));
        patient.setAge(years);
        // The selected index, 0 to 2 after the check above, is the sex code.
        patient.setSex(sex.getSelectedIndex());
        patient.setTypeOfBill(text(typeOfBill));
        patient.setStatus(text(patientStatus));
        patient.setOPPS(opps.getSelectedIndex() == 0);
        patient.setNonOPPS(patient.getNonOPPSFlag());
        patient.setNPINumber(text(npi));
        patient.setOSCARNumber(text(oscar));
        patient.setConditionCodes(codes(conditionCodes));
        patient.setOccurrenceCodes(codes(occurrenceCodes));
        ArrayList<String> values = new ArrayList<String>();
        ArrayList<ValueCode> vc = new ArrayList<ValueCode>();
        // A value code is added only when its code is filled; an amount without a code is left
        // out.
        for (int idx = 0; idx < valueCodes.length; idx++) {
            if (!text(valueCodes[idx]).isEmpty()) {
                vc.add(new ValueCode(text(valueCodes[idx]), text(valueAmounts[idx])));
                // The string list holds each value code's toString form, next to the ValueCode
                // list.
                values.add(vc.get(vc.size() - 1).toString());
            }
        }
        patient.setValueCodes(values);
        patient.setVC(vc);
        claim.setPatient(patient);
        // The claim gets a new, empty output before it is edited.
        claim.setClaimOutput(new OCEClaimOutput());
        return true;
    }

    /**
     * Shows a claim read by readClaim in the form.
     */
    private void fillForm(OCEClaim record) {
        // The form is cleared first, so any value the record lacks stays blank.
        clearForm();
        Patient patient = record.getPatient();
        fromDate.setText(display(patient.getStrServiceDateFrom()));
        throughDate.setText(display(patient.getStrServiceDateTo()));
        // Leading zeros are stripped but one digit is kept, so 007 becomes 7 and 000 becomes 0.
        age.setText(patient.getStrAge().trim().replaceFirst("^0+(?!$)", ""));
        // The length check is needed because indexOf of an empty string is 0; a sex value other
        // than a single 0, 1 or 2 selects the blank entry.
        int sexCode = "012".indexOf(patient.getStrSex());
        sex.setSelectedIndex((patient.getStrSex().length() == 1 && sexCode >= 0) ? sexCode : 3);
        typeOfBill.setText(patient.getTypeOfBill().trim());
        patientStatus.setText(patient.getStatus().trim());
        opps.setSelectedIndex(patient.isOPPS() ? 0 : 1);
        npi.setText(patient.getNPINumber().trim());
        oscar.setText(patient.getOSCARNumber().trim());
        setCodes(conditionCodes, patient.getConditionCodes());
        setCodes(occurrenceCodes, patient.getOccurrenceCodes());
        // Each non-blank value is split into its 2-character code and its amount; values past the
        // last field are dropped.
        int field = 0;
        for (String value : patient.getValueCodes()) {
            if (!value.trim().isEmpty() && field < valueCodes.length) {
                valueCodes[field].setValue(value.substring(0, 2).trim());
                valueAmounts[field++].setText(value.substring(2).trim());
            }
        }
        ArrayList<Diagnosis> diagnoses = record.getDiagnosisList();
        // Positions 0 to 2 go to the reason for visit rows, 3 to the principal and the rest to the
        // secondary rows, from row 0.
        for (int idx = 0; idx < diagnoses.size(); idx++) {
            String code = diagnoses.get(idx).getCode().trim();
            // A blank slot leaves the cell empty.
            Diagnosis dx = code.isEmpty() ? null : new Diagnosis(code);
            if (idx < 3) {
                rvdxTable.setValueAt(dx, idx, 1);
            } else if (idx == 3) {
                pdxTable.setValueAt(dx, 0, 1);
            } else {
                sdxTable.setValueAt(dx, idx - 4, 1);
            }
        }
        ArrayList<Procedure> procedures = record.getProcedureList();
        // More lines than the table holds bring a warning, and only the first rows are shown.
        if (procedures.size() > PROCEDURE_ROWS) {
            warn(IOCEMessagesID.MSG_MaxNumberOfSGCodes.getDescription());
        }
        for (int row = 0; row < procedures.size() && row < PROCEDURE_ROWS; row++) {
            Procedure line = procedures.get(row);
            // cells holds the values in column order from column 1, so column col takes entry col
            // - 1.
            List<String> cells = new ArrayList<String>();
            cells.add(line.getCode());
            cells.addAll(line.getModifiers());
            cells.add(line.getRevenueCode());
            // Units lose their leading zeros as the age does; charges are shown as read.
            cells.add(line.getStrUnitsOfService().trim().replaceFirst("^0+(?!$)", ""));
            cells.add(line.getStrCharges());
            cells.add(display(line.getStrServiceDate()));
            cells.add(line.getActionFlag());
            cells.addAll(line.getCBEdits());
            cells.addAll(Arrays.asList(line.getCBAPC(), line.getCBServiceIndicator(), line.getCBPaymentIndicator(),
                    line.getCBDiscountingFormula(), line.getCBLineItemDenRejFlag(), line.getCBPackagingFlag(),
                    line.getCBPAF(), line.getCBPMF()));
            for (int col = 1; col < PROCEDURE_COLUMNS.length; col++) {
                procedureTable.setValueAt(cells.get(col - 1).trim(), row, col);
            }
        }
    }

    private void clearForm() {
        for (JTable table : tables) {
            // An open editor is cancelled, not stopped, so its text is not written back into a
            // cleared cell.
            if (table.isEditing()) {
                table.getCellEditor().cancelCellEditing();
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0, the row numbers, is kept.
                for (int col = 1; col < table.getColumnCount(); col++) {
                    table.setValueAt(null, row, col);
                }
            }
        }
        for (JTextField field : new JTextField[] {patientName, medicalRecordNumber, accountNumber, primaryPaySource,
                comment, typeOfBill, patientStatus, npi, oscar}) {
            field.setText("");
        }
        for (JTextField field : valueAmounts) {
            field.setText("");
        }
        for (JFormattedTextField field : new JFormattedTextField[] {fromDate, throughDate, birthDate, age}) {
            // The formatted fields are cleared through their value rather than their text.
            field.setValue(null);
        }
        setCodes(conditionCodes, new ArrayList<String>());
        setCodes(occurrenceCodes, new ArrayList<String>());
        // An empty list clears every field of each code group.
        setCodes(valueCodes, new ArrayList<String>());
        // The sex goes back to the blank entry and the flag to OPPS.
        sex.setSelectedIndex(3);
        opps.setSelectedIndex(0);
    }

    private boolean warn(String message) {
        MessageUtil.warningMsg(getFrame(), title(), message);
        return false;
    }

    private static String title() {
        return Constants.getInstance().getPRODUCT_NAME_SOFTWARE();
    }

    private static String text(JTextField field) {
        return field.getText().trim();
    }

    // The diagnosis of a table row (CodeTableModel code type 2), a blank one for an empty row
    private static Diagnosis diagnosis(CodeTableModel model, int row) {
        // A row without a diagnosis gives a blank one, so callers can test getCode().isEmpty()
        // without a null check.
        Diagnosis dx = (Diagnosis) model.getRowAt(row, 2);
        return (dx == null) ? new Diagnosis("") : new Diagnosis(dx.getCode().trim());
    }

    // Drops the blank slots after the last diagnosis
    private static void trimDiagnoses(ArrayList<Diagnosis> diagnoses) {
        // Blank slots before the last code are kept.
        while (!diagnoses.isEmpty() && diagnoses.get(diagnoses.size() - 1).getCode().trim().isEmpty()) {
            diagnoses.remove(diagnoses.size() - 1);
        }
    }

    /**
     * The non-blank codes in field order, with gaps closed up.
     */
    private static ArrayList<String> codes(JFormattedTextField[] fields) {
        ArrayList<String> codes = new ArrayList<String>();
        for (JFormattedTextField field : fields) {
            if (!text(field).isEmpty()) {
                codes.add(text(field));
            }
        }
        return codes;
    }

    /**
     * Non-blank codes fill the first fields in order; fields left over are cleared and codes
     * beyond the last field are dropped.
     */
    private static void setCodes(JFormattedTextField[] fields, List<String> codes) {
        int field = 0;
        for (String code : codes) {
            if (!code.trim().isEmpty() && field < fields.length) {
                fields[field++].setValue(code.trim());
            }
        }
        while (field < fields.length) {
            fields[field++].setValue(null);
        }
    }

    // A yyyyMMdd date of a record as MM/dd/yyyy; blank or unreadable text stays as it is
    private static String display(String yyyyMMdd) {
        try {
            // For example 20250305 is shown as 03/05/2025; text the non-lenient yyyyMMdd parse
            // refuses is shown trimmed as it was.
            return yyyyMMdd.trim().isEmpty() ? "" : new DateUtil(yyyyMMdd, "yyyyMMdd").setFormatString(DATE_FORMAT);
        } catch (IllegalArgumentException ex) {
            return yyyyMMdd.trim();
        }
    }

    private static String yyyyMMdd(String date) {
        // Turns one of the MM/dd/yyyy limit dates from Constants into yyyyMMdd for comparison;
        // text the pattern cannot read throws IllegalArgumentException.
        return ObjectConverter.toDate_YYYYMMDD(new DateUtil(date, DATE_FORMAT));
    }

    private static NumberFormat integers() {
        NumberFormat format = NumberFormat.getIntegerInstance();
        // With grouping off, 1000 is shown as 1000, not 1,000.
        format.setGroupingUsed(false);
        return format;
    }

    private static JFormattedTextField dateField() {
        // MM/dd/yyyy dates of up to 10 characters, checked by DateFieldInputVerifier.
        JFormattedTextField field = new JFormattedTextField(new DateSizeFormatter(new SimpleDateFormat(DATE_FORMAT), 10));
        field.setInputVerifier(new DateFieldInputVerifier());
        field.setColumns(8);
        return field;
    }

    private static JTextField sizedField(int size) {
        JTextField field = new JTextField(size);
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentSizeFilter(size));
        return field;
    }

    private static JFormattedTextField[] codeFields(String name, int count) {
        JFormattedTextField[] fields = new JFormattedTextField[count];
        for (int idx = 0; idx < count; idx++) {
            // Upper case masked fields that commit their text when they lose focus; each is
            // numbered for accessibility from 1.
            fields[idx] = new JFormattedTextField(new UpperMaskFormatterFactory());
            fields[idx].setFocusLostBehavior(JFormattedTextField.COMMIT);
            fields[idx].setColumns(2);
            fields[idx].getAccessibleContext().setAccessibleName(name + " " + (idx + 1));
        }
        return fields;
    }

    private static CodeTableModel tableModel(int rows, String... columns) {
        DefaultTableModel model = new DefaultTableModel(columns, rows) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only column 0, the row number, cannot be edited.
                return column > 0;
            }
        };
        for (int row = 0; row < rows; row++) {
            // Rows are numbered from 1.
            model.setValueAt(row + 1, row, 0);
        }
        return new CodeTableModel(model);
    }

    // A scrolled table of the model; a diagnosis table (two columns) edits its codes as Diagnosis
    private JScrollPane tablePane(String title, CodeTableModel model) {
        JTable table = new JTable(model);
        // An edit is committed when focus leaves the table, and typing into a cell moves focus
        // into its editor.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.setSurrendersFocusOnKeystroke(true);
        table.getAccessibleContext().setAccessibleName(title);
        table.getColumnModel().getColumn(0).setMaxWidth(40);
        // Only the diagnosis tables have two columns; the line item table has 24 and gets its
        // editors in the constructor.
        if (model.getColumnCount() == 2) {
            final JTextField code = new JTextField(UpperCaseDocumentFactory.createDocument(), null, 0);
            table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(code) {
                @Override
                public Object getCellEditorValue() {
                    // A blank code gives an empty cell and any other a Diagnosis, the type
                    // diagnosis reads back.
                    return code.getText().trim().isEmpty() ? null : new Diagnosis(code.getText().trim());
                }
            });
        }
        tables.add(table);
        JScrollPane pane = new JScrollPane(table);
        pane.setBorder(BorderFactory.createTitledBorder(title));
        return pane;
    }

    // A cell editor that keeps editing while the field's input verifier refuses its text
    private static DefaultCellEditor editor(final JTextField field) {
        if (field instanceof JFormattedTextField) {
            ((JFormattedTextField) field).setFocusLostBehavior(JFormattedTextField.COMMIT);
        }
        return new DefaultCellEditor(field) {
            @Override
            public boolean stopCellEditing() {
                InputVerifier verifier = field.getInputVerifier();
                // The verifier runs before the value is taken; when it refuses,
                // super.stopCellEditing is not called and the cell stays in edit.
                return (verifier == null || verifier.verify(field)) && super.stopCellEditing();
            }
        };
    }

    private static JPanel codePanel(String title, int columns, JComponent... fields) {
        JPanel panel = new JPanel(new GridLayout(0, columns, 4, 4));
        panel.setBorder(BorderFactory.createTitledBorder(title));
        for (JComponent field : fields) {
            panel.add(field);
        }
        JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
        left.add(panel);
        // The height is held at the preferred size so the vertical BoxLayout does not stretch the
        // panel.
        left.setMaximumSize(new Dimension(Integer.MAX_VALUE, left.getPreferredSize().height));
        return left;
    }

    private static void addRow(JPanel panel, int row, Object... labelsAndFields) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = row;
        constraints.insets = new Insets(2, 4, 2, 4);
        constraints.anchor = GridBagConstraints.WEST;
        // Arguments come in label and component pairs; a label takes the even grid column and its
        // component the next one.
        for (int idx = 0; idx < labelsAndFields.length; idx += 2) {
            JLabel label = new JLabel((String) labelsAndFields[idx]);
            Component field = (Component) labelsAndFields[idx + 1];
            label.setLabelFor(field);
            // The minimum size is set to the preferred one so GridBagLayout does not shrink the
            // field when space runs short.
            field.setMinimumSize(field.getPreferredSize());
            constraints.gridx = idx;
            constraints.fill = GridBagConstraints.NONE;
            panel.add(label, constraints);
            constraints.gridx = idx + 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            panel.add(field, constraints);
        }
    }

    private static JMenu menu(String text, char mnemonic, ActionMap actions, String... names) {
        JMenu menu = new JMenu(text);
        menu.setMnemonic(mnemonic);
        for (String name : names) {
            // A null name adds a separator.
            if (name == null) {
                menu.addSeparator();
            } else {
                menu.add(new JMenuItem(actions.get(name)));
            }
        }
        return menu;
    }
}
