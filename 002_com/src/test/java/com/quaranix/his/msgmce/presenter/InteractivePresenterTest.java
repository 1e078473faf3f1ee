/*
 * Opens the interactive window from a Guice injector onto a new JFrame and drives its views on the
 * Swing event thread as a user would: editing table cells through their editors, firing action
 * events on text fields, and clicking the HAC checkbox and Clear. Results are then read from the
 * same view components. Each test needs a display and is skipped when headless; the frame is
 * disposed after each test.
 */
package com.quaranix.his.msgmce.presenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.quaranix.his.msgmce.AppController;
import com.quaranix.his.msgmce.module.MsgMceInteractiveModule;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the window with a display (CI starts Xvfb); skipped when headless. */
class InteractivePresenterTest {
	/**
	 * The edit text expected for a diagnosis not present on admission, used by more than one
	 * check.
	 */
	private static final String HAC = "Hospital acquired condition not present on admission";
	private JFrame frame;
	private InteractivePresenterImpl.PatientDemoView demo;
	private InteractivePresenterImpl.PatientStayView stay;
	private InteractivePresenterImpl.CodesView codes;

	@BeforeEach
	void openWindow() throws Exception {
		// A failed assumption skips the test; frame then stays null, which is why closeWindow
		// checks for it.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// An AppController is created before the injector, as the task test's loadProperties setup
		// also does.
		new AppController();
		// The presenter and its three views all come from this one injector.
		Injector injector = Guice.createInjector(new MsgMceInteractiveModule());
		InteractivePresenterImpl presenter = injector.getInstance(InteractivePresenterImpl.class);
		demo = injector.getInstance(InteractivePresenterImpl.PatientDemoView.class);
		stay = injector.getInstance(InteractivePresenterImpl.PatientStayView.class);
		codes = injector.getInstance(InteractivePresenterImpl.CodesView.class);
		frame = new JFrame();
		// invokeAndWait blocks until go has built the window on the event thread, so the tests
		// below see finished components.
		SwingUtilities.invokeAndWait(() -> presenter.go(frame));
	}

	@AfterEach
	void closeWindow() {
		// Skipped when the window was never opened.
		if (frame != null) {
			frame.dispose();
		}
	}

	/**
	 * Edits a cell the way a user would: select it, start the editor, type into the editor's text
	 * field, then stop editing so the value is committed to the model.
	 */
	private static void edit(JTable table, int row, int column, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Selecting the cell first makes it the current one, as a click would.
			table.changeSelection(row, column, false, false);
			table.editCellAt(row, column);
			((JTextField) table.getEditorComponent()).setText(text);
			// stopCellEditing commits the text to the table model, so listeners on the table run
			// as they would for a user's edit.
			table.getCellEditor().stopCellEditing();
		});
	}

	/**
	 * Types into a field and presses Enter, in effect.
	 */
	private static void enter(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			// postActionEvent fires the field's action listeners, as Enter does.
			field.postActionEvent();
		});
	}

	@Test
	void codesComeBackWithDescriptionsAndEdits() throws Exception {
		// Female is chosen first, so N400 and the prostate procedure get a sex conflict below.
		SwingUtilities.invokeAndWait(() -> demo.getSex().setSelectedItem("Female"));
		// The admit diagnosis is typed in lower case and with a dot; the expected description
		// below is the one for N390.
		enter(codes.getAdmitDx(), "n39.0");
		JTable dx = codes.getDiagnoses();
		JTable sg = codes.getProcedures();
		// Diagnosis rows take the code in column 0 and the POA indicator in column 1.
		edit(dx, 0, 0, "N390");
		edit(dx, 1, 0, "N400");
		edit(dx, 2, 0, "T80211A");
		// T80211A is marked not present on admission, which draws the HAC edit.
		edit(dx, 2, 1, "N");
		edit(sg, 0, 0, "0VT00ZZ");

		assertEquals("Urinary tract infection, site not specified", codes.getAdmitDxDescription().getText());
		// Column 2 holds the description and column 3 the edits; N390 has no edit, so the part
		// after the bar is empty.
		assertEquals("Urinary tract infection, site not specified|", dx.getValueAt(0, 2) + "|" + dx.getValueAt(0, 3));
		assertEquals("Sex conflict", dx.getValueAt(1, 3));
		assertEquals(HAC, dx.getValueAt(2, 3));
		// In the procedure table the code is in column 0, the description in 1 and the edit in 2.
		assertEquals("Resection of Prostate, Open Approach|Sex conflict", sg.getValueAt(0, 1) + "|" + sg.getValueAt(0, 2));

		// the HAC checkbox switches the rule off
		SwingUtilities.invokeAndWait(() -> codes.getApplyHacLogic().doClick());
		// With the checkbox cleared the HAC edit on T80211A is gone.
		assertEquals("", dx.getValueAt(2, 3));
		// A second click turns the rule back on before the row deletion below.
		SwingUtilities.invokeAndWait(() -> codes.getApplyHacLogic().doClick());

		// blanking a code and typing a key deletes the row and re-runs the case
		SwingUtilities.invokeAndWait(() -> {
			// Row 1 holds N400; its editor is started and its text blanked.
			dx.changeSelection(1, 0, false, false);
			dx.editCellAt(1, 0);
			JTextField field = (JTextField) dx.getEditorComponent();
			field.setText("");
			// A typed backspace in the blank editor deletes the row; T80211A moves up from row 2
			// to row 1 and keeps its POA and HAC edit.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
					KeyEvent.VK_UNDEFINED, '\b'));
		});
		// After the deletion the case is run again and the moved row shows its code, POA and edit
		// in their new place.
		assertEquals("T80211A|N|" + HAC, dx.getValueAt(1, 0) + "|" + dx.getValueAt(1, 1) + "|" + dx.getValueAt(1, 3));
		// Row 2 is now empty in both the code and the description column.
		assertNull(dx.getValueAt(2, 0));
		assertNull(dx.getValueAt(2, 2));
	}

	@Test
	void clearEmptiesTheCase() throws Exception {
		// Values are entered in the patient, stay and code views and one diagnosis row is filled,
		// so Clear has something to empty in each.
		enter(demo.getPatientName(), "ROE, MARY");
		enter(stay.getAdmitDate(), "03/02/2025");
		enter(codes.getAdmitDx(), "N390");
		edit(codes.getDiagnoses(), 0, 0, "N390");
		SwingUtilities.invokeAndWait(() -> {
			// The HAC checkbox is cleared before Clear; the last check shows Clear turns it back
			// on.
			codes.getApplyHacLogic().setSelected(false);
			codes.getClear().doClick();
		});
		assertEquals("|||", demo.getPatientName().getText() + "|" + stay.getAdmitDate().getText() + "|"
				+ codes.getAdmitDx().getText() + "|" + codes.getAdmitDxDescription().getText());
		assertNull(codes.getDiagnoses().getValueAt(0, 0));
		assertNull(codes.getDiagnoses().getValueAt(0, 2));
		// Clear leaves the HAC rule switched on.
		assertTrue(codes.getApplyHacLogic().isSelected());
	}

	@Test
	void birthDateIsCheckedAgainstTheStayDates() throws Exception {
		// With admit date 03/01/2025 and discharge 3/5/25, two-digit years are read as 2025 and
		// the birth date 05/12/50 as 1950; the age comes out 74, since May 12 has not yet come by
		// March 1, and the stay 4 days.
		enter(stay.getAdmitDate(), "03/01/2025");
		enter(stay.getDischargeDate(), "3/5/25");
		enter(demo.getBirthDate(), "05/12/50");
		// The short dates come back in MM/dd/yyyy form with four-digit years.
		assertEquals("05/12/1950|74|03/05/2025|4", demo.getBirthDate().getText() + "|" + demo.getAgeInYears().getText()
				+ "|" + stay.getDischargeDate().getText() + "|" + stay.getLos().getText());

		// invokeLater rather than invokeAndWait, since the birth date after the admit date brings
		// up a modal message, which would hold the event thread call until the dialog is closed.
		SwingUtilities.invokeLater(() -> {
			demo.getBirthDate().setText("03/02/2025");
			((JTextField) demo.getBirthDate()).postActionEvent();
		});
		// closeMessage finds the message dialog, closes it and returns its text.
		assertEquals("Birth date cannot be after Admit date.", closeMessage());
		// Once the message is closed the birth date and age are emptied; waitFor polls for that.
		waitFor(() -> demo.getBirthDate().getText().isEmpty() && demo.getAgeInYears().getText().isEmpty());
	}

	/** Closes the message dialog the window shows and returns its message. */
	private static Object closeMessage() throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, for a showing JDialog; null is
		// returned when none appears.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// The dialog's first content component is taken as the JOptionPane whose
					// message is returned.
					Object message = ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
					// The dialog is disposed on the event thread, after the message has been read.
					SwingUtilities.invokeLater(window::dispose);
					return message;
				}
			}
			Thread.sleep(50);
		}
		// No dialog was seen in the time allowed.
		return null;
	}

	/**
	 * Polls the condition up to 100 times at 50 ms.
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		// The condition is checked once more after the wait, so one still false after about five
		// seconds fails the test.
		assertTrue(condition.getAsBoolean());
	}
}
