/*
 * Builds the fixed-size "Codes" panel. It holds an admit-diagnosis field with a read-only
 * description, a HAC checkbox, 25-row diagnosis and procedure tables with row-number headers, a
 * position label, and Report and Clear buttons. Every child sits at absolute pixel coordinates set
 * through setupComponent. The panel attaches no listeners; the presenter reaches each widget
 * through the getters and wires up behaviour itself.
 */
package com.quaranix.his.msgmce.view;

import com.quaranix.his.msgmce.presenter.InteractivePresenterImpl;
import com.quaranix.his.msgmce.view.codetables.CodeTableModel;
import com.quaranix.his.msgmce.view.codetables.RowNumberTable;
import com.quaranix.his.msgmce.view.codetables.diagnosis.DiagnosisTable;
import com.quaranix.his.msgmce.view.codetables.procedure.ProcedureTable;
import com.quaranix.his.msgmce.view.codetables.utility.TableType;
import com.quaranix.his.msgmce.view.controls.CodeTableTextField;
import com.quaranix.his.msgmce.view.controls.CodeTextField;
import com.quaranix.his.msgmce.view.controls.LengthLimitedTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class CodesViewImpl extends JPanel implements InteractivePresenterImpl.CodesView {

	private static final long serialVersionUID = -7995003413163879238L;
	private CodeTextField admitDx;
	private LengthLimitedTextField admitDxDescription;
	private JCheckBox applyHacLogic;
	private JTable diagnoses;
	private JTable procedures;
	private JButton report;
	private JButton clear;
	private JLabel positionLabel;
	private JScrollPane sgScrollPane;
	private JScrollPane dxScrollPane;
	/**
	 * Each one is handed to its table's constructor and also returned by a getter, so the
	 * presenter works with the same instance the table uses.
	 */
	private CodeTableTextField dxCodeTableTextField;
	private CodeTableTextField sgCodeTableTextField;
	private JTable dxRowTable;
	private JTable sgRowTable;
	/**
	 * Used for the minimum, maximum and preferred size, which pins the panel at 750 by 450 pixels.
	 */
	private static final int WIDTH = 750;
	private static final int HEIGHT = 450;

	/**
	 * Constructor.
	 */
	public CodesViewImpl() {
		super();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
		// This replaces the BoxLayout set earlier. Children keep exactly the bounds setupComponent
		// gives them, so adding or moving a control means editing its coordinates by hand.
		setLayout(null);

		setBorder(BorderFactory.createTitledBorder("Codes"));
		setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));

		final String[] dxColumnNames = { "Code", "POA", "Description", "Edits" };
		final String[] sgColumnNames = { "Code", "Description", "Edits" };

		dxCodeTableTextField = new CodeTableTextField(7);
		sgCodeTableTextField = new CodeTableTextField(7);

		// ---- Admit Dx Label
		JLabel admitDxLabel = new JLabel();
		admitDxLabel.setText("Admit Dx:");
		// Width and height 0 tell setupComponent to use the label's own preferred size.
		this.setupComponent(admitDxLabel, 10, 19, 0, 0, false);

		// ---- Admit Dx
		this.admitDx = new CodeTextField(7);
		this.admitDx.getAccessibleContext().setAccessibleName("Enter Admit DX");
		this.setupComponent(this.admitDx, 65, 16, 75, 0, false);

		// ---- Admit Dx Description
		this.admitDxDescription = new LengthLimitedTextField(82);
		this.admitDxDescription.setEditable(false);
		// The description is display-only. The white background set below keeps the disabled field
		// from looking greyed out.
		this.admitDxDescription.setEnabled(false);
		this.admitDxDescription.setBackground(Color.white);
		this.admitDxDescription.getAccessibleContext().setAccessibleName(
				"Admit DX Description");
		this.setupComponent(this.admitDxDescription, 150,
				16, 430, 0, false);

		// ---- Apply Hac Logic Checkbox
		this.applyHacLogic = new JCheckBox(
				"<HTML>Apply Hospital Acquired Condition (HAC) Logic</HTML>",
				true);
		// The constructor's second argument true makes the checkbox start checked.
		this.applyHacLogic.getAccessibleContext().setAccessibleName(
				"Apply Hospital Acquired Condition (H A C) Logic");
		this.setupComponent(this.applyHacLogic, 590,
				16, 150, 50, false);

		// ---- Diagnoses Label
		JLabel diagnosesLabel = new JLabel();
		diagnosesLabel.setText("Diagnoses");
		this.setupComponent(diagnosesLabel, 14, 50, 0, 0, false);

		// number of rows in each code table
		final int numRows = 25;
		// The column count comes from the names array, so names and model columns always agree,
		// and both tables get the same 25 rows.
		CodeTableModel dxModel = new CodeTableModel(numRows, dxColumnNames.length);
		dxModel.setColumnIdentifiers(dxColumnNames);
		this.diagnoses = new DiagnosisTable(dxModel, dxCodeTableTextField);
		this.diagnoses.getAccessibleContext().setAccessibleName("Diagnoses ");
		this.diagnoses.setToolTipText("Use right arrow key to get descriptions and edits");
    
		this.dxScrollPane = new JScrollPane(this.diagnoses);
		this.setupComponent(this.dxScrollPane, 14, 70, 725, 170, false);

		
		// The row-number column sits in the scroll pane's row header, so it scrolls vertically
		// with the diagnosis rows.
		this.dxRowTable = new RowNumberTable(diagnoses, TableType.DIAGNOSIS);
		this.dxScrollPane.setRowHeaderView(this.dxRowTable);

    
		// ---- Procedures Label

		JLabel proceduresLabel = new JLabel();
		proceduresLabel.setText("Procedures");
		this.setupComponent(proceduresLabel, 14, 250, 0, 0, false);

		CodeTableModel procModel = new CodeTableModel(numRows, sgColumnNames.length);
		procModel.setColumnIdentifiers(sgColumnNames);
		this.procedures = new ProcedureTable(procModel, sgCodeTableTextField);
		this.procedures.getAccessibleContext().setAccessibleName("Procedures ");
		this.procedures.setToolTipText("Use right arrow key to get descriptions and edits");


		// The 750 by 70 viewport preference has no effect on this panel's layout, because the
		// scroll pane below gets fixed bounds of 725 by 120.
		this.procedures.setPreferredScrollableViewportSize(new Dimension(750, 70));
    
		this.sgScrollPane = new JScrollPane(this.procedures);
		this.setupComponent(this.sgScrollPane, 14, 270, 725, 120, false);
		// Makes the table stretch to the full viewport height even when its rows are shorter.
		this.procedures.setFillsViewportHeight(true);
		
		this.sgRowTable = new RowNumberTable(procedures, TableType.PROCEDURE);
		this.sgScrollPane.setRowHeaderView(this.sgRowTable);
		// Only the procedure pane puts the row table's header in the upper-left corner; the
		// diagnosis pane leaves that corner unset.
		this.sgScrollPane.setCorner(
				ScrollPaneConstants.UPPER_LEFT_CORNER,
				sgRowTable.getTableHeader());

		// ---- Code table position label
		this.positionLabel = new JLabel(" ");
		// The label starts as a single space, so its preferred height is non-zero when
		// setupComponent sizes it with height 0.
		this.setupComponent(positionLabel, 14, 400, 300, 0, false);

		// ---- Report button
		this.report = new JButton();
		this.report.setText("Report");
		// The mnemonic lets Alt+R trigger Report; Clear below uses Alt+C.
		this.report.setMnemonic(KeyEvent.VK_R);
		this.report.getAccessibleContext().setAccessibleName("Clickable report");
		this.setupComponent(this.report, 543, 400, 100, 0, false);

		// ---- Clear button
		this.clear = new JButton();
		this.clear.setText("Clear");
		this.clear.setMnemonic(KeyEvent.VK_C);
		this.clear.getAccessibleContext().setAccessibleName("Clickable clear");
		this.setupComponent(this.clear, 643, 400, 100, 0, false);

    
		// Bounds are all set before the components are added, and with a null layout nothing
		// recomputes them afterwards.
		this.add(admitDxLabel);
		this.add(this.admitDx);
		this.add(this.admitDxDescription);
		this.add(this.applyHacLogic);
		this.add(diagnosesLabel);
		this.add(this.dxScrollPane);
		this.add(proceduresLabel);
		this.add(this.sgScrollPane);
    
		this.add(this.positionLabel);
		this.add(this.report);
		this.add(this.clear);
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
		  // Preferred size is read before any font change, so a bolded component keeps the
		  // measured size. For example, the Report button gets width 100 and its preferred height.
		  Dimension size = componentToBeSetUp.getPreferredSize();
		  final int width = (prefWidth == 0) ? size.width : prefWidth;
		  final int height = (prefHeight == 0) ? size.height : prefHeight;
		  if (isRequired) {
			  // The bold font keeps the component's current font name and size.
			  final Font requiredFont = new java.awt.Font(componentToBeSetUp.getFont().getName(), 
					  java.awt.Font.BOLD, componentToBeSetUp.getFont().getSize());
			  componentToBeSetUp.setFont(requiredFont);
		  }
		  componentToBeSetUp.setBounds(layoutX, layoutY, width, height);
	  }

	@Override
	public JTextField getAdmitDx() {
		return this.admitDx;
	}

	@Override
	public JTextField getAdmitDxDescription() {
		return this.admitDxDescription;
	}

	@Override
	public JCheckBox getApplyHacLogic() {
		return this.applyHacLogic;
	}

	@Override
	public JTable getDiagnoses() {
		return this.diagnoses;
	}

	@Override
	public JTable getProcedures() {
		return this.procedures;
	}

	@Override
	public JButton getReport() {
		return this.report;
	}

	@Override
	public JButton getClear() {
		return this.clear;
	}

	/**
	 * The panel itself serves as both the container and the panel, unlike the patient view, whose
	 * container is an inner panel.
	 */
	@Override
	public JPanel getComponentContainer() {
		return this;
	}

	@Override
	public JPanel asPanel() {
		return this;
	}

	@Override
	public JLabel getPositionLabel() {
		return positionLabel;
	}

	@Override
	public JScrollPane getDxScrollPane() {
		return dxScrollPane;
	}

	@Override
	public JScrollPane getSgScrollPane() {
		return sgScrollPane;
	}

	@Override
	public CodeTableTextField getDxCodeTableTextField() {
		return dxCodeTableTextField;
	}

	@Override
	public CodeTableTextField getSgCodeTableTextField() {
		return sgCodeTableTextField;
	}

	@Override
	public JTable getSgRowTable() {
		return sgRowTable;
	}

	@Override
	public JTable getDxRowTable() {
		return dxRowTable;
	}
	
}
