/*
 * Attaches a PropertyListener to a PropertyObsever, both keyed to "prp", and then sets a series of
 * values to show which ones get printed.
 */
package com.zalteria.util.listener;

public class PropertyChangeTest
{
	public PropertyChangeTest()
	{
	}

	/**
	 * main
	 * @param args
	 */
	public static void main(String[] args)
	{
		PropertyObsever interestingText = new PropertyObsever("prp");
		PropertyListener listener = new PropertyListener("prp");
		interestingText.addPropertyChangeListener(listener);
		interestingText.setPropertyValue("FRIST!");
		// An equal value fires no event, because PropertyChangeSupport skips equal non-null old
		// and new values, so only four of the six calls print.
		interestingText.setPropertyValue("FRIST!");
		interestingText.setPropertyValue("FRIST");
		interestingText.setPropertyValue("it's more like when you take a car, and you...");
		interestingText.setPropertyValue("it's more like when you take a car, and you...");
		interestingText.setPropertyValue("it's more like when you take a car, and you");
	}


}
