/*
 * Starts the desktop OCE application and decides what happens when the user asks to exit. The
 * static patient, claim, output and flag fields are filled before launch. startup() links the
 * claim to the patient and output objects and builds the main view around that claim. Closing the
 * window is routed to exit(), which asks the registered exit listener for confirmation. On
 * confirmation, the files in the working "cases" folder are deleted before the application closes.
 */
package com.quaranix.his.ioce;

import com.quaranix.common.Constants;
import com.quaranix.common.IOCEMessagesID;
import com.quaranix.his.ioce.databean.OCEClaim;
import com.quaranix.his.ioce.databean.OCEClaimOutput;
import com.quaranix.his.ioce.databean.Patient;
import com.quaranix.his.ioce.swing.MessageUtil;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * This <code>IOCEApp</code> provides OCE application framework.
 *
 */
public class IOCEApp extends SingleFrameApplication {

    /**
     * These static objects are shared across the application. startup() attaches patient and
     * claimOutput to claim, so they must exist before launch.
     */
    public static Patient patient = new Patient();

    public static OCEClaim claim = new OCEClaim();

    public static OCEClaimOutput claimOutput = new OCEClaimOutput();

    /**
     * test99 is set by main from the first command-line argument, and isDebug from the second.
     * startup() copies both into the view.
     */
    public static boolean test99 = false;

    public static boolean isDebug = false;

    /**
     * Window listener that exits the application when the main frame is closing.
     */
    private class MainFrameListener extends WindowAdapter {
        /**
         * exit() runs the registered exit listeners, so closing the window leads to the
         * confirmation in exitCondition.
         */
        @Override
        public void windowClosing(WindowEvent e) {
            exit();
        }
    }

    @Override
    protected void configureWindow(Window root) {
    }

    @Override
    protected void startup() {
        // First add an exit listener that asks the user to confirm exiting
        ExitListener maybeExit = new ExitListener() {
            @Override
            public boolean canExit(EventObject e) {
                return exitCondition();
            }

            @Override
            public void willExit(EventObject e) {
            }
        };
        // canExit delegates to exitCondition. When it returns false the exit is cancelled and the
        // window stays open.
        addExitListener(maybeExit);

        // set claim object with passed on patient data
        claim.setPatient(patient);

        // set claim output object
        claim.setClaimOutput(claimOutput);

        // create the main view for the claim
        IOCEView mainView = new IOCEView(this, claim);

        // closing the main frame is handled by MainFrameListener
        mainView.getFrame().addWindowListener(new MainFrameListener());
        // Without DO_NOTHING_ON_CLOSE the frame could close on its own, bypassing
        // MainFrameListener and the exit confirmation.
        mainView.getFrame().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // The about box is shown before the main view is displayed.
        mainView.showAboutBox();

        // pass on the command line test and debug flags
        mainView.setTest99(test99);
        mainView.setIsDebug(isDebug);
        show(mainView);

        // center the main window on the screen
        mainView.getFrame().setLocationRelativeTo(null);
    }

    /**
     * A convenient static getter for the application instance.
     *
     * @return the instance of IOCEApp
     */
    public static IOCEApp getApplication() {
        return Application.getInstance(IOCEApp.class);
    }

    /**
     * Main method launching the application.
     *
     * @param args The args
     */
    public static void main(String[] args) {
        try {
            // For example, the arguments "test99 true" enable both flags. The comparisons ignore
            // case, and a missing argument leaves the flag false.
            test99 = ((args.length > 0) && args[0].equalsIgnoreCase("test99"));
            isDebug = ((args.length > 1) && args[1].equalsIgnoreCase("true"));   // enable debug mode
            launch(IOCEApp.class, args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     *  Check whether we can exit
     */
    private boolean exitCondition() {
        // The dialog defaults to No, so only an explicit Yes goes on to the cleanup and the exit.
        int exitResponse = MessageUtil.dialogMsgYesDefaultNo(this.getMainFrame(),
                                                             Constants.getInstance().getPRODUCT_NAME_SOFTWARE(),
                                                             IOCEMessagesID.MSG_AreYouSureToExit.getDescription());
        if(exitResponse == JOptionPane.YES_OPTION){
            // perform clean up
            File index = new File("cases/");
            String[] entries = index.list();
            // File.list returns null when the folder does not exist, so an empty array stands in
            // for that case and the loop does nothing.
            if (entries == null) {entries = new String[0];}
            File currentFile;
            for (String entryName : entries)
            {
                currentFile = new File(index.getAbsolutePath(), entryName);
                // Each entry is deleted once. A subdirectory that still holds files stays, and
                // then the folder delete below fails too. Neither delete result is checked, so the
                // exit still proceeds.
                currentFile.delete();
            }
            index.delete();

            // exit application
            return true;
        }

        // cancel exit
        return false;
    }
}
