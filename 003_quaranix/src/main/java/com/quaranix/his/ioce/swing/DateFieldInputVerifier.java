/*
 * Checks dates typed into a formatted text field and rewrites them as MM/dd/yyyy. verify tries
 * strict MM/dd/yy parsing and then strict MMddyy, moves years read literally into the 2000s, and
 * leaves the final decision to the field's own formatter. On failure it warns, clears the field
 * and returns false, and shouldYieldFocus passes that on to keep focus. dateFormat is a separate
 * lenient converter that also accepts dots and dashes and fills in the current year.
 */
package com.quaranix.his.ioce.swing;

import com.quaranix.common.Constants;
import com.quaranix.common.IOCEMessagesID;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Extends InputVerifier for date input fields.  
 * This input verifier checks to see if the current value (contained by 
 * JTextField) is a valid date and converts it to MM/dd/yyyy format.
 * 
 */
public class DateFieldInputVerifier extends InputVerifier
{ 
	
	/**
	 * Captured once at construction; dateFormat takes its current year from here, not from the
	 * clock at call time.
	 */
	Date currentDate = new Date();
	String futureDate="04/01/2024";
	/**
	 * Parsed from futureDate in the constructor; if that parse fails, the error is logged and this
	 * field stays null.
	 */
	Date maxallowedDate;

	private final SimpleDateFormat formatterFourDig = new SimpleDateFormat("MM/dd/yyyy");
	private final SimpleDateFormat formatterTwoDig = new SimpleDateFormat("MM/dd/yy");

	private final SimpleDateFormat formatterDots = new SimpleDateFormat("MM.dd.yy");
	private final SimpleDateFormat formatterDashes = new SimpleDateFormat("MM-dd-yy");
	private final SimpleDateFormat formatterNoSep = new SimpleDateFormat("MMddyy");
	
	public DateFieldInputVerifier()
	{
		try
		{
			maxallowedDate=formatterFourDig.parse(futureDate);
		} catch (ParseException ex)
		{
			Logger.getLogger(DateFieldInputVerifier.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	@Override
	public boolean verify(JComponent input)
	{
		boolean isValid = true;
		
		// if the component is not an instance of formatted text field, we don't consume it 
		if (input instanceof JFormattedTextField)
		{
			JFormattedTextField ftf = (JFormattedTextField) input;
			JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
			if (formatter != null)
			{
				String text = ftf.getText().trim();
				// A blank field is accepted with a null value.
				if (text.isEmpty())
				{
					ftf.setValue(null);
				}
				else
				{
					try
					{
						// check for valid date
						// if we have valid date, we format them to required format
						text = convertDateToFullFormat(text);	
						formatter.stringToValue(text);
						// The field shows the normalized MM/dd/yyyy text only after the formatter
						// has accepted it.
						ftf.setText(text);

					} catch (ParseException pe)
					{
						MessageUtil.warningMsg(ftf.getParent(), Constants.getInstance().getPRODUCT_NAME_SOFTWARE(), 
												IOCEMessagesID.MSG_InvalidDate.getDescription());
						ftf.setText(null);
						ftf.setValue(null);
						isValid = false;
					}
				}
			}
		}
		return isValid;
	}

	@Override
	public boolean shouldYieldFocus(JComponent input)
	{
		return verify(input);
	}

	public String dateFormat(String inputDate)
	{
		int i, format, retVal;
		Date tmpDate = new Date();
		
		// Empty input returns an empty string, while illegal characters return null.
		if (inputDate.compareTo("") == 0) {
			return "";
		}
		
		format = 0;
		retVal = 0;

		// Any character other than a digit, '/', '.' or '-' ends the scan with -1. When separators
		// are mixed, the last one seen picks the pattern.
		for (i = 0; i < inputDate.length(); i++)
		{
			if (Character.isDigit(inputDate.charAt(i)))
				continue;
			else if (inputDate.charAt(i) == '/')
			{
				format = 1;
				continue;
			}
			else if (inputDate.charAt(i) == '.')
			{
				format = 2;
				continue;
			}
			else if (inputDate.charAt(i) == '-')
			{
				format = 3;
				continue;
			}
			else
			{
				// illegal date character
				format = -1;
				break;
			}
		}

		
		if (format < 0)
			return null;

		ParsePosition datePos = new ParsePosition(0);

		String currentDateStr = formatterFourDig.format(currentDate);
		String currentYearStr = currentDateStr.substring(6);

		switch (format)
		{
		case 0: // mmddyy format
			// Four digits give only month and day, so the four-digit current year is appended,
			// e.g. "0315" gets the year added after it.
			if (inputDate.length() == 4)
			{
				inputDate = inputDate.concat(currentYearStr);
			}
			tmpDate = formatterNoSep.parse(inputDate, datePos);
			break;
		case 1: // mm/dd/yy format
			// Five characters mean MM/dd with no year, so "03/15" gets "/" and the current year
			// added.
			if (inputDate.length() == 5)
			{
				inputDate = inputDate.concat("/");
				inputDate = inputDate.concat(currentYearStr);
			}
			tmpDate = formatterTwoDig.parse(inputDate, datePos);
			break;
		case 2: // mm.dd.yy format
			if (inputDate.length() == 5)
			{
				inputDate = inputDate.concat(".");
				inputDate = inputDate.concat(currentYearStr);
			}
			tmpDate = formatterDots.parse(inputDate, datePos);
			break;
		case 3: // mm-dd-yy format
			if (inputDate.length() == 5)
			{
				inputDate = inputDate.concat("-");
				inputDate = inputDate.concat(currentYearStr);
			}
			tmpDate = formatterDashes.parse(inputDate, datePos);
			break;

		default:
			break;
		}

		 // These formatters stay lenient. A failed parse leaves tmpDate null, formatting it
		 // throws, and the catch returns null.
		 try
		{
			String formateddate;
			formateddate = formatterFourDig.format(tmpDate);
			String strInpYear = formateddate.substring(6);
			int tmpYear = Integer.parseInt(strInpYear);
	
			int tmpCurYear = Integer.parseInt(currentYearStr);
			if (	(tmpCurYear - tmpYear)   >  2000		) // year taken literally (e.g. 0060), move it into the 2000s
			{
				tmpYear += 2000;
				formateddate = formateddate.substring(0, 6).concat(tmpYear+"");
			}
			return formateddate;
		 }catch (Exception birthDateException) {
			return null;
		 }
	}
	
	private String convertDateToFullFormat(String dateText) throws ParseException
	{
		boolean isValid = true;
		Date date = null;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
		try
		{
			// Strict parsing rejects impossible dates, such as month 13, instead of rolling them
			// over.
			dateFormat.setLenient(false);
			date = dateFormat.parse(dateText);
		
		}
		catch(ParseException ex)
		{ 
			isValid = false;
		} 
		
		// The ParseException from the second pattern is not caught here, so verify receives it and
		// clears the field.
		if(!isValid)
		{
			// for date strings that do not contain any slash (/)
			SimpleDateFormat dateFormatNoSlash = new SimpleDateFormat("MMddyy");
			dateFormatNoSlash.setLenient(false);
			date = dateFormatNoSlash.parse(dateText);
		}
		
		SimpleDateFormat standardDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		dateText = standardDateFormat.format(date);
		
		
		String strInpYear = dateText.substring(6);
		int tmpYear = Integer.parseInt(strInpYear);

	    String currentDateStr = standardDateFormat.format(new Date());
		String currentYearStr = currentDateStr.substring(6);
		int tmpCurYear = Integer.parseInt(currentYearStr);
		
		// Only a year below the current year minus 2000 is moved, e.g. a parsed year of 5 becomes
		// 2005. Two-digit years are already expanded by SimpleDateFormat's century window and stay
		// as they are.
		if (	(tmpCurYear - tmpYear)   >  2000		) // year taken literally (e.g. 0060), move it into the 2000s
		{
			tmpYear += 2000;
			dateText = dateText.substring(0, 6).concat(tmpYear+"");
		}
		
		return dateText;
	}
	
	
	
}
