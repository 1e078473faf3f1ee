/*
 * Drives the claim entry window, loaded from its FXML, on the JavaFX application thread and checks
 * the text of the report window it opens. The one test shows /fxml/product.fxml in a Stage and
 * fills fields by id through the helpers. It adds two diagnoses and one procedure, then fires the
 * report button. Every helper reads the scene field, so each must run inside the onFx job, after
 * the scene is built.
 */
package com;

import java.time.LocalDate;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The window as com.Main opens it: a claim entered through the controller's handlers, and the
 * report that Generate Report shows. Needs a display (.ci/run starts Xvfb).
 */
class ControllerTest {

    /**
     * Set inside the onFx job and read by every lookup helper; it stays null until the FXML is
     * loaded.
     */
    private Scene scene;

    /**
     * Runs job on the JavaFX application thread, where scene graph changes must happen, and blocks
     * the test thread for its result. A failure of the job comes back wrapped in an
     * ExecutionException, and a TimeoutException follows after 60 seconds, so a stuck UI fails the
     * test instead of hanging it.
     */
    private static <T> T onFx(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        Platform.runLater(task);
        return task.get(60, TimeUnit.SECONDS);
    }

    private void text(String id, String value) {
        ((TextField) scene.lookup("#" + id)).setText(value);
    }

    /**
     * Sends one KEY_TYPED event per character instead of calling setText, so handlers on typed
     * keys run as they would for a user; "01" becomes two events.
     */
    private void type(String id, String keys) {
        TextField field = (TextField) scene.lookup("#" + id);
        for (char c : keys.toCharArray()) {
            field.fireEvent(new KeyEvent(KeyEvent.KEY_TYPED, String.valueOf(c), "", KeyCode.UNDEFINED, false, false, false, false));
        }
    }

    private void date(String id, LocalDate value) {
        ((DatePicker) scene.lookup("#" + id)).setValue(value);
    }

    private void fire(String id) {
        ((Button) scene.lookup("#" + id)).fire();
    }

    @Test
    @SuppressWarnings("unchecked")
    void anEnteredClaimGivesAReportWithItsEdits() throws Exception {
        // Without a DISPLAY variable the test is skipped as aborted, not failed.
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "needs a display");
        // Platform.startup throws IllegalStateException if the toolkit is already running in this
        // JVM.
        Platform.startup(() -> { });

        String report = onFx(() -> {
            FXMLLoader loader = new FXMLLoader();
            GridPane page = loader.load(Main.class.getResourceAsStream("/fxml/product.fxml"));
            scene = new Scene(page);
            Stage stage = new Stage();
            stage.setScene(scene);
            stage.show();

            // The claim spans 12/30/2019 through 12/31/2019, while the service date set below is
            // 01/02/2020, outside that span; this is what edit 023 reports.
            date("fromDatePicker", LocalDate.of(2019, 12, 30));
            date("throughDatePicker", LocalDate.of(2019, 12, 31));
            text("billTypeText", "131");
            text("ageText", "045");
            ((ComboBox<String>) scene.lookup("#sexComboBox")).getSelectionModel().select("FEMALE");
            type("vc1Text", "01");
            text("vc1AmountText", "000012500");
            text("dxCodeText", "I10");
            fire("addPDXButton");
            // I10 was added as principal just above, so the same field is reused for secondary
            // C61, which with FEMALE leads to edit 003.
            text("dxCodeText", "C61");
            fire("addSDXButton");
            text("codeText", "G0463");
            // ZZ is the modifier the report is expected to reject with edit 022.
            text("mod1Text", "ZZ");
            text("revenueCodeText", "0510");
            text("unitsText", "000000001");
            text("chargesText", "0000012500");
            date("serviceDatePicker", LocalDate.of(2020, 1, 2));
            fire("addProcedureButton");
            fire("generateReportButton");

            // The report window is taken to be any window but the claim stage. Its root must be a
            // VBox whose first child is the TextArea, or the casts throw ClassCastException.
            for (Window window : Window.getWindows()) {
                if (window != stage) {
                    return ((TextArea) ((VBox) window.getScene().getRoot()).getChildren().get(0)).getText();
                }
            }
            // Without a second window the job returns null, which assertNotNull turns into a
            // failure.
            return null;
        });

        Assertions.assertNotNull(report);
        Assertions.assertTrue(report.contains("From Date: 12/30/2019"), report);
        Assertions.assertTrue(report.contains("Value Codes (Input):\n01 000012500"), report);
        Assertions.assertTrue(report.contains("003 : Diagnosis and sex conflict"), report);
        Assertions.assertTrue(report.contains("022 : Invalid modifier"), report);
        Assertions.assertTrue(report.contains("023 : Service date outside the From-Thru dates of the claim"), report);
        Assertions.assertTrue(report.contains("Payment APC: 05012"), report);
        Assertions.assertTrue(report.contains("Overall Claim Disposition: Claim rejected, denied, suspended or returned to provider (2)"), report);
    }
}
