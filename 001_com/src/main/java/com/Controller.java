/*
 * Drives a JavaFX form for entering one outpatient claim: patient and claim header fields,
 * diagnosis lists, procedure lines and per-line bypass values. It then hands them to
 * ComponentManager and shows the formatted report in a modal window. Diagnoses and procedures live
 * in four static observable lists that back the tables, so add, delete, copy and description
 * refresh all work on the same shared data. Key filters and focus listeners limit length and
 * characters, pad fields and fill in code descriptions based on the from date. initialize must run
 * before loadAccelerators, because the accelerators fire buttons that FXML injection has already
 * wired.
 */
package com;

import com.component.ComponentManager;
import com.component.ReportGenerator;
import com.ixdavik.Component_EN;
import com.ixdavik.Constants;
import com.ixdavik.bypass.DenialRejectionFlag_EN;
import com.ixdavik.bypass.PackagingFlag_EN;
import com.ixdavik.bypass.PaymentAdjustmentFlag_EN;
import com.ixdavik.bypass.PaymentMethodFlag_EN;
import com.ixdavik.code.ActionFlag_EN;
import com.ixdavik.code.Opps_EN;
import com.ixdavik.code.PaySource_EN;
import com.ixdavik.code.Sex_EN;
import com.pelvofen.Diagnosis;
import com.pelvofen.Procedure;
import com.pelvofen.ValueCodes;
import com.pelvofen.claim.GrouperInput;
import com.pelvofen.claim.GrouperOutput;
import com.util.ComboBoxUtils;
import com.util.ControlUtils;
import com.util.NodeUtils;
import com.util.Popup;
import com.util.StringUtils;
import com.util.TableUtils;
import com.util.TextFieldListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Controller implements Initializable {
    /**
     * Handlers log the event source at WARN level, and report save failures are logged at ERROR
     * level.
     */
    private static final Logger logger = Logger.getLogger(Controller.class);

    /**
     * The four lists are static, so every Controller instance shares them. The tables display
     * them, and GrouperInput receives the same live list objects when a report is built.
     */
    private static ObservableList<Diagnosis> pdxData = FXCollections.observableArrayList();
    private static ObservableList<Diagnosis> sdxData = FXCollections.observableArrayList();
    private static ObservableList<Diagnosis> rvdxData = FXCollections.observableArrayList();
    private static ObservableList<Procedure> procedureData = FXCollections.observableArrayList();

    /**
     * The component value chooses which titles Constants supplies for the report and about
     * dialogs.
     */
    private final Component_EN _COMPONENT_ = Component_EN.IOCE;
    private final Constants _CONSTANTS_ = new Constants(_COMPONENT_);

    @FXML
    private GridPane baseGridPane;
    @FXML
    private Button addPDXButton, addProcedureButton, addRVDXButton, addSDXButton, deleteDXButton, deleteProcedureButton,
                   copyProcedureButton, generateReportButton,newClaimButton;
    @FXML
    private MenuItem helpButton, exitButton;
    @FXML
    private ComboBox<String> actionFlagComboBox, denialRejectionFlagComboBox, oppsComboBox, packagingFlagComboBox,
                             paymentAdjustmentFlagComboBox, paymentMethodFlagComboBox, paySourceComboBox, sexComboBox;
    @FXML
    private DatePicker birthDatePicker, fromDatePicker, serviceDatePicker, throughDatePicker;
    @FXML
    private Label copyrightLabel;
    @FXML
    private HBox modifierHBox;
    @FXML
    private TextField ageText, billTypeText, cc1Text, cc2Text, cc3Text, cc4Text, cc5Text, cc6Text, codeText, dxCodeText,
                      commentText, descriptionText, dxDescriptionText, medicalRecordNumberText, oc1Text, oc2Text,
                      oc3Text, oc4Text, oc5Text, oc6Text, patientAccountNumberText, patientNameText,patientStatusText,
                      vc1AmountText, vc1Text, vc2AmountText, vc2Text, vc3AmountText, vc3Text, vc4AmountText, vc4Text,
                      mod1Text, mod2Text, mod3Text, mod4Text, mod5Text, revenueCodeText, unitsText, chargesText,
                      cbEdit1Text, cbEdit2Text, cbEdit3Text, cbEdit4Text, cbAPCText, cbStatusIndicatorText,
                      cbPaymentIndicatorText, cbDiscountingFormula;
    @FXML
    private TableView<Diagnosis> pdxTable = new TableView<>(), sdxTable = new TableView<>(), rvdxTable = new TableView<>();
    @FXML
    private TableView<Procedure> procedureTable = new TableView<>();
    @FXML
    private TitledPane conditionCodePane = new TitledPane(), occurrenceCodePane = new TitledPane();

    /**
     * Stops the program before any listener is wired if gapc.ctl is missing. A relative File
     * resolves against the process working directory, so launching from another folder also fails
     * this check.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Checking that required library is present
        if (!new File("gapc.ctl").exists()){
            new Popup(
                Alert.AlertType.ERROR,
                "Component Error",
                "Missing Required Library",
                "Library missing for component runtime (gapc.ctl). This file must be in the same directory as this program. Check the delivery folder and relaunch. The program will now exit.").showAndWait();
            // A nonzero exit status marks this as an abnormal stop; nothing after this point runs.
            System.exit(-1);
        }

        System.out.println("Successful Init");
        // Listeners are attached first, then resetGUI sets initial values, tables and combo box
        // choices.
        addTextFieldListeners();
        resetGUI();
    }

    /**
     * Each map value is an Object array where index 0 is the maximum length, as an Integer that
     * the loops unbox with (int), and index 1 is the justification that TextFieldListener applies
     * when focus changes. Numeric fields pad with "0" and the others pad with a space.
     */
    private void addTextFieldListeners() {
        // Field length constants for mapping
        final int _ONE_ = 1, _TWO_ = 2, _THREE_ = 3, _FOUR_ = 4, _FIVE_ = 5, _EIGHT_ = 8, _NINE_ = 9, _TEN_ = 10, _TWENTY_ = 20;

        /*
         * TextField validation type
         *     Alpha        -> Upper/Lower character set
         *     Numeric      -> Numbers only
         *     AlphaNumeric -> Upper/Lower character set and numbers
         *
         * Invalid keystrokes will not be inserted into the field
         * */

        HashMap<TextField, Object[]> alphaOnlyMap = new HashMap<TextField, Object[]>() {{
            // patientNameText is the only alpha entry, and the loop below skips key filtering for
            // that id. It gets only the focus listener, with width 20 and no justification.
            put(patientNameText, new Object[] {_TWENTY_, TextFieldListener.JUSTIFICATION_EN.NONE});
        }};

        // Every numeric field gets the digits-and-one-dot key filter, and none is excluded by id,
        // unlike the other two groups.
        HashMap<TextField, Object[]> numericOnlyMap = new HashMap<TextField, Object[]>() {{
            put(ageText, new Object[] {_THREE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbAPCText, new Object[] {_FIVE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbDiscountingFormula, new Object[] {_ONE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbEdit1Text, new Object[] {_THREE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbEdit2Text, new Object[] {_THREE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbEdit3Text, new Object[] {_THREE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbEdit4Text, new Object[] {_THREE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(cbPaymentIndicatorText, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            // Charges and value code amounts use CURRENCY justification; the other numeric fields
            // are right-justified.
            put(chargesText, new Object[] {_TEN_, TextFieldListener.JUSTIFICATION_EN.CURRENCY});
            put(patientStatusText, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(revenueCodeText, new Object[] {_FOUR_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(unitsText, new Object[] {_NINE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(vc1AmountText, new Object[] {_NINE_, TextFieldListener.JUSTIFICATION_EN.CURRENCY});
            put(vc2AmountText, new Object[] {_NINE_, TextFieldListener.JUSTIFICATION_EN.CURRENCY});
            put(vc3AmountText, new Object[] {_NINE_, TextFieldListener.JUSTIFICATION_EN.CURRENCY});
            put(vc4AmountText, new Object[] {_NINE_, TextFieldListener.JUSTIFICATION_EN.CURRENCY});
        }};

        // HashMap keys are unique, so the second medicalRecordNumberText put overwrites the first
        // with the same value and the field is wired once.
        HashMap<TextField, Object[]> alphaNumericMap = new HashMap<TextField, Object[]>() {{
            put(billTypeText, new Object[] {_THREE_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(codeText, new Object[] {_FIVE_, TextFieldListener.JUSTIFICATION_EN.LEFT});
            put(dxCodeText, new Object[] {_EIGHT_, TextFieldListener.JUSTIFICATION_EN.LEFT});
            put(cbStatusIndicatorText, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(vc1Text, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(vc2Text, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(vc3Text, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});
            put(vc4Text, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.RIGHT});

            put(medicalRecordNumberText, new Object[] {_TWENTY_, TextFieldListener.JUSTIFICATION_EN.NONE});
            put(commentText, new Object[] {_TWENTY_, TextFieldListener.JUSTIFICATION_EN.NONE});
            put(patientAccountNumberText, new Object[] {_TWENTY_, TextFieldListener.JUSTIFICATION_EN.NONE});
            put(medicalRecordNumberText, new Object[] {_TWENTY_, TextFieldListener.JUSTIFICATION_EN.NONE});
        }};

        // Adding Condition Codes to HashMap
        for (Control c : NodeUtils.getAllControl(conditionCodePane)){
            // Every TextField found under the condition code pane is treated as a two-character,
            // left-justified alphanumeric code. A field added to that pane later picks up this
            // rule automatically.
            if (c instanceof TextField){
                alphaNumericMap.put((TextField) c, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.LEFT});
            }
        }

        // Adding Occurrence Codes to HashMap
        for (Control c: NodeUtils.getAllControl(occurrenceCodePane)){
            if (c instanceof TextField){
                alphaNumericMap.put((TextField) c, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.LEFT});
            }
        }

        // Adding Modifiers to HashMap
        for (Control c: NodeUtils.getAllControl(modifierHBox)){
            if (c instanceof TextField){
                alphaNumericMap.put((TextField) c, new Object[] {_TWO_, TextFieldListener.JUSTIFICATION_EN.LEFT});
            }
        }

        // Adding list for Alpha validation
        for (TextField textField : alphaOnlyMap.keySet()){
            // Name and comment fields skip character filtering and upper-casing, so they accept
            // any keystroke. They are still length-padded on focus change.
            if (!textField.getId().equals("patientNameText") && !textField.getId().equals("commentText")) {
                textField.addEventFilter(KeyEvent.KEY_TYPED, alphaValidation((int) alphaOnlyMap.get(textField)[0]));
                textField.addEventFilter(KeyEvent.KEY_RELEASED, toUpper());
            }
            textField.focusedProperty().addListener(new TextFieldListener(
                textField,
                (int) alphaOnlyMap.get(textField)[0],
                " ",
                (TextFieldListener.JUSTIFICATION_EN) alphaOnlyMap.get(textField)[1]));
        }

        // Adding list for Numeric validation
        for (TextField textField : numericOnlyMap.keySet()){
            // The key filter caps typed length at the mapped width, for example 4 for
            // revenueCodeText.
            textField.addEventFilter(KeyEvent.KEY_TYPED, numericValidation((int) numericOnlyMap.get(textField)[0]));
            textField.focusedProperty().addListener(new TextFieldListener(
                textField,
                (int) numericOnlyMap.get(textField)[0],
                "0",
                (TextFieldListener.JUSTIFICATION_EN) numericOnlyMap.get(textField)[1]));
        }

        // Adding list for AlphaNumeric validation
        for (TextField textField : alphaNumericMap.keySet()){
            if (!textField.getId().equals("patientNameText") && !textField.getId().equals("commentText")) {
                textField.addEventFilter(KeyEvent.KEY_TYPED, alphaNumericValidation((int) alphaNumericMap.get(textField)[0]));
                textField.addEventFilter(KeyEvent.KEY_RELEASED, toUpper());
            }
            textField.focusedProperty().addListener(new TextFieldListener(
                textField,
                (int) alphaNumericMap.get(textField)[0],
                " ",
                (TextFieldListener.JUSTIFICATION_EN) alphaNumericMap.get(textField)[1]));
        }

        // Date listeners
        birthDatePicker.focusedProperty().addListener((observable, oldPropertyValue, newPropertyValue)-> {
            // ageText is re-enabled on every focus change of the date picker, so the age can be
            // typed again until a birth date is committed. Leaving the picker with a date set
            // writes the whole-year age, for example a birth date 30 years and 2 months ago gives
            // "30".
            ageText.setDisable(false);
            if (!newPropertyValue && birthDatePicker.getValue() != null && birthDatePicker.getEditor().getText() != null){
                ageText.setText(String.valueOf(ChronoUnit.YEARS.between(birthDatePicker.getValue(), LocalDate.now())));
                // Any existing copy of the editor text is removed from the accessible text before
                // " " plus the text is appended. This keeps repeated focus changes with the same
                // date from stacking duplicates.
                birthDatePicker.setAccessibleText(birthDatePicker.getAccessibleText().replace(birthDatePicker.getEditor().getText(),"") + " " + birthDatePicker.getEditor().getText());
            }
        });

        // Fires on both gaining and losing focus. With a birth date set, the age is recomputed,
        // left-padded to three digits and locked. For example age 7 becomes "  7" via %3s and then
        // "007" after spaces turn into zeros.
        ageText.focusedProperty().addListener((observable, oldPropertyValue, newPropertyValue) -> {
            if (birthDatePicker.getValue() != null && birthDatePicker.getEditor().getText() != null){
                ageText.setText(String.format("%3s", String.valueOf(ChronoUnit.YEARS.between(birthDatePicker.getValue(), LocalDate.now()))).replace(" ", "0"));
                ageText.setDisable(true);
                birthDatePicker.setAccessibleText(birthDatePicker.getAccessibleText().replace(birthDatePicker.getEditor().getText(),"") + " " + birthDatePicker.getEditor().getText());
            }
        });

        // Same accessible-text refresh as the other pickers, but only when a service date is set.
        serviceDatePicker.focusedProperty().addListener((observable, oldPropertyValue, newPropertyValue) -> {
            if(serviceDatePicker.getValue() != null && serviceDatePicker.getEditor().getText() != null)
                serviceDatePicker.setAccessibleText(serviceDatePicker.getAccessibleText().replace(serviceDatePicker.getEditor().getText(), "") + " " + serviceDatePicker.getEditor().getText());
        });

        // Focusing the principal diagnosis table clears the other two selections, so
        // deleteDXAction acts on that table.
        pdxTable.focusedProperty().addListener((observable, oldPropertyValue, newPropertyValue) -> {
            sdxTable.getSelectionModel().clearSelection();
            rvdxTable.getSelectionModel().clearSelection();
        });

        // Runs on every focus change of the from date. When a date is set, it looks up each code's
        // description for that date, using type 2 for diagnoses and type 1 for procedures. The
        // date's yyyy-MM-dd text is turned into yyyyMMdd first.
        fromDatePicker.focusedProperty().addListener((observable, oldPropertyValue, newPropertyValue) -> {
            ObservableList<Diagnosis> pdxTmp = FXCollections.observableArrayList(pdxData);
            ObservableList<Diagnosis> sdxTmp = FXCollections.observableArrayList(sdxData);
            ObservableList<Diagnosis> rvdxTmp = FXCollections.observableArrayList(rvdxData);
            ObservableList<Procedure> procTmp = FXCollections.observableArrayList(procedureData);
            if (fromDatePicker.getValue() != null) {
                ComponentManager componentManager = new ComponentManager();

                for (Diagnosis d : pdxTmp) {
                    d.setDescription(componentManager.getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), d.getCode(), 2));
                }
                for (Diagnosis d : sdxTmp) {
                    d.setDescription(componentManager.getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), d.getCode(), 2));
                }
                for (Diagnosis d : rvdxTmp) {
                    d.setDescription(componentManager.getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), d.getCode(), 2));
                }
                for (Procedure p : procTmp) {
                    p.setDescription(componentManager.getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), p.getCode(), 1));
                }
                fromDatePicker.setAccessibleText(fromDatePicker.getAccessibleText().replace(fromDatePicker.getEditor().getText(),"") + " " + fromDatePicker.getEditor().getText());
            }
            // Clearing and re-adding the same objects fires list change events, which makes the
            // tables show the updated descriptions. This also runs when no from date is set, and
            // then it leaves the contents unchanged.
            pdxData.clear();
            pdxData.addAll(pdxTmp);

            sdxData.clear();
            sdxData.addAll(sdxTmp);

            rvdxData.clear();
            rvdxData.addAll(rvdxTmp);

            procedureData.clear();
            procedureData.addAll(procTmp);
        });

        // Unlike the other pickers, this runs with no null check on the value.
        throughDatePicker.focusedProperty().addListener((observable, oldPropertyValue, newPropertyValue) -> {
            throughDatePicker.setAccessibleText(throughDatePicker.getAccessibleText().replace(throughDatePicker.getEditor().getText(),"") + " " + throughDatePicker.getEditor().getText());
        });
    }

    /**
     * Called at start-up and after a confirmed new claim. It resets every control under the base
     * grid, rebuilds table bindings and combo box choices, and returns to the default state where
     * non-OPPS fields are disabled.
     */
    private void resetGUI() {
        // Setting up all combobox enums and UI elements
        Control[] allControlMap = NodeUtils.getAllControl(baseGridPane);

        // Each combo box maps to the constants of one enum. ComboBoxUtils builds its choices from
        // that array.
        HashMap<ComboBox<String>, Object[]> comboBoxMap = new HashMap<ComboBox<String>, Object[]>() {{
            put(actionFlagComboBox, ActionFlag_EN.values());
            put(denialRejectionFlagComboBox, DenialRejectionFlag_EN.values());
            put(oppsComboBox, Opps_EN.values());
            put(packagingFlagComboBox, PackagingFlag_EN.values());
            put(paymentAdjustmentFlagComboBox, PaymentAdjustmentFlag_EN.values());
            put(paymentMethodFlagComboBox, PaymentMethodFlag_EN.values());
            put(paySourceComboBox, PaySource_EN.values());
            put(sexComboBox, Sex_EN.values());
        }};

        // Init all field controls
        ControlUtils.resetControl(allControlMap);

        // Disables all Non-OPPS only fields by default
        paySourceComboBox.setDisable(true);
        // These three fields match the nonOppsOnlyFields array in oppsComboBoxChanged, which
        // enables or disables them after this.
        patientAccountNumberText.setDisable(true);
        commentText.setDisable(true);

        // Binds each table to its shared static list, so later adds and removes on the list show
        // in the table.
        TableUtils.initDxTable(pdxTable, pdxData);
        TableUtils.initDxTable(sdxTable, sdxData);
        TableUtils.initDxTable(rvdxTable, rvdxData);
        TableUtils.initProcedureTable(procedureTable, procedureData);

        ControlUtils.setText(Constants._COPYRIGHT_, copyrightLabel);

        // HashMap iteration order is unspecified, but each box is set up independently, so order
        // does not matter.
        for (ComboBox<String> c: comboBoxMap.keySet()) {
            new ComboBoxUtils(c, comboBoxMap.get(c)).init();
        }

        // Setting the accessible text as the selected initialized value
        oppsComboBox.setAccessibleText(oppsComboBox.getSelectionModel().getSelectedItem());
    }

    /**
     * Disables and resets the pay source, account number and comment fields when the OPPS choice
     * is selected. A null selection counts as not OPPS and enables them.
     */
    @FXML
    private void oppsComboBoxChanged(ActionEvent actionEvent) {
        Control[] nonOppsOnlyFields = {paySourceComboBox,
                                       patientAccountNumberText,
                                       commentText};

        // The selected string is compared with Opps_EN.OPPS.toString(), so the combo box items
        // must be the enum's toString values for this to match.
        boolean isDisable = oppsComboBox.getSelectionModel().getSelectedItem() != null && oppsComboBox.getSelectionModel().getSelectedItem().equals(Opps_EN.OPPS.toString());
        ControlUtils.disableAndReset(isDisable, nonOppsOnlyFields);
        // Will give focus back to the base program
        pdxTable.requestFocus();

        // Setting the accessible text as the selected value
        oppsComboBox.setAccessibleText(oppsComboBox.getSelectionModel().getSelectedItem());
        // The accessible text is set while focus is on pdxTable, so the combo box regains focus
        // already carrying its new text.
        oppsComboBox.requestFocus();
    }

    /**
     * Shared key handler for combo boxes. It reads the box from the event source, so one method
     * serves any box it is wired to.
     */
    @FXML
    private void accessibleComboBoxChanged(KeyEvent keyEvent) {
        ComboBox comboBox = (ComboBox) keyEvent.getSource();
        // The same focus away and back pattern as oppsComboBoxChanged, with the accessible text
        // updated in between.
        pdxTable.requestFocus();

        // Setting the accessible text as the selected value
        comboBox.setAccessibleText((String) comboBox.getSelectionModel().getSelectedItem());
        comboBox.requestFocus();
    }

    /**
     * Writes the report text, replacing any existing file content. try-with-resources closes the
     * writer even when the write fails. An IOException is logged and shown in an error popup
     * instead of being thrown.
     */
    private void SaveFile(String content, File file){
        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(content);
        } catch (IOException ex) {
            logger.log(Level.ERROR, "Could not save report", ex);
            new Popup(
                Alert.AlertType.ERROR,
                "Save Error",
                "Could Not Save Report",
                "The report could not be saved to the selected location.").showAndWait();
        }
    }

    /**
     * Builds grouper input from the form and grouper output from copies of the four lists, and
     * runs the claim. It shows the formatted report in a 1024 by 768 modal window owned by the
     * main window. If there is no procedure line, or either from or through date is empty, only an
     * error popup appears.
     */
    @FXML
    private void generateReportAction(ActionEvent actionEvent) {
        // The dialog pieces are created before validation, but they are shown only on the success
        // path.
        final Stage dialog = new Stage();
        Stage primaryStage = (Stage) baseGridPane.getScene().getWindow();
        TextArea reportField = new TextArea();
        ButtonBar buttonBar = new ButtonBar();
        Button saveButton = new Button("Save Report");
        Button closeButton = new Button("Close Report");
        Label copyrightLabel = new Label(Constants._COPYRIGHT_);

        dialog.setResizable(false);
        VBox dialogVbox = new VBox(20);

        // Set default report window dimensions & scene
        double height = 768.0;
        // These sizes are passed to setTextFieldConfig for the text area; the scene uses the same
        // numbers as literals.
        double width = 1024.0;
        Scene dialogScene = new Scene(dialogVbox, 1024.0, 768.0);

        // APPLICATION_MODAL blocks input to the main window while the report is open.
        dialog.setTitle(_CONSTANTS_.getReportTitle());
        dialog.initModality(Modality.APPLICATION_MODAL);
        dialog.initOwner(primaryStage);

        // Always six condition codes in field order, blank ones included, so positions stay fixed.
        ArrayList<String> conditionCodes = new ArrayList<String>(){{
            add(cc1Text.getText());
            add(cc2Text.getText());
            add(cc3Text.getText());
            add(cc4Text.getText());
            add(cc5Text.getText());
            add(cc6Text.getText());
        }};

        // Also six entries, one per occurrence code field, in order.
        ArrayList<String> occurrenceCodes = new ArrayList<String>(){{
            add(oc1Text.getText());
            add(oc2Text.getText());
            add(oc3Text.getText());
            add(oc4Text.getText());
            add(oc5Text.getText());
            add(oc6Text.getText());
        }};

        // Each value code pairs its two-character code with its amount field, giving four pairs in
        // field order.
        ArrayList<ValueCodes> valueCodes = new ArrayList<ValueCodes>(){{
            add(new ValueCodes(vc1Text.getText(), vc1AmountText.getText()));
            add(new ValueCodes(vc2Text.getText(), vc2AmountText.getText()));
            add(new ValueCodes(vc3Text.getText(), vc3AmountText.getText()));
            add(new ValueCodes(vc4Text.getText(), vc4AmountText.getText()));
        }};

        // An empty date becomes eight spaces, and a set date is passed as LocalDate.toString(),
        // which is yyyy-MM-dd. Pay source, account number and comment are read even when OPPS has
        // disabled and reset them.
        GrouperInput grouperInput = new GrouperInput(patientNameText.getText(),
                                   medicalRecordNumberText.getText(),
                                   fromDatePicker.getValue() == null ? "        " : fromDatePicker.getValue().toString(),
                                   throughDatePicker.getValue() == null ? "        " : throughDatePicker.getValue().toString(),
                                   patientStatusText.getText(),
                                   billTypeText.getText(),
                                   birthDatePicker.getValue() == null ? "        " : birthDatePicker.getValue().toString(),
                                   ageText.getText(),
                                   sexComboBox.getSelectionModel().getSelectedItem(),
                                   oppsComboBox.getSelectionModel().getSelectedItem(),
                                   " ",
                                   paySourceComboBox.getSelectionModel().getSelectedItem(),
                                   patientAccountNumberText.getText(),
                                   commentText.getText(),
                                   conditionCodes,
                                   occurrenceCodes,
                                   valueCodes,
                                   procedureData,
                                   pdxData,
                                   sdxData,
                                   rvdxData);

        // The output gets its own ArrayList copies, so changes the component makes to these lists
        // do not alter the table-backed lists.
        GrouperOutput grouperOutput = new GrouperOutput(new ArrayList<>(procedureData), new ArrayList<>(pdxData), new ArrayList<>(sdxData), new ArrayList<>(rvdxData));

        // Both objects go to the manager, which processFixedClaim then works on. The same two
        // objects then feed ReportGenerator.
        ComponentManager componentManager = new ComponentManager(grouperInput, grouperOutput);

        // Simple validation for mandatory input fields
        if (procedureData.size() != 0 &&
            fromDatePicker.getValue() != null &&
            throughDatePicker.getValue() != null){

            // Runs only after the check above. For example, one procedure line with both dates set
            // passes, while two lines with no through date go to the error popup.
            componentManager.processFixedClaim();
            // Created after processing so the report reflects whatever processFixedClaim stored in
            // the input and output.
            ReportGenerator reportGenerator = new ReportGenerator(grouperInput, grouperOutput);

            reportField.setText(reportGenerator.getFormattedReport());
            // Adds the read-only monospaced text area to the VBox first, so it sits above the
            // button bar.
            setTextFieldConfig(reportField, dialogVbox, height, width);

            // The button bar is added to the VBox before setScene, so the buttons already belong
            // to dialogScene when their scenes are read below.
            dialogVbox.getChildren().add(buttonBar);
            buttonBar.getButtons().addAll(saveButton, closeButton);

            // show() does not block, so the handlers below are attached after the window is
            // already open.
            dialog.setScene(dialogScene);
            dialog.show();

            // These Alt+S and Alt+C shortcuts are registered on the report scene. They do not
            // clash with the main scene's Alt+S and Alt+C, which belong to a different scene.
            saveButton.getScene().getAccelerators().put(new KeyCodeCombination(KeyCode.S, KeyCombination.ALT_DOWN), saveButton::fire);
            closeButton.getScene().getAccelerators().put(new KeyCodeCombination(KeyCode.C, KeyCombination.ALT_DOWN), closeButton::fire);

            // Closing only hides this dialog; the claim data in the form stays as it was.
            closeButton.setOnAction(event -> dialog.close());
            // Each save opens a chooser limited to .txt and formats the report again from the same
            // generator.
            saveButton.setOnAction(event -> {
                FileChooser fileChooser = new FileChooser();
                FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("TXT files (*.txt)", "*.txt");
                fileChooser.getExtensionFilters().add(extFilter);
                File file = fileChooser.showSaveDialog(primaryStage);
                // A null file means the user cancelled the chooser, so nothing is written.
                if (file != null) {
                    SaveFile(reportGenerator.getFormattedReport(), file);
                }
            });
        } else{
            // showAndWait blocks until the user dismisses the popup; the unused dialog is never
            // shown.
            new Popup(
                Alert.AlertType.ERROR,
                "Component Error",
                "Missing Required Input",
                "Fromdate, throughdate, and at least one procedure line are required to run a claim.").showAndWait();
        }
    }

    /**
     * Shared by the report and about dialogs. It sizes the text area, makes it read-only with a
     * monospaced font so fixed-width report columns line up, and appends it to the given VBox.
     */
    private void setTextFieldConfig(TextArea reportField, VBox dialogVbox, double height, double width){
        reportField.setPrefHeight(height);
        reportField.setPrefWidth( width );
        reportField.setEditable(false);
        reportField.setStyle("-fx-font-family: 'monospaced';");
        dialogVbox.getChildren().add(reportField);
    }

    /**
     * Adds the typed diagnosis to one of three lists chosen by the clicked button's id. After the
     * add, the size is passed to ControlUtils.disableAndReset for that button. An unmatched id
     * adds nothing but still resets the diagnosis entry fields.
     */
    @FXML
    private void addDXAction(ActionEvent actionEvent) {
        logger.log(Level.WARN, actionEvent.getSource());
        // Dispatch is by the fx:id string, so renaming a button in the FXML without updating these
        // cases makes it fall to default.
        switch (((Button)(actionEvent.getSource())).getId()) {
            case "addPDXButton":
                pdxData.add(new Diagnosis(dxCodeText.getText(), dxDescriptionText.getText()));
                // Principal diagnosis has no size guard here; it relies on the button state set
                // after the first add.
                ControlUtils.disableAndReset(pdxData.size() == 1, addPDXButton);
                break;

            case "addRVDXButton":
                // Secondary diagnoses cap at 3 here (the rvdx list). At size 3 the add is skipped,
                // and the size check below then reports the limit.
                if (rvdxData.size() < 3) {
                    rvdxData.add(new Diagnosis(dxCodeText.getText(), dxDescriptionText.getText()));
                }
                ControlUtils.disableAndReset(rvdxData.size() == 3, addRVDXButton);
            break;

            case "addSDXButton":
                // The sdx list caps at 24. For example, the 24th add brings the size to 24 and
                // triggers the limit check, and any later click adds nothing.
                if (sdxData.size() < 24) {
                    sdxData.add(new Diagnosis(dxCodeText.getText(), dxDescriptionText.getText()));
                }
                ControlUtils.disableAndReset(sdxData.size() == 24, addSDXButton);
            break;

            default:
                break;
        }
        // Resets the controls that NodeUtils returns for the base grid and the two diagnosis entry
        // field ids.
        ControlUtils.resetControl(NodeUtils.getAllControl(baseGridPane, dxCodeText.getId(), dxDescriptionText.getId()));
    }

    /**
     * Removes the selected row from at most one table, checking principal, then sdx, then rvdx. It
     * re-enables that table's add button, since the list is now below its limit. With nothing
     * selected it does nothing.
     */
    @FXML
    private void deleteDXAction(ActionEvent actionEvent) {
        // clearSelections and the pdxTable focus listener keep at most one table selected, so this
        // order rarely needs to break a tie.
        if (pdxTable.getSelectionModel().getSelectedItem() != null) {
            pdxData.remove(pdxTable.getSelectionModel().getSelectedItem());
            pdxTable.getSelectionModel().clearSelection();
            addPDXButton.setDisable(false);
        } else if (sdxTable.getSelectionModel().getSelectedItem() != null) {
            sdxData.remove(sdxTable.getSelectionModel().getSelectedItem());
            sdxTable.getSelectionModel().clearSelection();
            addSDXButton.setDisable(false);
        } else if (rvdxTable.getSelectionModel().getSelectedItem() != null) {
            rvdxData.remove(rvdxTable.getSelectionModel().getSelectedItem());
            rvdxTable.getSelectionModel().clearSelection();
            addRVDXButton.setDisable(false);
        }
    }

    /**
     * Removes the selected procedure line; with no selection nothing happens.
     */
    @FXML
    private void deleteProcedureAction(ActionEvent actionEvent) {
        if (procedureTable.getSelectionModel().getSelectedItem() != null) {
            procedureData.remove(procedureTable.getSelectionModel().getSelectedItem());
            procedureTable.getSelectionModel().clearSelection();
        }
    }

    /**
     * Clicking one diagnosis table clears the selection in the other two, so deleteDXAction
     * removes from the table the user last clicked.
     */
    @FXML
    private void clearSelections(MouseEvent mouseEvent) {
        Node source = (Node) mouseEvent.getSource();
        if (source == pdxTable) {
            sdxTable.getSelectionModel().clearSelection();
            rvdxTable.getSelectionModel().clearSelection();
        } else if (source == sdxTable) {
            pdxTable.getSelectionModel().clearSelection();
            rvdxTable.getSelectionModel().clearSelection();
        } else if (source == rvdxTable) {
            pdxTable.getSelectionModel().clearSelection();
            sdxTable.getSelectionModel().clearSelection();
        }
    }

    /**
     * Loads the selected procedure line's values back into the entry fields so they can be edited
     * and added as a new line. The table row itself is left in place.
     */
    @FXML
    private void copyProcedureAction(ActionEvent actionEvent) {
        if (procedureTable.getSelectionModel().getSelectedItem() != null) {
            // Works on a copy made through the copy constructor, so trimming and reading do not
            // touch the row in the table.
            Procedure procedure = new Procedure(procedureTable.getSelectionModel().getSelectedItem()).getProcedure();

            codeText.setText(procedure.getCode().trim());
            mod1Text.setText(procedure.getModifier1().trim());
            mod2Text.setText(procedure.getModifier2().trim());
            mod3Text.setText(procedure.getModifier3().trim());
            mod4Text.setText(procedure.getModifier4().trim());
            mod5Text.setText(procedure.getModifier5().trim());
            revenueCodeText.setText(procedure.getRevenueCode().trim());

            // Units are copied only if something other than zeros and spaces remains. For example
            // "000000000" becomes empty and is skipped, while "000000012" becomes "12" and is
            // copied as "000000012".
            if (!procedure.getUnitsInput().replace("0", "").trim().isEmpty()) {
                unitsText.setText(procedure.getUnitsInput());
            }

            // The same zero check applies to charges, so an all-zero charge leaves the field as it
            // was.
            if (!procedure.getChargeInput().replace("0", "").trim().isEmpty()) {
                chargesText.setText(procedure.getChargeInput());
            }

            // The stored service date is expected as eight digits in month, day, year order; any
            // other shape makes LocalDate.parse throw.
            if (procedure.getServiceDate() != null) {
                serviceDatePicker.setValue(LocalDate.parse(procedure.getServiceDate(), DateTimeFormatter.ofPattern("MMddyyyy")));
            }


            // Selects the combo item equal to the stored string; the bypass combo boxes below work
            // the same way.
            actionFlagComboBox.getSelectionModel().select(procedure.getLineItemActionFlagInput());

            // Bypass section
            cbEdit1Text.setText(procedure.getCbEdit1().trim());
            cbEdit2Text.setText(procedure.getCbEdit2().trim());
            cbEdit3Text.setText(procedure.getCbEdit3().trim());
            cbEdit4Text.setText(procedure.getCbEdit4().trim());
            cbAPCText.setText(procedure.getCbAPC().trim());
            cbStatusIndicatorText.setText(procedure.getCbStatusIndicator().trim());
            cbPaymentIndicatorText.setText(procedure.getCbPaymentIndicator().trim());
            cbDiscountingFormula.setText(procedure.getCbDiscountingFormula().trim());
            denialRejectionFlagComboBox.getSelectionModel().select(procedure.getCbDenialRejection());
            packagingFlagComboBox.getSelectionModel().select(procedure.getCbPackagingFlag());
            paymentAdjustmentFlagComboBox.getSelectionModel().select(procedure.getCbPaymentAdjustmentFlag());
            paymentMethodFlagComboBox.getSelectionModel().select(procedure.getCbPaymentMethodFlag());

            // The description is refreshed only when a from date exists, because the lookup is
            // date-specific and uses type 1 for procedures.
            if (fromDatePicker.getValue() != null){
                descriptionText.setText(new ComponentManager().getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), codeText.getText(), 1));
            }
        }
    }

    /**
     * Asks for confirmation, then calls resetGUI; any other button leaves the claim unchanged.
     */
    @FXML
    private void newClaimAction(ActionEvent actionEvent) {
        logger.log(Level.WARN, actionEvent.getSource());
        // get() on the Optional assumes the dialog always returns a button; the result is compared
        // with OK.
        if (new Popup(Alert.AlertType.CONFIRMATION,
                        "Reset Claim Information?",
                        "Are you sure you want to reset this claim?",
                "").showAndWait().get() == ButtonType.OK){
            resetGUI();
        }
    }

    /**
     * Confirms, then ends the whole JVM with status 0.
     */
    @FXML
    private void exitAction(ActionEvent actionEvent) {
        logger.log(Level.WARN, actionEvent.getSource());
        if (new Popup(Alert.AlertType.CONFIRMATION,
                "Close Application?",
                "Are you sure you want to close?",
                "").showAndWait().get() == ButtonType.OK){
            System.exit(0);
        }
    }

    /**
     * Opens a 500 by 100 modal window owned by the main window, showing Constants._AMA_MESSAGE_ in
     * the same read-only monospaced text area used for reports.
     */
    @FXML
    private void aboutPopupAction(ActionEvent actionEvent) {
        logger.log(Level.WARN, actionEvent.getSource());
        final Stage dialog = new Stage();
        Stage primaryStage = (Stage) baseGridPane.getScene().getWindow();
        TextArea reportField = new TextArea();

        dialog.setResizable(false);
        VBox dialogVbox = new VBox(20);

        // Set default report window dimensions & scene
        double height = 100.0;
        double width = 500.0;
        // The scene size matches the height and width passed to setTextFieldConfig.
        Scene dialogScene = new Scene(dialogVbox, 500.0, 100.0);

        dialog.setTitle(_CONSTANTS_.getCopyrightTitle());
        dialog.initModality(Modality.APPLICATION_MODAL);
        dialog.initOwner(primaryStage);

        // The text area is added to the VBox before the scene is set, and its text is filled in
        // afterwards.
        setTextFieldConfig(reportField, dialogVbox, height, width);
        reportField.setText(Constants._AMA_MESSAGE_);

        dialog.setScene(dialogScene);
        dialog.show();
    }

    /**
     * Builds a Procedure from every procedure and bypass input, appends it to procedureData so it
     * shows in the table, and then resets the entry fields. The fields are not checked first, so
     * blank values are added as they are.
     */
    @FXML
    private void addProcedureAction(ActionEvent actionEvent) {
        logger.log(Level.WARN, actionEvent.getSource());
        // These arrays are the reset groups; resetting the add button here passes it through
        // ControlUtils.resetControl along with the fields.
        Control[] procedureFields = {addProcedureButton,
                                     mod1Text, mod2Text, mod3Text, mod4Text, mod5Text, revenueCodeText, unitsText, chargesText,
                                     serviceDatePicker, actionFlagComboBox, serviceDatePicker};
        Control[] byPassFields = {cbAPCText, cbStatusIndicatorText, cbEdit1Text, cbEdit2Text, cbEdit3Text, cbEdit4Text, cbPaymentIndicatorText,
                                  cbPaymentIndicatorText, cbDiscountingFormula, denialRejectionFlagComboBox,
                                  packagingFlagComboBox, paymentAdjustmentFlagComboBox, paymentMethodFlagComboBox};
        Control[] codeLabels = {codeText, descriptionText};

        // serviceDatePicker.getValue() may be null, and each selected combo item is passed as its
        // string.
        Procedure procedure = new Procedure(codeText.getText(), descriptionText.getText(), mod1Text.getText(),
                mod2Text.getText(), mod3Text.getText(), mod4Text.getText(),mod5Text.getText(),
                revenueCodeText.getText(), unitsText.getText(), chargesText.getText(),
                serviceDatePicker.getValue(), actionFlagComboBox.getSelectionModel().getSelectedItem(),
                cbEdit1Text.getText(), cbEdit2Text.getText(), cbEdit3Text.getText(), cbEdit4Text.getText(), cbAPCText.getText(),
                cbStatusIndicatorText.getText(), cbPaymentIndicatorText.getText(), cbDiscountingFormula.getText(),
                denialRejectionFlagComboBox.getSelectionModel().getSelectedItem(), packagingFlagComboBox.getSelectionModel().getSelectedItem(),
                paymentAdjustmentFlagComboBox.getSelectionModel().getSelectedItem(), paymentMethodFlagComboBox.getSelectionModel().getSelectedItem());

        // The row is added before any reset, so the Procedure keeps the values read above.
        procedureData.add(procedure);
        // Code and description are reset last, after the procedure and bypass groups.
        ControlUtils.resetControl(procedureFields);
        ControlUtils.resetControl(byPassFields);

        // Reset point for procedure and description fields only
        ControlUtils.resetControl(codeLabels);

    }

    //Validation for Integer and Decimal based fields
    private EventHandler<KeyEvent> numericValidation(final Integer max) {
        // Key-typed filter; consuming the event stops the character from being inserted. It
        // accepts digits and a dot, but not at full length, not a second dot and not a leading
        // dot. For example, with max 9, "12.5" typing "." is consumed, and "" typing "." is
        // consumed.
        return e -> {
            TextField textField = ((TextField) e.getSource());
            if(textField.getText().length() >= max ) {
                e.consume();
            } else if(e.getCharacter().matches("[0-9.]")){
                if(textField.getText().contains(".") && e.getCharacter().matches("[.]")){
                    e.consume();
                } else if(textField.getText().length() == 0 && e.getCharacter().matches("[.]")){
                    e.consume();
                }
            }else{
                e.consume();
            }
        };
    }

    //Returns the listener for Alpha (A-Z only) input
    private EventHandler<KeyEvent> alphaValidation(final Integer max) {
        // Consumes the keystroke at full length, or when it is not an ASCII letter. Both checks
        // run, so a non-letter is rejected whatever the length.
        return e -> {
            TextField textField = ((TextField) e.getSource());
            if(textField.getText().length() >= max ) {
                e.consume();
            }
            if(!e.getCharacter().matches("[A-Za-z]")){
                e.consume();
            }
        };
    }

    //Returns listener for alphanumeric input
    private EventHandler<KeyEvent> alphaNumericValidation(final Integer max) {
        // Same as the alpha filter but also allows ASCII digits; for example, with max 2, "A1"
        // typing "B" is consumed.
        return e -> {
            TextField textField = ((TextField) e.getSource());
            if(textField.getText().length() >= max ) {
                e.consume();
            }
            if(!e.getCharacter().matches("[a-zA-Z0-9]")){
                e.consume();
            }
        };
    }

    // Listener to keep all inputs upper case; also fills in the procedure and diagnosis code descriptions based on the from date.
    private EventHandler<KeyEvent> toUpper() {
        // Key-released handler. Navigation and delete keys are consumed without changing the text.
        // Any other key upper-cases the whole field and puts the caret back, so typing in the
        // middle does not jump the cursor to the end.
        return e -> {
            TextField textField = ((TextField) e.getSource());
            if(e.getCode() == KeyCode.LEFT || e.getCode() == KeyCode.RIGHT || e.getCode() == KeyCode.BACK_SPACE || e.getCode() == KeyCode.DELETE || e.getCode() == KeyCode.HOME || e.getCode() == KeyCode.END){
                e.consume();
            } else {
                int position = textField.getCaretPosition();
                textField.setText(textField.getText().toUpperCase());
                textField.positionCaret(position);
            }

            // Runs for every key release, navigation keys included. Description lookups fire only
            // for the two code fields and only once a from date exists, using type 2 for diagnoses
            // and 1 for procedures.
            if (textField == dxCodeText && fromDatePicker.getValue() != null) {
                dxDescriptionText.setText(new ComponentManager().getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), dxCodeText.getText(), 2));
            } else if (textField == codeText && fromDatePicker.getValue() != null) {
                descriptionText.setText(new ComponentManager().getDescription(StringUtils.convertToDomainDate(fromDatePicker.getValue().toString(), "yyyy-MM-dd", "yyyyMMdd"), codeText.getText(), 1));
            }
        };
    }

    /**
     * Package-private, for a caller that owns the main scene. It maps Alt plus a letter to firing
     * a button or menu item. Firing a disabled button does nothing, so Alt+P after a principal
     * diagnosis has disabled addPDXButton has no effect.
     */
    void loadAccelerators(Scene scene) {
        // Add diagnosis event: [P,S,V]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.P, KeyCombination.ALT_DOWN), () -> {
            addPDXButton.fire();
        });

        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.S, KeyCombination.ALT_DOWN), () -> {
            addSDXButton.fire();
        });

        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.V, KeyCombination.ALT_DOWN), () -> {
            addRVDXButton.fire();
        });

        // Delete Diagnosis Code Event [D]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.D, KeyCombination.ALT_DOWN), () -> {
            deleteDXButton.fire();
        });

        // Add Procedure Row Event [R]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.R, KeyCombination.ALT_DOWN), () -> {
            addProcedureButton.fire();
        });

        // Delete Procedure Row [E]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.E, KeyCombination.ALT_DOWN), () -> {
            deleteProcedureButton.fire();
        });

        // Copying a Procedure Event [C]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.C, KeyCombination.ALT_DOWN), () -> {
            copyProcedureButton.fire();
        });

        // New Claim Event [N]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.N, KeyCombination.ALT_DOWN), () -> {
            newClaimButton.fire();
        });

        // Generating the Report Event [G]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.G, KeyCombination.ALT_DOWN), () -> {
            generateReportButton.fire();
        });

        // Exiting the Program Event [X]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.X, KeyCombination.ALT_DOWN), () -> {
            exitButton.fire();
        });

        // Displaying the About Component Event [W]
        scene.getAccelerators().put(new KeyCodeCombination(KeyCode.W, KeyCombination.ALT_DOWN), () -> {
            helpButton.fire();
        });
    }
}
