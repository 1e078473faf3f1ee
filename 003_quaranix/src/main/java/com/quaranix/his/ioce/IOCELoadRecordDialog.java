package com.quaranix.his.ioce;

import com.quaranix.common.Constants;
import com.quaranix.his.ioce.swing.CustomFileChooser;
import com.quaranix.his.ioce.swing.CustomFileFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 *The IOCELoadRecordDialog class is used for creating load from text report. This class contains three menus:file,edit and help.
 * @see  org.jdesktop.application 
 */
public class IOCELoadRecordDialog extends JDialog implements ActionListener, Pageable, Printable{
      public String reportText;
      private JButton button_Cancel;
      private JButton button_LoadRecord;
      private JMenuBar jMenuBar1;
      private JScrollPane jScrollPane1;
      private JMenuItem menuItem_Copy;
      private JMenuItem menuItem_Copy1;
      private JMenuItem menuItem_Cut;
      private JMenuItem menuItem_Cut1;
      private JMenuItem menuItem_Delete;
      private JMenuItem menuItem_Delete1;
      private JMenuItem menuItem_Exit;
      private JMenuItem menuItem_Paste;
      private JMenuItem menuItem_Paste1;
      private JMenuItem menuItem_Print;
      private JMenuItem menuItem_SaveAs;
      private JMenuItem menuItem_SelectAll;
      private JMenuItem menuItem_SelectAll1;
      private JMenu menu_Edit;
      private JMenu menu_File;
      private JMenu menu_Help;
      private JTextArea textArea_LoadRecord;
      private static final int POINTS_PER_INCH = 10;
      private static final int LINES_PER_PAGE = 56;
      
      /**
       * Returns the text area in the load record dialog. 
       * @return JTextArea

      */
      public JTextArea getReportTextArea() {
        return textArea_LoadRecord;
    }
      /**
       * Sets the text area for the window.
       * @param reportTextArea as a JTextArea

      */
      public void setReportTextArea(JTextArea reportTextArea) {
        this.textArea_LoadRecord = reportTextArea;
    }
      /**
       * Returns the report text. 
       * @return String

      */
      public String getReportText() {
        return reportText;
    }   
      /**
       * Sets the report text.
       * @param reportText as a string

      */
      public void setReportText(String reportText) {
        this.reportText = reportText;
    }
    public IOCELoadRecordDialog(Frame parent) {
        super(parent);
        initComponents();
        // Pressing Enter triggers the Load Record button.
        getRootPane().setDefaultButton(button_LoadRecord);
        // The text is read-only for the user. The Cut, Paste and Delete actions therefore only
        // copy the selection.
        textArea_LoadRecord.setEditable( false );
       }

    

      /**
     * The method initComponents is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        textArea_LoadRecord = new javax.swing.JTextArea();
        button_LoadRecord = new javax.swing.JButton();
        button_Cancel = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        menu_File = new javax.swing.JMenu();
        menuItem_Print = new javax.swing.JMenuItem();
        menuItem_SaveAs = new javax.swing.JMenuItem();
        menuItem_Exit = new javax.swing.JMenuItem();
        menu_Edit = new javax.swing.JMenu();
        menuItem_Cut = new javax.swing.JMenuItem();
        menuItem_Copy = new javax.swing.JMenuItem();
        menuItem_Paste = new javax.swing.JMenuItem();
        menuItem_SelectAll = new javax.swing.JMenuItem();
        menuItem_Delete = new javax.swing.JMenuItem();
        menu_Help = new javax.swing.JMenu();
        menuItem_Cut1 = new javax.swing.JMenuItem();
        menuItem_Copy1 = new javax.swing.JMenuItem();
        menuItem_Paste1 = new javax.swing.JMenuItem();
        menuItem_SelectAll1 = new javax.swing.JMenuItem();
        menuItem_Delete1 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(Constants.PRODUCT_NAME_SOFTWARE);
        // The dialog is modal, so setVisible(true) blocks the caller until one of the close
        // actions disposes it.
        setModal(true);
        setName("Form"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        textArea_LoadRecord.setColumns(20);
        // Fonts and texts come from the IOCEApp resource map for this class. Keys missing there
        // leave the values unset.
        ResourceMap resourceMap = Application.getInstance(com.quaranix.his.ioce.IOCEApp.class).getContext().getResourceMap(IOCELoadRecordDialog.class);
        textArea_LoadRecord.setFont(resourceMap.getFont("textArea_LoadRecord.font")); // NOI18N
        textArea_LoadRecord.setLineWrap(true);
        textArea_LoadRecord.setRows(25);
        textArea_LoadRecord.setTabSize(4);
        textArea_LoadRecord.setName("textArea_LoadRecord"); // NOI18N
        jScrollPane1.setViewportView(textArea_LoadRecord);

        // The action names must match the @Action method names in this class, or the buttons and
        // menu items get no action.
        ActionMap actionMap = Application.getInstance(com.quaranix.his.ioce.IOCEApp.class).getContext().getActionMap(IOCELoadRecordDialog.class, this);
        button_LoadRecord.setAction(actionMap.get("ActionLoadRecordLoadButton")); // NOI18N
        button_LoadRecord.setMnemonic('L');
        button_LoadRecord.setText(resourceMap.getString("buttonClose.text")); // NOI18N
        button_LoadRecord.setName("buttonClose"); // NOI18N

        button_Cancel.setAction(actionMap.get("ActionLoadRecordFileExit")); // NOI18N
        button_Cancel.setMnemonic('L');
        button_Cancel.setText(resourceMap.getString("button_Cancel.text")); // NOI18N
        button_Cancel.setName("button_Cancel"); // NOI18N

        
        jMenuBar1.setName("jMenuBar1"); // NOI18N

        menu_File.setMnemonic('F');
        menu_File.setText(resourceMap.getString("menu_File.text")); // NOI18N
        menu_File.setName("menu_File"); // NOI18N

        menuItem_Print.setAction(actionMap.get("ActionLoadRecordFilePrint")); // NOI18N
        menuItem_Print.setText(resourceMap.getString("menuItem_Print.text")); // NOI18N
        menuItem_Print.setName("menuItem_Print"); // NOI18N

        menu_File.add(menuItem_Print);

        menuItem_SaveAs.setAction(actionMap.get("ActionLoadRecordFileSaveAs")); // NOI18N
        menuItem_SaveAs.setText(resourceMap.getString("menuItem_SaveAs.text")); // NOI18N
        menuItem_SaveAs.setName("menuItem_SaveAs"); // NOI18N

        menu_File.add(menuItem_SaveAs);
        
        menuItem_Exit.setAction(actionMap.get("ActionLoadRecordFileExit")); // NOI18N
        menuItem_Exit.setText(resourceMap.getString("menuItem_Exit.text")); // NOI18N
        menuItem_Exit.setName("menuItem_Exit"); // NOI18N
        menu_File.add(menuItem_Exit);
        jMenuBar1.add(menu_File);

        menu_Edit.setMnemonic('E');
        menu_Edit.setText(resourceMap.getString("menu_Edit.text")); // NOI18N
        menu_Edit.setName("menu_Edit"); // NOI18N

        menuItem_Cut.setAction(actionMap.get("ActionLoadRecordEditCut")); // NOI18N
        menuItem_Cut.setText(resourceMap.getString("menuItem_Cut.text")); // NOI18N
        menuItem_Cut.setName("menuItem_Cut"); // NOI18N
        menu_Edit.add(menuItem_Cut);

        menuItem_Copy.setAction(actionMap.get("ActionLoadRecordEditCopy")); // NOI18N
        menuItem_Copy.setText(resourceMap.getString("menuItem_Copy.text")); // NOI18N
        menuItem_Copy.setName("menuItem_Copy"); // NOI18N
        menu_Edit.add(menuItem_Copy);

        menuItem_Paste.setAction(actionMap.get("ActionLoadRecordEditPaste")); // NOI18N
        menuItem_Paste.setText(resourceMap.getString("menuItem_Paste.text")); // NOI18N
        menuItem_Paste.setName("menuItem_Paste"); // NOI18N
        menu_Edit.add(menuItem_Paste);

        menuItem_SelectAll.setAction(actionMap.get("ActionLoadRecordEditSelectAll")); // NOI18N
        menuItem_SelectAll.setText(resourceMap.getString("menuItem_SelectAll.text")); // NOI18N
        menuItem_SelectAll.setName("menuItem_SelectAll"); // NOI18N
        menu_Edit.add(menuItem_SelectAll);

        menuItem_Delete.setAction(actionMap.get("ActionLoadRecordEditDelete")); // NOI18N
        menuItem_Delete.setText(resourceMap.getString("menuItem_Delete.text")); // NOI18N
        menuItem_Delete.setName("menuItem_Delete"); // NOI18N
        menu_Edit.add(menuItem_Delete);

        jMenuBar1.add(menu_Edit);

        menu_Help.setMnemonic('H');
        menu_Help.setText(resourceMap.getString("menu_Help.text")); // NOI18N
        menu_Help.setToolTipText(resourceMap.getString("menu_Help.toolTipText")); // NOI18N
        menu_Help.setName("menu_Help"); // NOI18N

        // The Help menu items reuse the Edit actions, so they behave exactly like the Edit menu
        // items.
        menuItem_Cut1.setAction(actionMap.get("ActionLoadRecordEditCut")); // NOI18N
        menuItem_Cut1.setText(resourceMap.getString("menuItem_Cut1.text")); // NOI18N
        menuItem_Cut1.setName("menuItem_Cut1"); // NOI18N
        menu_Help.add(menuItem_Cut1);

        menuItem_Copy1.setAction(actionMap.get("ActionLoadRecordEditCopy")); // NOI18N
        menuItem_Copy1.setText(resourceMap.getString("menuItem_Copy1.text")); // NOI18N
        menuItem_Copy1.setName("menuItem_Copy1"); // NOI18N
        menu_Help.add(menuItem_Copy1);

        menuItem_Paste1.setAction(actionMap.get("ActionLoadRecordEditPaste")); // NOI18N
        menuItem_Paste1.setText(resourceMap.getString("menuItem_Paste1.text")); // NOI18N
        menuItem_Paste1.setName("menuItem_Paste1"); // NOI18N
        menu_Help.add(menuItem_Paste1);

        menuItem_SelectAll1.setAction(actionMap.get("ActionLoadRecordEditSelectAll")); // NOI18N
        menuItem_SelectAll1.setText(resourceMap.getString("menuItem_SelectAll1.text")); // NOI18N
        menuItem_SelectAll1.setName("menuItem_SelectAll1"); // NOI18N
        menu_Help.add(menuItem_SelectAll1);

        menuItem_Delete1.setAction(actionMap.get("ActionLoadRecordEditDelete")); // NOI18N
        menuItem_Delete1.setText(resourceMap.getString("menuItem_Delete1.text")); // NOI18N
        menuItem_Delete1.setName("menuItem_Delete1"); // NOI18N
        menu_Help.add(menuItem_Delete1);

        jMenuBar1.add(menu_Help);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(button_LoadRecord)
                        .addGap(5, 5, 5)
                        .addComponent(button_Cancel)))
                .addContainerGap())
        );

        // Both buttons are kept the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {button_Cancel, button_LoadRecord});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 566, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(button_LoadRecord)
                    .addComponent(button_Cancel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        button_LoadRecord.getAccessibleContext().setAccessibleDescription(resourceMap.getString("Button_Close.AccessibleContext.accessibleDescription")); // NOI18N

        // Packing sizes the dialog from the preferred sizes set by the layout above.
        pack();
    }// GEN-END:initComponents
      /**
       * Does nothing.
       */
      @Override
    public void actionPerformed(ActionEvent e) {
    	
    }

    /**
     * The method setCaretPosition sets the caret position in the text area.
     * @param x as an int
     */
    public void setCaretPosition(int x) {
        textArea_LoadRecord.setCaretPosition(x);
    }

    /**
     * The method ActionLoadRecordFilePrint prints the report window.
     */
    @Action
    public void ActionLoadRecordFilePrint() {
        try {
           PrinterJob printer = PrinterJob.getPrinterJob();
           
           // This dialog is used as its own Printable, so print(Graphics, PageFormat, int) is
           // called once per page index.
           printer.setPrintable(this);
           printer.setJobName(textArea_LoadRecord.getName());
           printer.setCopies(1);
               // If the user closes the print dialog without accepting, nothing is printed.
               if (!printer.printDialog())
                   return;
                   printer.print();
           } catch (Exception exc) {
                 exc.printStackTrace();
                 JOptionPane.showMessageDialog(this, "Printing failed.", "Print error", JOptionPane.WARNING_MESSAGE);
            }
       
       }

  
    /**
     * The method ActionLoadRecordFileSaveAs saves the text as a file.
     * @exception IOException if writing the file fails, Exception if the file filter cannot be added
     */
    @Action
    public void ActionLoadRecordFileSaveAs() throws IOException, Exception {
          // Any file type filtering depends on the filter added below.
          CustomFileChooser fileChooser = new CustomFileChooser(" ");
      
        File outputFile = new File("report.txt");
            //initialize parameters
            int option1 = 0;
            int option2 = JOptionPane.CANCEL_OPTION;
            fileChooser.setDialogTitle("Save As");
            // Mode 0 is JFileChooser.FILES_ONLY.
            fileChooser.setFileSelectionMode(0);
            try {
                fileChooser.addChoosableFileFilter(new CustomFileFilter("txt","Text Only"));//$NON-NLS-1$
             
            }catch (Exception e) {throw new Exception(e);}
            
            // The chooser opens with report.txt proposed as the file name.
            fileChooser.setSelectedFile(outputFile);
            // The loop repeats only while the overwrite warning was answered with Cancel. A Yes
            // answer, or a file that does not exist yet, writes once and leaves the loop.
            while(option2 == JOptionPane.CANCEL_OPTION){
                option1 = fileChooser.showSaveDialog(this);
                // Any result other than APPROVE_OPTION (0) from the chooser ends Save As without
                // writing.
                if(option1 != 0) return;

                outputFile = fileChooser.getSelectedFile();
                if(outputFile.isFile()){
                    String  fileName = outputFile.getName();
                    option2 = JOptionPane.showConfirmDialog(this,
                            "The file " + fileName +
                            " already exists. Do you want to replace the existing file?",//$NON-NLS-1$
                            "Save warning",                                               //$NON-NLS-1$
                            JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
                    // A No answer, or closing the warning, ends Save As entirely. It does not return to the chooser.
                    if (option2 == JOptionPane.NO_OPTION || option2 == JOptionPane.CLOSED_OPTION) return;
                } else option2 = JOptionPane.YES_OPTION;
                // Cancel on the overwrite warning asks for another file instead of writing
                if (option2 == JOptionPane.CANCEL_OPTION) continue;
                // An IOException from writing is wrapped in a new IOException and passed to the
                // caller.
                try { writeFile(outputFile);
                } catch (IOException ex) {throw new IOException(ex);}
            }
        
        
    }

   /**
    * The method ActionLoadRecordFileExit exits the current window.
    */
   @Action
   public void ActionLoadRecordFileExit() {
       // The modality is cleared before disposing, so the next display of this dialog is not modal
       // unless it is set again.
       setModal(false);
       dispose();		
   }
   
   /**
    * The method ActionLoadRecordLoadButton keeps the shown record as the report text and exits the
    * current window; Cancel leaves the report text unset.
    */
   @Action
   public void ActionLoadRecordLoadButton() {
       reportText = textArea_LoadRecord.getText();
       setModal(false);
       dispose();
   }
   
   /**
    * The method ActionLoadRecordEditCut copies any selected text to the clipboard.
    */
   @Action
    public void ActionLoadRecordEditCut() {
       
        String selection = textArea_LoadRecord.getSelectedText();
        // getSelectedText returns null when nothing is selected, and then the clipboard stays
        // unchanged.
        if (selection == null) return;
        StringSelection clipString = new StringSelection(selection);
        getToolkit().getSystemClipboard().setContents(clipString, clipString);
       
       
   }
  
   /**
    * The method ActionLoadRecordEditCopy copies any selected text to the clipboard.
    */
   @Action
    public void ActionLoadRecordEditCopy() {
       
        String selection = textArea_LoadRecord.getSelectedText();
        // If nothing is selected, the clipboard keeps its previous contents.
        if (selection == null) return;
        StringSelection clipString = new StringSelection(selection);
        getToolkit().getSystemClipboard().setContents(clipString, clipString);
       
   }

   /**
    * The method ActionLoadRecordEditPaste copies any selected text to the clipboard.
    */
   @Action
    public void ActionLoadRecordEditPaste() {
       
        String selection = textArea_LoadRecord.getSelectedText();
        // This copies the selection to the clipboard the same way Copy does. It does not insert
        // any text.
        if (selection == null) return;
        StringSelection clipString = new StringSelection(selection);
        getToolkit().getSystemClipboard().setContents(clipString, clipString);
       
   }
   
   /**
    * The method ActionLoadRecordEditDelete copies any selected text to the clipboard; does nothing if no text is selected.
    */
   @Action
    public void ActionLoadRecordEditDelete() {
       
        String selection = textArea_LoadRecord.getSelectedText();
        // This copies the selection to the clipboard. The text area content is left unchanged.
        if (selection == null) return;
        StringSelection clipString = new StringSelection(selection);
        getToolkit().getSystemClipboard().setContents(clipString, clipString);
       
   }
  
   /**
    * The method ActionLoadRecordEditSelectAll highlights all text in the text area.
    */
   @Action
    public void ActionLoadRecordEditSelectAll() {
      
        // Focus is requested first so that the selection highlight is visible.
        textArea_LoadRecord.requestFocus();
        textArea_LoadRecord.selectAll();
         
   }
   
 /**
  * The method writeFile writes the text area contents to a file.
  * @param output the file to write
  * @exception IOException if the file cannot be opened
  */
 public void writeFile(File output) throws java.io.IOException
   {
     // Creating the FileWriter opens the file and replaces any existing content, so the overwrite
     // prompt must come before this call.
     FileWriter fw = new FileWriter(output);
     BufferedWriter bw = new BufferedWriter(fw);
     PrintWriter outFile = new PrintWriter(bw);
     try
     {
       Document document = textArea_LoadRecord.getDocument();
       // The whole document text is read and written as it is, with no change to line separators.
       String text = document.getText(0,document.getLength());
       outFile.print(text);
     }
     catch(Exception exc)
     {
       outFile.flush();
       System.err.println("Error in writing file.");
       return;
     }
     if (outFile.checkError()) {
       outFile.close();
       throw new IOException("Error in writing file.");
     }
     outFile.close();
   }

  
/**
 * This returns the document offset of the given line plus the offset within that line.
 */
public int lineStartOffset(int line,int offset)  {   /*     This function takes the line number and the offset for that
                                             line and returns the absoulute position of that line     */
    int start = 0;
      try     {
          // The line index is 0-based. If the index is out of range, the error is printed and 0 is
          // returned.
          start = textArea_LoadRecord.getLineStartOffset(line)+offset;
      }   catch(Exception exc)     {
          System.err.println("Error in lineStart Offset method.");
   }
   return start;
  }
     protected int lineEnd = 0;   // line end
     protected int lineStart = 0;   //line start
     protected String line;        //the string line
     PageFormat pageFormat; 
/**  Counts the lines in the report text.*/
public int getNumberOfLines() {
    String reportString = textArea_LoadRecord.getText();
    int lineCount = 0; 
    for (int i=0; i<reportString.length(); i++) { 
        if ( reportString.charAt(i) == '\n' ) {
            lineCount++;
        }
    }
    if (reportString.length() > 0 && reportString.charAt(reportString.length() - 1) != '\n') {
        lineCount++;
    }
    
    return lineCount;
}
@Override
    public int getNumberOfPages () {
        // There is always at least one page, even for empty text. For example, 112 lines give
        // 2 pages and 113 lines give 3 pages.
        return Math.max(1, (getNumberOfLines() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
    }
@Override
    public PageFormat getPageFormat ( int pageIndex )
                         throws IndexOutOfBoundsException {

        return pageFormat;
    }
@Override
    public Printable getPrintable ( int pageIndex )
                        throws IndexOutOfBoundsException {

        return this;
    }
/**  Print: Called by the PrintJob class providing the Printable interface.  */
/**  This method sends the data to be printed page by page.*/
@Override
    public int print ( Graphics graphics, PageFormat pageFormat,
        int pageIndex ) throws PrinterException {

        int count = 0;
        int pageMax = 0;
        int wPage = 0;
        int hPage = 0;
        // This is the baseline of the first line in the translated coordinates. It also serves as
        // the font size step.
        int numRows = 10;
        
        int s_lineCount = getNumberOfLines();
        int numberOfPages = getNumberOfPages();

        // Pages outside 0..numberOfPages-1 end the job. The count comes from newlines in the text
        // area, so it moves whenever the text changes.
        if (pageIndex < 0 || pageIndex >= numberOfPages) return NO_SUCH_PAGE;
        
        if (pageFormat.getOrientation() == PageFormat.LANDSCAPE) {

             wPage = (int) pageFormat.getImageableWidth();
             hPage = (int) pageFormat.getImageableHeight();
        }
        else {
            wPage = (int) pageFormat.getImageableWidth();
            // In portrait the width is enlarged by half before clipping. For example, an imageable
            // width of 468 becomes 468 + 234 = 702.
            wPage += wPage/2;

            hPage = (int) pageFormat.getImageableHeight();
            graphics.setClip(0, 0, wPage,hPage);
        }

        // The graphics origin is moved to the imageable corner, so drawing offsets are relative to
        // the printable area.
        graphics.translate((int)pageFormat.getImageableX(),
                           (int)pageFormat.getImageableY());

        // A monospaced font keeps columns aligned. Its size is the same constant used for the line
        // spacing.
        graphics.setFont(new Font("Courier", Font.PLAIN, POINTS_PER_INCH));
        graphics.setColor(Color.black);

        if (pageIndex == 0) {
        // The first page prints at most 56 lines, starting at line 0.
        pageMax = Math.min(s_lineCount, LINES_PER_PAGE);

        }
        else if (pageIndex >0) {
            // Page n starts at line n*56. For example, page 1 prints lines 56..111, capped at the
            // line count.
            count = pageIndex * LINES_PER_PAGE;
            pageMax = Math.min(s_lineCount, count + LINES_PER_PAGE);
         }

    for (int i=count; i<pageMax;i++)  {
        try {
            lineStart = lineStartOffset(i,0);

            lineEnd = textArea_LoadRecord.getLineEndOffset(i);

            // A zero-length line stops the page early. Otherwise the text is taken without its
            // trailing line separator, if it has one.
            if (lineEnd!=lineStart)
                line = textArea_LoadRecord.getText(lineStart,lineEnd-lineStart).replaceAll("\n$", "");
               
            else break;
           
            // Tabs become four spaces, matching the tab size of 4 set on the text area.
            graphics.drawString(line.replaceAll("\t","    "),5,numRows);
        }
         catch(Exception exc)        {

           exc.printStackTrace();
           JOptionPane.showMessageDialog(null, "Print area error", "Print area error",JOptionPane.WARNING_MESSAGE);
          // The value 1 equals Printable.NO_SUCH_PAGE, so a failed line ends printing at this
          // page.
          return 1;
          }
         // Each line moves down by POINTS_PER_INCH. Starting at 10, the 56th line lands at a
         // baseline of 560.
         numRows = numRows + POINTS_PER_INCH;

       }
        // The baseline is reset so the next call to print starts at the top again.
        numRows = 10;
        
        return PAGE_EXISTS;
    }

}
