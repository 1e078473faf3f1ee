/*
 * Ends the whole JVM with status 0 when a window it is attached to starts closing.
 */
package com.zalteria.util.db;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ExitListener extends WindowAdapter
{
	/* (non-Javadoc)
	 * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}

}
