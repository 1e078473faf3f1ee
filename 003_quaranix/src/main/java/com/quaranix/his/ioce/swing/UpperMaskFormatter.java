/*
 * Wraps MaskFormatter so text is upper-cased in both directions. Typed text is converted before
 * the mask checks it, and values are converted after the mask formats them. With a mask of "AA",
 * the input "ab" is checked and stored as "AB".
 */
package com.quaranix.his.ioce.swing;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/** A MaskFormatter which converts all lowercase text to uppercase. */
public class UpperMaskFormatter extends MaskFormatter {
	
	/**
	 * Instantiates a new upper mask formatter.
	 * 
	 * @param mask
	 *            the mask
	 * 
	 * @throws ParseException
	 *             the parse exception
	 */
    public UpperMaskFormatter(String mask) throws ParseException {
        super(mask);
    }

    /**
	 * This modification of the method, calls the
	 * superclass.stringToValue(String value) method to do the work but passing
	 * it value.toUpperCase().
	 * 
	 * @param value
	 *            the value
	 * 
	 * @return the object
	 * 
	 * @throws ParseException
	 *             the parse exception
	 */
    @Override
    public Object stringToValue(String value) throws ParseException {
        // Upper-casing before the parent parses means the stored value is upper case whatever case
        // the user typed.
        return super.stringToValue(value.toUpperCase());
    }

    /**
	 * This modification of the method, calls the
	 * superclass.valueToString(Object value) method to do the work and then
	 * coverts the output value into upper case.
	 * 
	 * @param value
	 *            the value
	 * 
	 * @return the string
	 * 
	 * @throws ParseException
	 *             the parse exception
	 */
    @Override
    public String valueToString(Object value) throws ParseException {
        String str = super.valueToString(value);
        // Converting the parent's output keeps the display upper case, even for a value set in
        // lower case from code.
        return str.toUpperCase();
    }
}
