/*
 * Shows modal error, warning, information and confirmation dialogs through JOptionPane, each
 * titled with the product name from Constants. The public methods only choose a message type and,
 * for confirmations, an option type. The array overloads first join their strings with
 * ConvertString_ArrayToBuffer. Every path ends in showMessage or showMessageWithOptions. These
 * build the pane and its dialog, give each button an accessible name made of the message type, the
 * text and the button label so a screen reader reads the whole message, then block until the
 * dialog closes. Only the confirmation path returns the user's choice.
 */
package com.quaranix.his.ioce.swing;

import com.quaranix.common.Constants;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The <code>MessageUtil</code> class is the utility class provides standard set
 * of API for setting common types of Message and set the appropriate Accessible
 * name to button(s) in the Message in order to read the Message to screen
 * reader. This can be used by all Views.
 * 
 */
public class MessageUtil {

    /**
     * Displays a ERROR message as per the given header in the specified
     * component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The error text for the Message
     */
    public static void errorMsg(Component parentComponent, String header,
            String text) {
        // The dialog title is set in showMessage from the product name, so only the text and the
        // message type go on from here.
        showMessage(parentComponent, text, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Displays a ERROR message using array of Strings, as per the given header
     * in the specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The error Message String Array
     */
    public static void errorMsg(Component parentComponent, String header,
            String[] text) {
        // Joins the array into one string, so {"Disk full", "Retry later"} shows as "Disk full
        // Retry later " with a trailing space, and a null array shows an empty message.
        StringBuffer msg = ConvertString_ArrayToBuffer(text);
        showMessage(parentComponent, msg.toString(),
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Displays a WARNING message as per the given header in the specified
     * component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The warning text for the Message
     */
    public static void warningMsg(Component parentComponent, String header,
            String text) {
        showMessage(parentComponent, text, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Displays a WARNING message using array of Strings, as per the given header
     * in the specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The warning Message String Array
     */
    public static void warningMsg(Component parentComponent, String header,
            String[] text) {
        StringBuffer msg = ConvertString_ArrayToBuffer(text);
        showMessage(parentComponent, msg.toString(),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Displays a INFORMATION message as per the given header in the specified
     * component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The Information text for the Message
     */
    public static void infoMsg(Component parentComponent, String header,
            String text) {
        // Returns only after the user dismisses the dialog, because showMessage blocks on the
        // modal dialog.
        showMessage(parentComponent, text, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Displays a INFORMATION message using array of Strings, as per the given
     * header in the specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The information Message String Array
     */
    public static void infoMsg(Component parentComponent, String header,
            String[] text) {
        StringBuffer msg = ConvertString_ArrayToBuffer(text);
        showMessage(parentComponent, msg.toString(),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Displays DIALOG message As OK and Cancel Options, as per the given header
     * in the specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The information text for the Message
     */
    public static int dialogMsg(Component parentComponent, String header,
            String text) {
        int response = JOptionPane.YES_OPTION;
        // OK and Cancel come back as the pane's Integer value, OK_OPTION or CANCEL_OPTION. Closing
        // the window without pressing a button gives NO_OPTION.
        response = showMessageWithOptions(parentComponent, text, JOptionPane.WARNING_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION, null, null);
        return response;
    }

    /**
     * Displays DIALOG message As OK Options, as per the given header in the
     * specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The information text for the Message
     */
    public static int dialogMsgOK(Component parentComponent, String header,
            String text) {
        int response = JOptionPane.YES_OPTION;
        // DEFAULT_OPTION shows a single OK button that returns OK_OPTION. Closing the window
        // returns NO_OPTION.
        response = showMessageWithOptions(parentComponent, text, JOptionPane.WARNING_MESSAGE,
                JOptionPane.DEFAULT_OPTION, null, null);
        return response;
    }

    /**
     * Displays DIALOG message As Yes and No Options starting with Yes option as
     * default, as per the given header in the specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The information text for the Message
     */
    public static int dialogMsgYesNo(Component parentComponent, String header,
            String text) {
        int response = JOptionPane.YES_OPTION;
        // The standard Yes and No buttons leave an Integer in the pane, which is returned
        // unchanged as YES_OPTION or NO_OPTION.
        response = showMessageWithOptions(parentComponent, text, JOptionPane.WARNING_MESSAGE,
                JOptionPane.YES_NO_OPTION, null, null);
        return response;
    }

    /**
     * Displays DIALOG message As Yes and No Options starting with No option as
     * default, as per the given header in the specified component's parent.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param header
     *            - The header for the Message Pane
     * @param text
     *            - The information text for the Message
     */
    public static int dialogMsgYesDefaultNo(Component parentComponent,
            String header, String text) {
        int response = JOptionPane.NO_OPTION;
        // The labels are passed as strings with "No" as the initial value, so No starts with the
        // focus. The pane then holds the clicked label, which showMessageWithOptions maps back to
        // YES_OPTION or NO_OPTION.
        response = showMessageWithOptions(parentComponent, text, JOptionPane.WARNING_MESSAGE,
                JOptionPane.YES_NO_OPTION, new String[] { "Yes", "No" }, "No");
        return response;
    }

    /**
     * Utility method used for converting Array of Strings into StringBuffer
     * object.
     * 
     * @param text
     *            - The Message String Array
     * @return StringBuffer
     */
    private static StringBuffer ConvertString_ArrayToBuffer(String[] text) {
        // Null entries are skipped and each kept entry is followed by one space, so {"a", null,
        // "b"} gives "a b ". A null or empty array gives an empty buffer.
        StringBuffer msg = new StringBuffer("");
        if (text != null) {
            for (int itr = 0; itr < text.length; itr++) {
                if (text[itr] != null) {
                    // A space between each string avoids concatenated
                    // messages
                    msg.append(text[itr]).append(" ");
                }
            }
        }
        return msg;
    }

    /**
     * Displays the Message by creating a JoptionPane.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param text
     *            - The Message string
     * @param msgType
     *            - Type of message
     * @throws HeadlessException
     */
    private static void showMessage(Component parentComponent, String text,
            int msgType) throws HeadlessException {
        // This is the spoken prefix for the button names. Any type other than error or information
        // is read as a warning.
        String accMessageType = "";
        switch (msgType) {
        case JOptionPane.ERROR_MESSAGE:
            accMessageType = "ERROR MESSAGE ";
            break;
        case JOptionPane.INFORMATION_MESSAGE:
            accMessageType = "INFORMATION MESSAGE ";
            break;
        case JOptionPane.WARNING_MESSAGE:
            accMessageType = "WARNING MESSAGE ";
            break;
        default:
            accMessageType = "WARNING MESSAGE ";
            break;
        }

        // The pane is built directly so that its buttons can be given
        // accessible names that a screen reader reads with the message.
        JOptionPane pane = new JOptionPane(text, msgType);
        // The dialog is modal, so the setVisible call below blocks until a button is pressed or
        // the window is closed.
        JDialog dialog = pane.createDialog(parentComponent,
                Constants.getInstance().getPRODUCT_NAME());
        // Only JButtons that are direct children of a JPanel sitting directly in the pane get a
        // name. Buttons nested deeper keep their default names. For an error "File not found" with
        // an OK button, the name becomes "ERROR MESSAGE File not found OK".
        Component[] comps = pane.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JPanel) {
                Component[] children = ((JPanel) comps[i]).getComponents();
                for (int j = 0; j < children.length; j++) {
                    if (children[j] instanceof JButton) {
                        JButton button = (JButton) children[j];
                        button.getAccessibleContext().setAccessibleName(
                                accMessageType + text + " " + button.getText());
                    }
                }
            }
        }
        dialog.pack();
        // The caller resumes only after the user dismisses the dialog, because this call blocks on
        // the modal dialog.
        dialog.setVisible(true);
        dialog.dispose();
    }

    /**
     * Displays the Message by creating a JoptionPane.
     * 
     * @param parentComponent
     *            - The parent for the Message
     * @param text
     *            - The Message string
     * @param msgType
     *            - Type of message
     * @param optionType
     *            - Option type required.
     * @throws HeadlessException
     */
    private static int showMessageWithOptions(Component parentComponent,
            String text, int msgType, int optionType, Object[] os, Object o1)
            throws HeadlessException {
        // Uses the same prefix mapping as showMessage. The callers in this class always pass
        // WARNING_MESSAGE.
        String accMessageType = "";
        switch (msgType) {
        case JOptionPane.ERROR_MESSAGE:
            accMessageType = "ERROR MESSAGE ";
            break;
        case JOptionPane.INFORMATION_MESSAGE:
            accMessageType = "INFORMATION MESSAGE ";
            break;
        case JOptionPane.WARNING_MESSAGE:
            accMessageType = "WARNING MESSAGE ";
            break;
        default:
            accMessageType = "WARNING MESSAGE ";
            break;
        }
        // The pane is built directly so that its buttons can be given
        // accessible names that a screen reader reads with the message.
        JOptionPane pane = new JOptionPane(text, msgType, optionType, null, os, o1);
        JDialog dialog = pane.createDialog(parentComponent,
                Constants.getInstance().getPRODUCT_NAME());
        // Runs the same naming pass as in showMessage. With the custom labels, the names end in
        // "Yes" or "No".
        Component[] comps = pane.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JPanel) {
                Component[] children = ((JPanel) comps[i]).getComponents();
                for (int j = 0; j < children.length; j++) {
                    if (children[j] instanceof JButton) {
                        JButton button = (JButton) children[j];
                        button.getAccessibleContext().setAccessibleName(
                                accMessageType + text + " " + button.getText());
                    }
                }
            }
        }
        dialog.pack();
        // The dialog is modal, so the pane's value is read only after the user has chosen or
        // closed the window.
        dialog.setVisible(true);
        dialog.dispose();
        // Closing the window without a choice leaves the value null, which is reported as
        // NO_OPTION for every option type.
        if (pane.getValue() == null) {
            return JOptionPane.NO_OPTION;
        }
        // String values come only from the custom labels of dialogMsgYesDefaultNo. "Yes" maps to
        // YES_OPTION and "No" to NO_OPTION.
        if (pane.getValue().equals("Yes"))
            return JOptionPane.YES_OPTION;
        if (pane.getValue().equals("No"))
            return JOptionPane.NO_OPTION;
        // Standard buttons store their option constant as an Integer, which is unboxed and
        // returned as it is.
        return (Integer) pane.getValue();
    }
}
