/*
 * The window. go lays out the patient, stay and codes views in the root frame, fills the combo
 * boxes and attaches every listener: the views attach none. Entering a date formats it, checks the
 * birth date with ValidateBirthDateTask (its answer comes back through the event bus) and fills
 * age and length of stay from the dates. A code entered, pasted or deleted in a code table runs
 * the case through MceDescriptionsProcessingTask and fills the descriptions and edits of that row,
 * or of all rows when the table asks for it; the admit diagnosis, age, sex, dates and the HAC
 * checkbox re-run the whole case. Report shows the case and saves it through
 * ConfirmOverwritingFileChooser; Clear empties the case.
 */
package com.quaranix.his.msgmce.presenter;

import com.google.common.base.Strings;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.primitives.Ints;
import com.google.inject.Inject;
import com.quaranix.his.msgmce.MsgMceLogger;
import com.quaranix.his.msgmce.model.Code;
import com.quaranix.his.msgmce.model.DataMapper;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;
import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;
import com.quaranix.his.msgmce.model.request.ComponentProcessingRequestData;
import com.quaranix.his.msgmce.model.request.ValidateBirthDateRequestData;
import com.quaranix.his.msgmce.model.response.ComponentProcessingResponseData;
import com.quaranix.his.msgmce.model.response.ResponseData;
import com.quaranix.his.msgmce.model.response.ValidateBirthDateResponseData;
import com.quaranix.his.msgmce.service.component.ComponentService;
import com.quaranix.his.msgmce.service.task.MceDescriptionsProcessingTask;
import com.quaranix.his.msgmce.service.task.validation.ValidateBirthDateTask;
import com.quaranix.his.msgmce.view.ConfirmOverwritingFileChooser;
import com.quaranix.his.msgmce.view.codetables.CodeTable;
import com.quaranix.his.msgmce.view.codetables.CodeTableModel;
import com.quaranix.his.msgmce.view.codetables.CodeTableProcessingAction;
import com.quaranix.his.msgmce.view.codetables.listeners.TableCellListener;
import com.quaranix.his.msgmce.view.controls.CodeTableTextField;
import com.quaranix.his.msgmce.view.controls.DateTextField;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Rebuilds the case from the controls on every run instead of holding a model: input() reads all
 * fields and table rows and records in dxRows/sgRows which table row each code came from, and
 * runCase uses those lists to put each output code's description and edits back into its row.
 */
public class InteractivePresenterImpl implements Presenter {

	/**
	 * The date field must be a DateTextField, since datesChanged and date() cast it; the sex combo
	 * starts empty and go fills it.
	 */
	public interface PatientDemoView {
		JTextField getPatientName();
		JTextField getBirthDate();
		JTextField getAgeInYears();
		JTextField getMedicalRecordNumber();
		JComboBox<String> getSex();
		JPanel getComponentContainer();
		JPanel asPanel();
	}

	/**
	 * Admit and discharge date fields must be DateTextFields, for the same casts as the birth
	 * date.
	 */
	public interface PatientStayView {
		JTextField getAccountNumber();
		JTextField getAdmitDate();
		JTextField getLos();
		JTextField getDischargeDate();
		JTextField getOptionalInfo();
		JComboBox<String> getDischargeStatus();
		JComboBox<String> getPrimaryPayer();
		JPanel getComponentContainer();
		JPanel asPanel();
	}

	/**
	 * The code tables must be CodeTables whose models are CodeTableModels, since bindTable and
	 * input() cast them.
	 */
	public interface CodesView {
		JTextField getAdmitDx();
		JTextField getAdmitDxDescription();
		JCheckBox getApplyHacLogic();
		JTable getDiagnoses();
		JTable getProcedures();
		JButton getReport();
		JButton getClear();
		JPanel getComponentContainer();
		JPanel asPanel();
		JLabel getPositionLabel();
		JScrollPane getDxScrollPane();
		JScrollPane getSgScrollPane();
		CodeTableTextField getDxCodeTableTextField();
		CodeTableTextField getSgCodeTableTextField();
		JTable getSgRowTable();
		JTable getDxRowTable();
	}

	/**
	 * The earliest birth date ValidateBirthDateTask accepts.
	 */
	private static final DateTime MIN_BIRTH_DATE = new DateTime(1900, 1, 1, 0, 0);
	private static final DateTimeFormatter DATE = DateTimeFormat.forPattern("MM/dd/yyyy");
	/**
	 * input() keeps the first letter, so "Male" becomes M, "Female" F, "Unknown" U, and the blank
	 * first item also U; clear() relies on the blank being at index 0.
	 */
	private static final String[] SEXES = { "", "Male", "Female", "Unknown" };
	/**
	 * input() keeps the text before the first space, so "03 - Skilled nursing facility" becomes
	 * "03" and the blank item "".
	 */
	private static final String[] DISCHARGE_STATUSES = { "", "01 - Home or self care",
			"02 - Short-term general hospital", "03 - Skilled nursing facility", "06 - Home health care",
			"07 - Left against medical advice", "20 - Expired" };
	/**
	 * Passed to the case as the full item text, not a code.
	 */
	private static final String[] PAYERS = { "", "Medicare", "Medicaid", "Other" };

	private final PatientDemoView demoView;
	private final PatientStayView stayView;
	private final CodesView codesView;
	private final ComponentService componentService;
	private final DataMapper dataMapper;
	private final EventBus eventBus;
	/**
	 * Set by go and used as the parent of every dialog.
	 */
	private JFrame root;
	/** Table rows of the diagnoses and procedures of the last input, in input order. */
	private final List<Integer> dxRows = new ArrayList<>();
	/**
	 * Both lists are cleared and rebuilt by each input() call, so they match the request built by
	 * the same call and not any earlier one.
	 */
	private final List<Integer> sgRows = new ArrayList<>();

	@Inject
	public InteractivePresenterImpl(PatientDemoView demoView, PatientStayView stayView, CodesView codesView,
			ComponentService componentService, DataMapper dataMapper, EventBus eventBus) {
		this.demoView = demoView;
		this.stayView = stayView;
		this.codesView = codesView;
		this.componentService = componentService;
		this.dataMapper = dataMapper;
		this.eventBus = eventBus;
	}

	@Override
	public void go(JFrame root) {
		this.root = root;
		root.setTitle("MS Grouper with Medicare Code Editor Software");
		// Closing the window ends the program.
		root.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Container pane = root.getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		pane.add(demoView.asPanel());
		pane.add(stayView.asPanel());
		pane.add(codesView.asPanel());
		// Filled before the listeners are attached, so adding the items runs no case.
		for (String item : SEXES) {
			demoView.getSex().addItem(item);
		}
		for (String item : DISCHARGE_STATUSES) {
			stayView.getDischargeStatus().addItem(item);
		}
		for (String item : PAYERS) {
			stayView.getPrimaryPayer().addItem(item);
		}

		// All three dates run datesChanged, because the birth date check, the age and the length
		// of stay each depend on more than one of them.
		for (JTextField field : new JTextField[] { demoView.getBirthDate(), stayView.getAdmitDate(), stayView.getDischargeDate() }) {
			onCommit(field, () -> datesChanged((DateTextField) field));
		}
		onCommit(demoView.getAgeInYears(), this::refresh);
		onCommit(codesView.getAdmitDx(), this::refresh);
		// A combo box fires its action listener also when the selection is set in code, as clear()
		// does.
		demoView.getSex().addActionListener(e -> refresh());
		codesView.getApplyHacLogic().addItemListener(e -> refresh());
		bindTable(codesView.getDiagnoses(), codesView.getDxCodeTableTextField(), "Diagnosis");
		bindTable(codesView.getProcedures(), codesView.getSgCodeTableTextField(), "Procedure");
		codesView.getReport().addActionListener(e -> report());
		codesView.getClear().addActionListener(e -> clear());
		// Lets birthDateChecked receive the ValidateBirthDateResponseData posted on the bus; done
		// before the window is shown, so no date can be entered earlier.
		eventBus.register(this);
		root.setVisible(true);
	}

	/** Runs task when the field's text is entered or the field loses focus. */
	private static void onCommit(JTextField field, Runnable task) {
		// Enter and losing focus both run the task, so pressing Enter and then tabbing away runs
		// it twice; a temporary focus loss, such as switching to another window, is ignored.
		field.addActionListener(e -> task.run());
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (!e.isTemporary()) {
					task.run();
				}
			}
		});
	}

	private void bindTable(final JTable table, final CodeTableTextField field, final String name) {
		TableCellListener tcl = new TableCellListener(table, new CodeTableProcessingAction() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void process(ActionEvent e) {
				// The row is the table's selected row when the action comes from the table, else
				// the row the cell listener reports as edited.
				int row = actionFromCodeTable ? table.getSelectedRow() : ((TableCellListener) e.getSource()).getRow();
				runCase(table, row, updateAll, markedForDeletion);
			}
		});
		// The same listener goes to the editing field and to the table.
		field.setTcl(tcl);
		((CodeTable) table).setTableCellListener(tcl);
		// the right arrow at the end of a code ends the edit, which gets its description and edits
		field.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Only at the end of the text and while a cell is being edited; elsewhere the
				// right arrow just moves the caret.
				if (e.getKeyCode() == KeyEvent.VK_RIGHT && field.getCaretPosition() == field.getText().length()
						&& table.isEditing()) {
					table.getCellEditor().stopCellEditing();
				}
			}
		});
		// One-based, e.g. the second of 25 rows shows "Diagnosis 2 of 25"; with no selection (-1)
		// the label keeps its text.
		table.getSelectionModel().addListSelectionListener(e -> {
			if (table.getSelectedRow() >= 0) {
				codesView.getPositionLabel().setText(name + " " + (table.getSelectedRow() + 1) + " of " + table.getRowCount());
			}
		});
	}

	private void datesChanged(DateTextField field) {
		// The field is reformatted or emptied before input() reads it, so the check, the age and
		// the length of stay below see the cleaned value; a date that does not parse shows a
		// dialog and is erased.
		try {
			DateTime date = field.getDate();
			if (date != null) {
				field.setText(DATE.print(date));
			}
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(root, e.getMessage(), "Date", JOptionPane.ERROR_MESSAGE);
			field.setText("");
		}
		new ValidateBirthDateTask(eventBus, new ValidateBirthDateRequestData(input(), MIN_BIRTH_DATE)).execute();
		MsgMceInput input = input();
		if (input.birthDate != null && input.admitDate != null) {
			// Whole years from birth to admit date, overwriting any typed age: born 03/15/1950 and
			// admitted 03/14/2020 gives 69.
			demoView.getAgeInYears().setText(String.valueOf(Years.yearsBetween(input.birthDate, input.admitDate).getYears()));
		}
		if (input.admitDate != null && input.dischargeDate != null) {
			// Days between the dates: admit 01/01 and discharge 01/05 gives 4.
			stayView.getLos().setText(String.valueOf(Days.daysBetween(input.admitDate, input.dischargeDate).getDays()));
		}
		refresh();
	}

	@Subscribe
	public void birthDateChecked(ValidateBirthDateResponseData response) {
		// Only an invalid birth date acts; the age is cleared too, since it came from that date.
		if (response.isBirthdateInvalid) {
			JOptionPane.showMessageDialog(root, response.errorMessage, "Birth date", JOptionPane.ERROR_MESSAGE);
			demoView.getBirthDate().setText("");
			demoView.getAgeInYears().setText("");
		}
	}

	/**
	 * Unparseable text is read as null, so input() never fails on a bad date; only datesChanged
	 * shows the error.
	 */
	private static DateTime date(JTextField field) {
		try {
			return ((DateTextField) field).getDate();
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The case in the window; remembers which table rows its codes come from. */
	private MsgMceInput input() {
		MsgMceInput input = new MsgMceInput();
		input.patientName = demoView.getPatientName().getText().trim();
		input.birthDate = date(demoView.getBirthDate());
		// Ints.tryParse gives null for blank or non-numeric text, so the age is then unknown.
		input.age = Ints.tryParse(demoView.getAgeInYears().getText().trim());
		String sex = (String) demoView.getSex().getSelectedItem();
		input.sex = Strings.isNullOrEmpty(sex) ? "U" : sex.substring(0, 1);
		input.recordNumber = demoView.getMedicalRecordNumber().getText().trim();
		input.accountNumber = stayView.getAccountNumber().getText().trim();
		input.admitDate = date(stayView.getAdmitDate());
		input.dischargeDate = date(stayView.getDischargeDate());
		// Strings.nullToEmpty covers no selection; an empty item gives "".
		input.dischargeStatus = Strings.nullToEmpty((String) stayView.getDischargeStatus().getSelectedItem()).split(" ")[0];
		input.primaryPayer = Strings.nullToEmpty((String) stayView.getPrimaryPayer().getSelectedItem());
		input.admitDiagnosis = codesView.getAdmitDx().getText().trim();
		input.applyHacLogic = codesView.getApplyHacLogic().isSelected();
		CodeTableModel dxModel = (CodeTableModel) codesView.getDiagnoses().getModel();
		CodeTableModel sgModel = (CodeTableModel) codesView.getProcedures().getModel();
		dxRows.clear();
		sgRows.clear();
		for (int row = 0; row < dxModel.getRowCount(); row++) {
			DiagnosisCode dx = dxModel.getDiagnosisCodeAt(row);
			// Rows with a blank code are left out, and the rows kept are recorded: codes in rows 0
			// and 3 give dxRows [0, 3], and output code 1 belongs to row 3.
			if (!Strings.nullToEmpty(dx.getCodeValue()).trim().isEmpty()) {
				input.diagnoses.add(dx);
				dxRows.add(row);
			}
			ProcedureCode sg = sgModel.getProcedureCodeAt(row);
			if (!Strings.nullToEmpty(sg.getCodeValue()).trim().isEmpty()) {
				input.procedures.add(sg);
				sgRows.add(row);
			}
		}
		return input;
	}

	private void refresh() {
		// Row -1 and updateAll true: every row of both tables and the admit description are
		// refilled.
		runCase(null, -1, true, false);
	}

	/**
	 * Runs the case and shows its descriptions and edits: the admit diagnosis always, the rows of
	 * both tables when updateAll, else only the originating row of the origin table.
	 */
	private ComponentProcessingResponseData runCase(JTable origin, int row, boolean updateAll, boolean deleted) {
		ComponentProcessingRequestData request = new ComponentProcessingRequestData(input());
		request.originatingRow = row;
		request.updateAll = updateAll;
		request.beingDeleted = deleted;
		ComponentProcessingResponseData response = (ComponentProcessingResponseData) new MceDescriptionsProcessingTask(
				componentService, dataMapper, request, null).execute();
		if (response.getResponseStatus() == ResponseData.ResponseStatus.FAILURE) {
			MsgMceLogger.logErrorWithoutPatientName(response.errorMessage, response.exception);
			JOptionPane.showMessageDialog(root, response.errorMessage, "Code editor", JOptionPane.ERROR_MESSAGE);
			return response;
		}
		// A copy, so removing the admit diagnosis leaves the response's list intact.
		List<DiagnosisCode> diagnoses = new ArrayList<>(response.mceComponentResponseData.getOutputDiagnoses());
		String admitText = "";
		// The admit diagnosis is taken off only when it comes first; removing it lines the
		// remaining output up with dxRows, which holds only table rows.
		if (!diagnoses.isEmpty() && diagnoses.get(0).isAdmitDiagnosis()) {
			DiagnosisCode admit = diagnoses.remove(0);
			admitText = admit.getCodeDescription()
					+ (Strings.isNullOrEmpty(admit.getEditDescription()) ? "" : " - " + admit.getEditDescription());
		}
		codesView.getAdmitDxDescription().setText(admitText);
		JTable dxTable = codesView.getDiagnoses();
		JTable sgTable = codesView.getProcedures();
		// The row argument is -2 to fill all rows, the originating row when the edit came from
		// this table, else -1 to leave the table alone; an edit in procedure row 4 refills only
		// that row. Descriptions go in column 2 for diagnoses and column 1 for procedures, with
		// edits in the next column.
		fill(dxTable, diagnoses, dxRows, 2, response.updateAll ? -2 : origin == dxTable ? response.originatingRow : -1);
		fill(sgTable, response.mceComponentResponseData.getOutputProcedures(), sgRows, 1,
				response.updateAll ? -2 : origin == sgTable ? response.originatingRow : -1);
		return response;
	}

	/** Sets description and edits of the given row (-1 none, -2 all); rows without a code are emptied. */
	private static void fill(JTable table, List<? extends Code> codes, List<Integer> rows, int descColumn, int row) {
		// rows.indexOf maps a table row back to its output code; with rows [0, 3], row 3 gets code
		// 1 and rows 1 and 2 are emptied.
		for (int r = 0; r < table.getRowCount(); r++) {
			if (row == -2 || row == r) {
				int i = rows.indexOf(r);
				table.setValueAt(i < 0 ? null : codes.get(i).getCodeDescription(), r, descColumn);
				table.setValueAt(i < 0 ? null : codes.get(i).getEditDescription(), r, descColumn + 1);
			}
		}
	}

	private void report() {
		// Re-runs the whole case first, so the window is refreshed and the text has the same
		// layout as the batch report.
		JTextArea text = new JTextArea(BatchPresenterImpl.report(runCase(null, -1, true, false)), 25, 90);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		Object[] options = { "Save", "Close" };
		// Only the Save button (index 0) goes on; Close or closing the dialog returns without
		// saving.
		if (JOptionPane.showOptionDialog(root, new JScrollPane(text), "Report", JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]) != 0) {
			return;
		}
		// Opens in the program's working directory.
		ConfirmOverwritingFileChooser chooser = new ConfirmOverwritingFileChooser(System.getProperty("user.dir"));
		if (chooser.showSaveDialog(root) == JFileChooser.APPROVE_OPTION) {
			try {
				Files.write(chooser.getSelectedFile().toPath(), text.getText().getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				JOptionPane.showMessageDialog(root, "Cannot save " + chooser.getSelectedFile(), "Report", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void clear() {
		for (JTable table : new JTable[] { codesView.getDiagnoses(), codesView.getProcedures() }) {
			// An open editor is cancelled first so its value is not written back into a cell after
			// the cells are emptied.
			if (table.isEditing()) {
				table.getCellEditor().cancelCellEditing();
			}
			for (int row = 0; row < table.getRowCount(); row++) {
				for (int column = 0; column < table.getColumnCount(); column++) {
					table.setValueAt(null, row, column);
				}
			}
		}
		for (JTextField field : new JTextField[] { demoView.getPatientName(), demoView.getBirthDate(),
				demoView.getAgeInYears(), demoView.getMedicalRecordNumber(), stayView.getAccountNumber(),
				stayView.getAdmitDate(), stayView.getLos(), stayView.getDischargeDate(), stayView.getOptionalInfo(),
				codesView.getAdmitDx(), codesView.getAdmitDxDescription() }) {
			field.setText("");
		}
		// These selections fire the combo listeners, so the sex reset runs the now empty case once
		// more.
		demoView.getSex().setSelectedIndex(0);
		stayView.getDischargeStatus().setSelectedIndex(0);
		stayView.getPrimaryPayer().setSelectedIndex(0);
		// Back to checked, the same default as MsgMceInput.applyHacLogic; the item listener runs
		// the case only if the state actually changes.
		codesView.getApplyHacLogic().setSelected(true);
		codesView.getPositionLabel().setText(" ");
	}
}
