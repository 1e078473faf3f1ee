/*
 * A JFileChooser opened at a given directory, whose selection can only be replaced by a non-null
 * file that is not a directory.
 */
package com.quaranix.his.ioce.swing;

import java.io.File;

import javax.swing.JFileChooser;

public final class CustomFileChooser extends JFileChooser {

	private static final long serialVersionUID = -7748433464484419898L;

	public CustomFileChooser(String lastUsedDirectory) {
		super(lastUsedDirectory);
	}

	@Override
	public void setSelectedFile(File outputFile) {
		if (outputFile != null && !outputFile.isDirectory()) {
			super.setSelectedFile(outputFile);
		}
	}
}
