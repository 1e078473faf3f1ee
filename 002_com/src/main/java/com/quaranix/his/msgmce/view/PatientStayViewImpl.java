/*
 * Builds a fixed-size Swing panel for entering one patient stay and gives a presenter its input
 * controls through the PatientStayView interface. The constructor creates each label and input and
 * places it at absolute pixel coordinates through setupComponent. They sit inside a titled inner
 * panel with no layout manager, which is then added to this one. The getters return the same
 * control instances, so text typed by the user and values set by other code meet in those objects.
 * Both combo boxes start with no items and stay empty until items are added through their getters.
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

public class PatientStayViewImpl extends JPanel implements Accessible, InteractivePresenterImpl.PatientStayView
{	
	private static final long serialVersionUID = -1483026153847081065L;
	private LengthLimitedTextField accountNumber;
	private DateTextField admitDate;
	private LengthLimitedTextField los;
	private DateTextField dischargeDate;
	private LengthLimitedTextField optionalInfo;
	private JComboBox<String> dischargeStatus;
	private JComboBox<String> primaryPayer;
	/**
	 * Inner panel with a null layout, so every child needs explicit bounds from setupComponent; a
	 * child added without them would have zero size and not be seen.
	 */
	private final JPanel componentContainer;
	
	public PatientStayViewImpl()
	{
    	setLayout(new BoxLayout(this,  BoxLayout.Y_AXIS));
        // Minimum, maximum and preferred sizes are all set to 750 by 100 below, so the outer
        // BoxLayout can neither stretch nor shrink this panel.
        int width = 750;
        int height = 100;
    	
        // Set initial screen size
        setMinimumSize(new Dimension(width, height));
        setMaximumSize(new Dimension(width, height));
        setPreferredSize(new Dimension(width, height));
        
        // Create a container to group the components in
        componentContainer = new JPanel(); 
        componentContainer.setBorder(BorderFactory.createTitledBorder("Patient Stay Information"));
        componentContainer.setMinimumSize(new Dimension(width, 5));
        // With no layout manager, the coordinates given to setupComponent are final positions, and
        // resizing the window does not move the fields.
        componentContainer.setLayout(null);
        
        // Create/Setup all patient stay components and add them to the container
        // Create the input components and tell them to use the layout
        JLabel accountNumLabel = new JLabel("Account number:");
        // Labels pass 0 for both hints and so take their preferred size. Label rows sit at y 17,
        // 42 and 67, and each input beside them starts 2 or 3 pixels higher.
        setupComponent(accountNumLabel, 10, 17, 0, 0, false);
        
        // maxFieldLength is one variable reused for every limited field, so each constructor gets
        // whatever value was assigned just before it.
        int maxFieldLength = 17;
        accountNumber = new LengthLimitedTextField(maxFieldLength);
        accountNumber.getAccessibleContext().setAccessibleName("Enter Account Number");
        setupComponent(accountNumber, 108, 14, 145, 0, false);
        
        JLabel admitDateLabel = new JLabel("Admit date:");
        setupComponent(admitDateLabel, 10, 42, 0, 0, false);
        
        maxFieldLength = 10;
        // pivotModifier is assigned once and passed to both date fields, so admit and discharge
        // dates share the value 39.
        int pivotModifier = 39;
        String controlName = "Admit Date";
        admitDate = new DateTextField(maxFieldLength, pivotModifier, controlName);
        admitDate.getAccessibleContext().setAccessibleName("Enter Admit Date in MM/DD/YY or MM/DD/YY YY format");
        // A width hint of 76 fixes the field width, while the height hint of 0 keeps the field's
        // preferred height.
        setupComponent(admitDate, 77, 39, 76, 0, false);
        
        JLabel losLabel = new JLabel("LOS:");
        setupComponent(losLabel, 10, 67, 0, 0, false);
        
        maxFieldLength = 5;
        los = new LengthLimitedTextField(maxFieldLength);
        los.getAccessibleContext().setAccessibleName("Enter Length of Stay");
        setupComponent(los, 42, 64, 68, 0, false);
        
        JLabel dischargeDateLabel = new JLabel("Discharge date:");
        setupComponent(dischargeDateLabel, 160, 42, 0, 0, false);
        
        maxFieldLength = 10;
        controlName = "Discharge Date";
        dischargeDate = new DateTextField(maxFieldLength, pivotModifier, controlName);
        dischargeDate.getAccessibleContext().setAccessibleName("Enter Discharge Date in MM/DD/YY or MM/DD/YY YY format");
        setupComponent(dischargeDate, 250, 39, 76, 0, false);
        
        JLabel dischargeStatusLabel = new JLabel("Discharge status:");
        setupComponent(dischargeStatusLabel, 365, 42, 0, 0, false);
        
        dischargeStatus = new JComboBox<String>();
        dischargeStatus.getAccessibleContext().setAccessibleName("Discharge Status Combo Box - Use Up Down Arrow keys to select");
        // Combo boxes receive both a width and a height hint; 465 plus 275 ends this one at x 740,
        // inside the 750 pixel panel, as primaryPayer does at 590 plus 150.
        setupComponent(dischargeStatus, 465, 40, 275, 21, false);
        
        JLabel primaryPayerLabel = new JLabel("Primary payer:");
        setupComponent(primaryPayerLabel, 502, 17, 0, 0, false);
        
        primaryPayer = new JComboBox<String>();
        primaryPayer.getAccessibleContext().setAccessibleName("Primary Payer Combo Box - Use Up Down Arrow keys to select");
        setupComponent(primaryPayer, 590, 15, 150, 21, false);
        
        JLabel optionalInfoLabel = new JLabel("Optional information:");
        setupComponent(optionalInfoLabel, 295, 67, 0, 0, false);
        
        maxFieldLength = 72;
        optionalInfo = new LengthLimitedTextField(maxFieldLength);
        optionalInfo.getAccessibleContext().setAccessibleName("Enter Optional Information");
        // Optional information fills the rest of the bottom row: x 415 plus width 326 ends at 741.
        setupComponent(optionalInfo, 415, 64, 326, 0, false);
        
        // Add all the components to the componentContainer
        componentContainer.add(accountNumLabel);
        componentContainer.add(accountNumber);
        componentContainer.add(admitDateLabel);
        componentContainer.add(admitDate);
        componentContainer.add(losLabel);
        componentContainer.add(los);
        componentContainer.add(dischargeDateLabel);
        componentContainer.add(dischargeDate);
        componentContainer.add(dischargeStatusLabel);
        componentContainer.add(dischargeStatus);
        componentContainer.add(primaryPayerLabel);
        componentContainer.add(primaryPayer);
        componentContainer.add(optionalInfoLabel);
        componentContainer.add(optionalInfo);
        
        // Add our component container to this panel
        add(componentContainer);
	}
	
	/**
	 * Sets up the font, size and location information for the component.  If isRequired 
	 * is {@code true} then the font is set to Bold.
	 * 
	 * @param component
	 * 				The Component to be set up
	 * @param layoutX
	 * 				The x location for the component
	 * @param layoutY
	 * 				The y location for the component
	 * @param widthHint
	 * 				If not set to 0, the width will be set to this value rather than the 
	 * 				components preferred width
	 * @param heightHint
	 * 				If not set to 0, the height will be set to this value rather than the 
	 * 				components preferred height
	 * @param isRequired
	 * 				if {@code true} font will be set to Bold, if {@code false} no changes 
	 * 				are made
	 */
	private void setupComponent(Component component, int layoutX, int layoutY, int widthHint, int heightHint,
			boolean isRequired)
	{
		// Preferred size is read first so a zero hint can fall back to it. For example, the
		// Account number label, given hints 0 and 0, gets exactly its preferred width and height
		// at (10, 17).
		Dimension size = component.getPreferredSize();
		int prefWidth = widthHint == 0 ? size.width : widthHint;
        int prefHeight = heightHint == 0 ? size.height : heightHint;
		
		if(isRequired)
		{
			// Only reached when isRequired is true, which no call in the constructor passes; the
			// bold font keeps the current font's name and size.
			Font requiredFont = new Font(component.getFont().getName(), Font.BOLD, component.getFont().getSize()); 
			component.setFont(requiredFont);
		}
		
		component.setBounds(layoutX, layoutY, prefWidth, prefHeight);
	}

	/**
	 * Getters return the field instances themselves, typed as JTextField, so callers read and
	 * write the live controls.
	 */
	@Override
	public JTextField getAccountNumber() {
		return accountNumber;
	}

	@Override
	public JTextField getAdmitDate() {
		return admitDate;
	}

	@Override
	public JTextField getLos() {
		return los;
	}

	@Override
	public JTextField getDischargeDate() {
		return dischargeDate;
	}

	@Override
	public JTextField getOptionalInfo() {
		return optionalInfo;
	}

	@Override
	public JComboBox<String> getDischargeStatus() {
		return dischargeStatus;
	}

	@Override
	public JComboBox<String> getPrimaryPayer() {
		return primaryPayer;
	}
	
	@Override
	public JPanel getComponentContainer() {
		return componentContainer;
	}

	/**
	 * Returns this panel, not componentContainer, so whoever embeds the view gets the fixed-size
	 * outer panel.
	 */
	@Override
	public JPanel asPanel() {
		return this;
	}
}
