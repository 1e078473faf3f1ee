/*
 * Checks an age typed into a formatted text field and stores it as the field's Integer value.
 * verify returns true on every path, so shouldYieldFocus never keeps focus; an age out of range
 * only brings up a warning and a focus request.
 */
package com.quaranix.his.ioce.swing;

import com.quaranix.common.Constants;
import com.quaranix.common.IOCEMessagesID;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Extends InputVerifier for Age Entry field.  
 * This input verifier checks to see if the current value (contained by 
 * JTextField) is a valid age, or legal.
 * 
 */
public class AgeFieldInputVerifier extends InputVerifier
{

	@Override
	public boolean verify(JComponent input)
	{
		// if the component is not an instance of formatted text field, we don't consume it 
		if (input instanceof JFormattedTextField)
		{
			JFormattedTextField ftf = (JFormattedTextField) input;
			JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
			
			if (formatter != null)
			{
				String text = ftf.getText().trim();
				
				try
				{
					// Blank input clears the value and is accepted.
					if (text.isEmpty()) {
						ftf.setValue(null);
						return true;
					}

					int age = Integer.parseInt(text.trim());					
					
					// The range is inclusive: 124 is stored, while 125 brings up the warning.
					// isValidAge uses the same bounds.
					if(age >= 0 && age <= 124)
					{
						ftf.setValue(new Integer(age));
						return true;
					}
					else
					{						
						MessageUtil.warningMsg(ftf.getParent(), Constants.getInstance().getPRODUCT_NAME_SOFTWARE(), 
												IOCEMessagesID.MSG_InvalidAge_MustBeBetween0and124.getDescription());
						if (ftf.isEditable())
							ftf.requestFocus();
						return true;
					}

				}
				catch (Exception pe)
				{
					// Non-numeric text such as "4a" makes parseInt throw; the trace is printed,
					// the value stays unchanged and verify still returns true.
					pe.printStackTrace();
				}
			}
		}
		return true;
	}

	@Override
	public boolean shouldYieldFocus(JComponent input)
	{
		return verify(input);
	}
	
	public boolean isValidAge(int age) {
		
		if(age >= 0 && age <= 124)
			return true;
		else
			return false;
	}

}
