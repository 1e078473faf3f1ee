/*
 * Builds the "Patient Information" panel with fields for name, birth date, age in years and
 * medical record number, plus a sex combo box. The outer panel uses a BoxLayout and holds one
 * inner titled panel with a null layout, where setupComponent places each control at absolute
 * coordinates. The presenter reaches the controls through the getters. getComponentContainer
 * returns the inner panel, and asPanel returns the outer one.
 */
package com.quaranix.his.msgmce.view;

import com.quaranix.his.msgmce.presenter.InteractivePresenterImpl;
import com.quaranix.his.msgmce.view.controls.DateTextField;
import com.quaranix.his.msgmce.view.controls.LengthLimitedTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.accessibility.Accessible;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * View for screen - Patient information, contains all patient info not related
 * to diagnoses and procedures. 
 *
 */
public class PatientDemoViewImpl extends JPanel implements Accessible,
InteractivePresenterImpl.PatientDemoView {

  private static final long serialVersionUID = -2666122396590424234L;
  private LengthLimitedTextField name;
  private DateTextField birthDate;
  private LengthLimitedTextField ageInYears;
  private LengthLimitedTextField medicalRecordNumber;
  private JComboBox<String> sex;
  private final JPanel componentContainer;

  /**
   * Constructor for this class.
   */
  public PatientDemoViewImpl() {
    super();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    // Used for the minimum, maximum and preferred size, so the outer panel stays 750 by 73 pixels.
    final int width = 750;
    final int height = 73;
    setMinimumSize(new java.awt.Dimension(width, height));
    setMaximumSize(new java.awt.Dimension(width, height));
    setPreferredSize(new java.awt.Dimension(width, height));

    componentContainer = new JPanel();
    componentContainer.setBorder(BorderFactory.createTitledBorder("Patient Information"));
    componentContainer.setMinimumSize(new java.awt.Dimension(width, 5));
    // A null layout means the bounds from setupComponent are final; nothing repositions the
    // controls when the panel resizes.
    componentContainer.setLayout(null);

    // ---- Name Label
    final JLabel nameLabel = new JLabel();
    nameLabel.setText("Name:");
    this.setupComponent(nameLabel, 10, 19, 0, 0, false);

    // ---- Name
    int maxFieldLength = 31;
    name = new LengthLimitedTextField(maxFieldLength);
    name.getAccessibleContext().setAccessibleName("Enter Patient Name ");
    this.setupComponent(name, 52, 16, 203, 0, false);

    // ---- Birth Date label
    final JLabel birthDateLabel = new JLabel();
    birthDateLabel.setText("Birth date:");
    this.setupComponent(birthDateLabel, 10, 45, 0, 0, false);

    // ---- Birth Date
    maxFieldLength = 10;
    final int pivotModifier = 49;
    final String controlName = "Birth Date";
    // The birth date field gets its own control type with a length limit, a pivot value and a
    // display name, instead of a plain length-limited field.
    birthDate = new DateTextField(maxFieldLength, pivotModifier, controlName);
    birthDate.getAccessibleContext().setAccessibleName(
        "Enter Birth Date in MM/DD/YY or MM/DD/YY YY format");
    this.setupComponent(birthDate, 72, 42, 76, 0, false);

    // ---- Age in years label
    final JLabel ageLabel = new JLabel();
    ageLabel.setText("Age in years:");
    this.setupComponent(ageLabel, 155, 45, 0, 0, false);

    // ---- Age in years
    maxFieldLength = 3;
    // Three characters is all this field enforces; the 0 to 124 range in the accessible name is
    // not checked here.
    ageInYears = new LengthLimitedTextField(maxFieldLength);
    ageInYears.getAccessibleContext().setAccessibleName(
        "Enter Age in years between 0 and 124 ");
    this.setupComponent(ageInYears, 232, 42, 35, 0, false);

    // ---- MRN label
    final JLabel medRecNumLabel = new JLabel();
    medRecNumLabel.setText("Medical record number:");
    this.setupComponent(medRecNumLabel, 480, 19, 0, 0, false);

    // ---- MRN
    maxFieldLength = 13;
    medicalRecordNumber = new LengthLimitedTextField(maxFieldLength);
    medicalRecordNumber.getAccessibleContext().setAccessibleName(
        "Enter Medical Record number ");
    this.setupComponent(medicalRecordNumber, 620, 16,
        120, 0, false);

    // ---- Sex Label
    final JLabel sexLabel = new JLabel();
    sexLabel.setText("Sex:");
    this.setupComponent(sexLabel, 612, 45, 0, 0, false);

    // ---- Sex
    this.sex = new JComboBox<>();
    this.sex.getAccessibleContext().setAccessibleName(
        "Sex combo box Use Up Down arrow keys to select");
    this.setupComponent(this.sex, 640, 43, 100, 0, false);

    componentContainer.add(nameLabel);
    componentContainer.add(name);
    componentContainer.add(birthDateLabel);
    componentContainer.add(birthDate);
    componentContainer.add(ageLabel);
    componentContainer.add(ageInYears);
    componentContainer.add(medRecNumLabel);
    componentContainer.add(medicalRecordNumber);
    componentContainer.add(sexLabel);
    componentContainer.add(this.sex);

    // Only the inner container is added, so the titled border and the controls all sit inside it.
    add(componentContainer);
  }

  /**
   * Setup a component for this view/form.
   * @param componentToBeSetUp generic swing component.
   * @param layoutX x position of the component.
   * @param layoutY y position of the component.
   * @param prefWidth preferred width for the component.
   * @param prefHeight preferred height for the component.
   * @param isRequired whether this field is required so it can be displayed bold.
   */
  private void setupComponent(Component componentToBeSetUp, 
      final int layoutX, final int layoutY, final int prefWidth, 
      final int prefHeight, final boolean isRequired) {
    // Identical to the helper in CodesViewImpl: 0 for a width or height means the component's
    // preferred value, and isRequired switches the current font to bold.
    Dimension size = componentToBeSetUp.getPreferredSize();
    final int width = (prefWidth == 0) ? size.width : prefWidth;
    final int height = (prefHeight == 0) ? size.height : prefHeight;
    if (isRequired) {
      final Font requiredFont = new java.awt.Font(componentToBeSetUp.getFont().getName(), 
          java.awt.Font.BOLD, componentToBeSetUp.getFont().getSize());
      componentToBeSetUp.setFont(requiredFont);
    }
    componentToBeSetUp.setBounds(layoutX, layoutY, width, height);
  }

  @Override
  public JTextField getPatientName() {
    return name;
  }

  @Override
  public JTextField getBirthDate() {
    return birthDate;
  }

  @Override
  public JTextField getAgeInYears() {
    return ageInYears;
  }

  @Override
  public JTextField getMedicalRecordNumber() {
    return medicalRecordNumber;
  }

  @Override
  public JComboBox<String> getSex() {
    return sex;
  }

  /**
   * Returns the inner titled panel rather than this panel, since the controls live in the inner
   * one.
   */
  @Override
  public JPanel getComponentContainer() {
    return this.componentContainer;
  }

  @Override
  public JPanel asPanel() {
    return this;
  }
}
