/*
 * Shows a report in a modal dialog with a read-only, word-wrapped text area, and offers printing,
 * saving to a text file, copying the selection, selecting all and closing. initComponents builds
 * the widgets and binds each menu item and the close button to an @Action method of this instance,
 * found by method name through the application framework's action map. For printing,
 * ActionReportFilePrint hands this dialog to a PrinterJob as its Printable. The job then calls
 * print once per page index, and print builds a PrintView over the text area's document and lets
 * it paint one page at a time. The printView field holds that layout between calls and is cleared
 * when the pages run out or the job ends, so the next job lays the text out again.
 */
package com.quaranix.his.ioce;

import com.quaranix.his.ioce.swing.CustomFileChooser;
import com.quaranix.his.ioce.swing.CustomFileFilter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.BoxView;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleContext;
import javax.swing.text.View;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Implements Printable so the dialog itself paints the pages of its own print jobs.
 */
public class IOCEReportDialog extends JDialog implements ActionListener, Printable {

	private static final long serialVersionUID = 1L;
	public String reportText;
	
	/**
	 * Built on the first print call of a job and set back to null at the end, so each job starts
	 * from page 0 with a fresh layout.
	 */
	private PrintView printView;
	// Needed for printing
	private DefaultStyledDocument localDocument; 
	private StyleContext styleContext; 
	private JButton button_ReportClose;
	private JMenuBar jMenuBar1;
	private JScrollPane jScrollPane1;
	private JMenuItem menuItem_Copy;
	private JMenuItem menuItem_Exit;
	private JMenuItem menuItem_Print;
	private JMenuItem menuItem_SaveAs;
	private JMenuItem menuItem_SelectAll;
	private JMenu menu_Edit;
	private JMenu menu_File;
	private JTextArea textArea_report;
	/**
	 * Static, so it is shared by every instance and reassigned from the resource map each time a
	 * dialog is constructed; printing restores the text area to this font afterwards.
	 */
	private static  Font REPORT_FONT;

	/**
	 * initComponents must run first because it creates button_ReportClose and textArea_report.
	 * Making the close button the default button lets Enter close the dialog.
	 */
	public IOCEReportDialog(Frame parent) {
		super(parent);
		initComponents();
		getRootPane().setDefaultButton(button_ReportClose);
		// Text area is not editable
		textArea_report.setEditable(false);
	}
	
	public JTextArea getReportTextArea() {
		return textArea_report;
	}
	/**
	 * Only the field changes. The scroll pane keeps showing the area that initComponents created,
	 * while printing, saving and copying read the new area.
	 */
	public void setReportTextArea(JTextArea reportTextArea) {
		this.textArea_report = reportTextArea;
	}
	public String getReportText() {
		return reportText;
	}
	/**
	 * The stored text is trimmed, and a null argument throws NullPointerException.
	 */
	public void setReportText(String reportText) {
		this.reportText = reportText.trim();
	}

    /**
     * A fixed 9-point monospaced font, used both by the text area during a print job and by the
     * Graphics passed to print.
     */
    private static final Font PRINT_FONT  = new Font("Courier New", Font.PLAIN, 9);
   
    /**
     * Creates all widgets, binds menu items to actions and sets the layout. The constructor relies
     * on it to create the text area before anything else uses it.
     */
    private void initComponents() {
        
    	 	jScrollPane1 = new JScrollPane();
	        textArea_report = new JTextArea();
	        button_ReportClose = new JButton();
	        jMenuBar1 = new JMenuBar();
	        menu_File = new JMenu();
	        menuItem_Print = new JMenuItem();
	        menuItem_SaveAs = new JMenuItem();
	        menuItem_Exit = new JMenuItem();
	        menu_Edit = new JMenu();
	        menuItem_Copy = new JMenuItem();
	        menuItem_SelectAll = new JMenuItem();
	      
	        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	        setModal(true);
	        setName("Form"); // NOI18N
	
	        jScrollPane1.setName("jScrollPane1"); // NOI18N
	
	        ResourceMap resourceMap = Application.getInstance(IOCEApp.class).getContext().getResourceMap(IOCEReportDialog.class);
	        textArea_report.setLineWrap(true);
	        textArea_report.setWrapStyleWord(true);
	        textArea_report.setName("textArea_report"); // NOI18N
	        // The dialog keeps its own DefaultStyledDocument so print can lay out pages from that
	        // document's default root element.
	        styleContext = new StyleContext();
	        localDocument = new DefaultStyledDocument(styleContext);
	        textArea_report.setDocument(localDocument);
	        REPORT_FONT =  resourceMap.getFont("textArea_report.font");
	        textArea_report.setFont(REPORT_FONT);
	        jScrollPane1.setViewportView(textArea_report);
	      
	        // The map holds the @Action methods of this instance under their method names, so each
	        // key string must match its method name exactly or the item gets no action.
	        ActionMap actionMap = Application.getInstance(IOCEApp.class).getContext().getActionMap(IOCEReportDialog.class, this);
	        button_ReportClose.setAction(actionMap.get("ActionReportCloseButton")); // NOI18N
	        button_ReportClose.setMnemonic('C');
	        button_ReportClose.setText(resourceMap.getString("buttonClose.text")); // NOI18N
	        button_ReportClose.setName("buttonClose"); // NOI18N
	
	        jMenuBar1.setName("jMenuBar1"); // NOI18N
	
	        menu_File.setMnemonic('F');
	        menu_File.setText(resourceMap.getString("menu_File.text")); // NOI18N
	        menu_File.setName("menu_File"); // NOI18N
	
	        menuItem_Print.setAction(actionMap.get("ActionReportFilePrint")); // NOI18N
	        menuItem_Print.setText(resourceMap.getString("menuItem_Print.text")); // NOI18N
	        menuItem_Print.setName("menuItem_Print"); // NOI18N
	        menu_File.add(menuItem_Print);
	
	        menuItem_SaveAs.setAction(actionMap.get("ActionReportFileSaveAs")); // NOI18N
	        menuItem_SaveAs.setText(resourceMap.getString("menuItem_SaveAs.text")); // NOI18N
	        menuItem_SaveAs.setName("menuItem_SaveAs"); // NOI18N
	        menu_File.add(menuItem_SaveAs);
	
	        menuItem_Exit.setAction(actionMap.get("ActionReportFileExit")); // NOI18N
	        menuItem_Exit.setText(resourceMap.getString("menuItem_Exit.text")); // NOI18N
	        menuItem_Exit.setName("menuItem_Exit"); // NOI18N
	        menu_File.add(menuItem_Exit);
	
	        jMenuBar1.add(menu_File);
	
	        menu_Edit.setMnemonic('E');
	        menu_Edit.setText(resourceMap.getString("menu_Edit.text")); // NOI18N
	        menu_Edit.setName("menu_Edit"); // NOI18N
	
	        menuItem_Copy.setAction(actionMap.get("ActionReportEditCopy")); // NOI18N
	        menuItem_Copy.setText(resourceMap.getString("menuItem_Copy.text")); // NOI18N
	        menuItem_Copy.setName("menuItem_Copy"); // NOI18N
	        menu_Edit.add(menuItem_Copy);
	
	        menuItem_SelectAll.setAction(actionMap.get("ActionReportEditSelectAll")); // NOI18N
	        menuItem_SelectAll.setText(resourceMap.getString("menuItem_SelectAll.text")); // NOI18N
	        menuItem_SelectAll.setName("menuItem_SelectAll"); // NOI18N
	        menu_Edit.add(menuItem_SelectAll);
	
	        jMenuBar1.add(menu_Edit);
	
	        setJMenuBar(jMenuBar1);
	
	        GroupLayout layout = new GroupLayout(getContentPane());
	        getContentPane().setLayout(layout);
	        // The scroll pane starts 630 wide and grows with the dialog. The close button sits at
	        // the trailing edge with a 46-unit gap.
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addContainerGap()
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
	                        .addComponent(button_ReportClose)
	                        .addGap(46, 46, 46))
	                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
	                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
	                        .addContainerGap()))
	                )
	        );
	        // Vertically the scroll pane is fixed at 566 high, followed by an 18-unit gap and the
	        // close button.
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 566, GroupLayout.PREFERRED_SIZE)
	                .addGap(18, 18, 18)
	                .addComponent(button_ReportClose)
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	        );
	
	        button_ReportClose.getAccessibleContext().setAccessibleDescription(resourceMap.getString("Button_Close.AccessibleContext.accessibleDescription")); // NOI18N
	
	        pack();
	    }   
		
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
	}
	
	
	public void setCaretPosition(int offset) {
		textArea_report.setCaretPosition(offset);
	}
	
	@Action
    public void ActionReportFilePrint() {
   	
    	 // The job calls print(Graphics, PageFormat, int) on this dialog for page 0, 1, 2 and so
    	 // on until it returns NO_SUCH_PAGE.
    	 PrinterJob pj = PrinterJob.getPrinterJob();
         pj.setPrintable(this);
         pj.setJobName( textArea_report.getName() );
         pj.setCopies( 1 );	 // just one copy will be printed
         // If the print dialog is cancelled, the method returns before the font is changed, so
         // nothing needs restoring.
         if( pj.printDialog() == false )
             return;
         
         try {
        	// use the print font while printing
            textArea_report.setFont(PRINT_FONT);
          	pj.print();
         }
         catch( PrinterException ex ) {
        	 ex.printStackTrace();
        	 JOptionPane.showMessageDialog(this, "Printing failed.", "Print error", JOptionPane.WARNING_MESSAGE);
         }
         finally {
        	 // set the report text area the font settings on screen
        	 textArea_report.setFont(REPORT_FONT);
        	 // Clearing the view here also covers a job that failed partway, so the next job does
        	 // not reuse a layout from an earlier page.
        	 printView = null;
         }
   	
    }
   
    @Action
    public void ActionReportFileSaveAs() throws IOException, Exception  {

    	   // The chooser offers report.txt as the default name and adds a text-file filter.
    	   CustomFileChooser saveAsChooser = new CustomFileChooser(" ");
       	   File file = new File("report.txt");
           saveAsChooser.setDialogTitle("Save As");
           saveAsChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
           CustomFileFilter filter = new CustomFileFilter("txt", "Text Only");
           saveAsChooser.addChoosableFileFilter(filter);
           saveAsChooser.setSelectedFile(file);
           // cancelling the overwrite warning shows the save dialog again
           int action = JOptionPane.CANCEL_OPTION;
           // The loop repeats only while the last answer was Cancel. For an existing file, Yes
           // writes it and ends the loop, No returns, and Cancel reopens the chooser. A new file
           // counts as Yes. A failed write shows an error and still ends the loop, because action
           // is already YES.
           while (action == JOptionPane.CANCEL_OPTION)
	       {
	           int returnVal = saveAsChooser.showSaveDialog(this);
	           if (returnVal != JFileChooser.APPROVE_OPTION)
	               return;
	          
	           file = saveAsChooser.getSelectedFile();
		
	           if (file.isFile()) {
	               String name = file.getName();
	               action = JOptionPane.showConfirmDialog(this,
		                        "The file " + name + " already exists. Do you want to overwrite the existing file?",
		                        "Overwrite Warning",
	                            JOptionPane.YES_NO_CANCEL_OPTION,
	                            JOptionPane.WARNING_MESSAGE);
	               if (action == JOptionPane.NO_OPTION)
	                   return;
	           }
	           else {
	               action = JOptionPane.YES_OPTION;
	           }
	           if (action == JOptionPane.YES_OPTION) {
	               try {
	                   writeFile(file);
	               }
	               catch (IOException e) {
	                   JOptionPane.showMessageDialog(this,
	                            "The file " + file.getName() + " could not be saved: " + e.getMessage(),
	                            "Save Error",
	                            JOptionPane.ERROR_MESSAGE);
	               }
	           }
	      }
    }
    
    @Action
    public void ActionReportFileExit() {
     	   // Clears modality before disposing, the same as ActionReportCloseButton.
     	   setModal(false);
 		   dispose();
    }
    
    @Action
    public void ActionReportCloseButton() {
    	   setModal(false);
		   dispose();
    }
    
    @Action
    public void ActionReportEditCopy() {
	       // getSelectedText returns null when nothing is selected, so nothing is copied then. The
	       // StringSelection is passed both as the contents and as their owner.
	       String s = textArea_report.getSelectedText();
           if (s != null) {
        	   StringSelection clipString = new StringSelection(s);
               getToolkit().getSystemClipboard().setContents(clipString, clipString);
           }
               
    }
     
    @Action
    public void ActionReportEditSelectAll() {
	    	 	   // The area gets focus first so the selection it is about to make is shown
	    	 	   // highlighted.
	    	 	   textArea_report.requestFocus();
	    	 	   textArea_report.selectAll();
    }
   
    /**
     * Writes the document's plain text, not reportText, so it saves exactly what the text area
     * shows. The writer is always closed, even when getText or write fails. A getText error is
     * printed, while a write error is rethrown to the caller.
     */
    public final void writeFile(File file) throws IOException {
        
        // create buffered writer
        BufferedWriter writer = new BufferedWriter(new FileWriter(file),512);
        // The FileWriter has already created or emptied the file at this point, so a later failure
        // leaves an empty file.
        Document doc = textArea_report.getDocument();
        try {
            // use Document.getText to extract the plain textual representation
            //of current document
            writer.write(doc.getText(0,doc.getLength()));
        }
        catch (BadLocationException e) {
             // After a BadLocationException nothing is written, and the file stays empty once the
             // finally block closes the writer.
             e.printStackTrace();
        }
        catch(IOException e) {
        	 writer.flush();
            throw e;
        }
        finally {
            writer.close();
        }
    }
    
    // to handle the print progress
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) 
			throws PrinterException {

		// Sets portrait on the PageFormat the job passes in, before the imageable area is read.
		pageFormat.setOrientation(PageFormat.PORTRAIT);
		g.setColor(Color.BLACK);
		g.setFont(PRINT_FONT);

		// Moving the origin to the imageable corner lets PrintView paint from 0,0, and the clip
		// below keeps output inside one page.
		g.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

		int wPage = (int)pageFormat.getImageableWidth();
		int hPage = (int)pageFormat.getImageableHeight();

		g.setClip(0, 0, wPage, hPage);
		
		// The view is built on the first call of a job and laid out at the imageable width, so
		// lines wrap to the paper and not to the screen.
		if (printView == null) {
		
			BasicTextUI btui = (BasicTextUI)textArea_report.getUI();
			View root = btui.getRootView(textArea_report);
			printView = new PrintView(localDocument.getDefaultRootElement(), root, wPage, hPage);
		}

		boolean bContinue = printView.paintPage(g, hPage, pageIndex);
		// Requests a garbage collection after each page is painted.
		System.gc();
		
		if (bContinue)
			return PAGE_EXISTS;
		else {
			// Clearing the view here makes the next job build a new layout.
			printView = null;
			return NO_SUCH_PAGE;
		}
	}
    
    /**
     * Lays out the document's child views top to bottom at page width. Between calls it keeps the
     * range of children painted on the current page, so each new page starts where the last one
     * ended.
     */
    class PrintView extends BoxView {
		
		protected int firstOnPage = 0;
		protected int lastOnPage  = 0;
		protected int pageIndex   = 0;
		
		/**
		 * setParent makes the view load its child views through the root view's view factory.
		 * layout at the page size then fixes each child's offset and span before any page is
		 * painted.
		 */
		public PrintView(Element elem, View root, int w, int h) {
			super(elem, Y_AXIS);
			setParent(root);
			setSize(w, h);
			layout(w, h);
		}
		
		public boolean paintPage(Graphics g, int hPage, int index) {
			// A repeated call for the same page index skips this block and repaints from the same
			// firstOnPage, so the job may ask for a page more than once. For example, if page 0
			// painted children 0 to 57, page 1 starts at child 58, and when 58 is not below the
			// child count, page 1 does not exist.
			if (index > pageIndex) {
				firstOnPage = lastOnPage + 1;
				if (firstOnPage >= getViewCount())
					return false;
				pageIndex = index;
			}
			
			// yMin is the top of the first child on this page. With children 12 high and hPage
			// 700, each page holds 58 whole children (696 units), and a child crossing yMax moves
			// to the next page, unless it is the page's first child, which is painted clipped.
			int yMin = getOffset(Y_AXIS, firstOnPage);
			int yMax = yMin + hPage;
			Rectangle rc = new Rectangle();
			
			int k;
			for (k=firstOnPage; k<getViewCount(); k++) {
				// Each child is drawn 2 units in from the left edge of the imageable area.
				rc.x      = 2;
				rc.y      = getOffset(Y_AXIS, k);
				rc.width  = getSpan(X_AXIS, k);
				rc.height = getSpan(Y_AXIS, k);
				if (rc.y + rc.height > yMax && k > firstOnPage)
					break;
				lastOnPage = k;
				// Shifting by yMin puts the page's first child at the top of the page, whatever
				// its offset in the whole document.
				rc.y -= yMin;
				paintChild(g, rc, k);
			}
			// Returns true whenever the page exists. The end of the document shows up on the next
			// call, when firstOnPage passes the last child.
			return true;
		}
	}
}
