/*
 * A JFileChooser that asks before a save replaces an existing file and ignores attempts to select
 * a directory.
 */
package com.quaranix.his.msgmce.view;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * File chooser that asks the user to confirm before an existing file
 * is overwritten by a save.
 *
 */
public class ConfirmOverwritingFileChooser extends JFileChooser {

  private static final long serialVersionUID = -3825621814822573619L;

  /**
   * The argument goes to JFileChooser(String), which uses it as the starting directory path.
   */
  public ConfirmOverwritingFileChooser(String ext) {
    super(ext);
  }

  @Override
  public void approveSelection() {
    final File file = getSelectedFile();
    // Open dialogs and new file names are approved without asking.
    if (file.exists() && getDialogType() == SAVE_DIALOG) {
      final int result =
          JOptionPane.showConfirmDialog(this, "The file " + file.getName()
              + " already exists. Do you want " + "to replace the existing file?",
              "Save warning", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      // Only Yes approves the selection. No, Cancel or closing the prompt returns and leaves the
      // chooser open.
      switch (result) {
        case JOptionPane.YES_OPTION:
          super.approveSelection();
          return;
      }
    } else {
      super.approveSelection();
    }
  }

  /**
   * Sets the selected file. Directories are ignored.
   *
   * @param file the selected file
   */
  @Override
  public void setSelectedFile(File file) {
    // Null still reaches the superclass, so clearing the selection works.
    if (file != null && file.isDirectory()) {
      return;
    } else {
      super.setSelectedFile(file);
    }
  }

}
