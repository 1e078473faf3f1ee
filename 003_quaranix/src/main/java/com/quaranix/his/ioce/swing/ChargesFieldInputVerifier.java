/*
 * Normalizes a charges entry in a formatted text field. Nine digits typed without a decimal point
 * are read as cents, and text the formatter rejects clears the field. verify returns true on every
 * path, so focus is never held.
 */
package com.quaranix.his.ioce.swing;

import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

public class ChargesFieldInputVerifier extends InputVerifier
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
				String text = ftf.getText();
				
				try
				{
					// format the text if it does not contain decimal . and has exactly 9 digits
					if (!text.contains(".") && (text.length() == 9))
					{
						
						// hack up the text to add back the . into it before displaying the same
						text = text.substring(0, 7) + "." + text.substring(7);
						
						// E.g. "000012550" becomes "0000125.50", with the last two digits taken as
						// the cents.
						BigDecimal bd = new BigDecimal(text);
						// check to see if the amount is lesser than zero
						if (bd.compareTo(BigDecimal.ZERO) < 0)
							throw new ParseException("LessThanZero" ,0);
						else
							ftf.setValue(bd);
					}
					// Runs for every input as a validity check; the result is discarded, and a
					// ParseException here clears both the text and the value.
					formatter.stringToValue(text);
					// Text longer than 11 characters is selected, so the next keystroke replaces
					// it.
					if(((JFormattedTextField)input).getText().length() > 11){
					  ((JFormattedTextField)input).selectAll();
					}
				}
				catch (ParseException | NumberFormatException pe)
				{
					ftf.setText("");
					ftf.setValue(null);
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

}
