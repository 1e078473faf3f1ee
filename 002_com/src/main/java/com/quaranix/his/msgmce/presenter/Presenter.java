/*
 * A presenter starts one mode of the application: the window (go with the root frame) or a batch
 * run (go with the input, report and upload file paths). Each implementation overrides the mode it
 * serves.
 */
package com.quaranix.his.msgmce.presenter;

import javax.swing.JFrame;

public interface Presenter {

	default void go(JFrame root) {
		throw new UnsupportedOperationException("No interactive mode in " + getClass().getSimpleName());
	}

	default void go(String inputFilePath, String reportFilePath, String uploadFilePath) {
		throw new UnsupportedOperationException("No batch mode in " + getClass().getSimpleName());
	}
}
