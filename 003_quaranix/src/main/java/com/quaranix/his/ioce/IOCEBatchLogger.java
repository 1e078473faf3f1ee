package com.quaranix.his.ioce;

import com.quaranix.common.Constants;
import com.quaranix.his.ioce.databean.PrintWriterDocument;

import java.util.ArrayList;
import java.util.Date;

/**
 * This <code>IOCEBatchLogger</code> is a helper class with a set of utility methods
 *
 */

public class IOCEBatchLogger {

    /**
     * <p>Logs end time of the process.</p>
     *
     * @param logWriter Print writer for the current log file
     */
    public static void logEndTime(PrintWriterDocument logWriter) {

        // date object provides the end time of the processing
        Date endDate = new Date();

        // log the end time
        logWriter.write("\r\n\r\n");
        logWriter.write("End time: ");
        logWriter.write(endDate.toString());
        logWriter.write("\r\n\r\n");

    }


    /**
     * <p>Logs the header part of the process.</p>
     *
     * @param logWriter Print writer for the current log file
     *
     * @param inputFile input ASCII file to perform OCE process
     *
     * @param outputFile output file to write OCE results
     */
    public static void logHeader(PrintWriterDocument logWriter,
                                 String inputFile,
                                 String outputFile) {

        logWriter.write("\r\n");
        // The product name and version are written side by side with no separator between them.
        logWriter.write(Constants.getInstance().getPRODUCT_NAME_SOFTWARE()
                        + Constants.getInstance().getPRODUCT_SOFTWARE_VERSION());
        logWriter.write("\r\n\r\n");

        // Add the copyright lines
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT1());
        logWriter.write("\r\n");
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT2());
        logWriter.write("\r\n");
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT3());
        logWriter.write("\r\n");
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT4());
        logWriter.write("\r\n");
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT5());
        logWriter.write("\r\n");
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT6());
        logWriter.write("\r\n");
        logWriter.write(Constants.getInstance().getOCE_OUTPUT_COPYRIGHT7());
        logWriter.write("\r\n");


        // add the input file name
        logWriter.write("Input file: ");
        // Only the text after the last backslash is kept, so "C:\data\in.txt" is logged as
        // "in.txt". With no backslash, lastIndexOf returns -1, the start is 0, and the whole
        // string is written, including any forward-slash path.
        logWriter.write(inputFile.substring(inputFile.lastIndexOf("\\") + 1));
        logWriter.write("\r\n");

        // add the output file name
        logWriter.write("Output file: ");
        logWriter.write(outputFile.substring(outputFile.lastIndexOf("\\") + 1));
        logWriter.write("\r\n");

    }


    /**
     * <p>Logs start time of the process.</p>
     *
     * @param logWriter Print writer for the current log file
     */
    public static void logStartTime(PrintWriterDocument logWriter) {

        // date object provides the start time of the processing
        Date startDate = new Date();

        // log the initial part of the log file
        logWriter.write("\r\n\r\n");
        logWriter.write("Start time: ");
        logWriter.write(startDate.toString());
        logWriter.write("\r\n\r\n");

    }


    /**
     * <p>Logs error message for a claim.</p>
     *
     * @param logWriter Print writer for the current log file
     *
     * @param claimId claim ID string which has all possible formats found in the input ASCII file
     *
     * @param errorMsg HIS process related error messages
     */
    public static void logClaimError(PrintWriterDocument logWriter,
                               String claimId,
                               String errorMsg) {

        // Produces one line of the form Claim ID "X": message. The quotes show where a claim ID
        // with leading or trailing spaces begins and ends.
        StringBuffer tmpBuf = new StringBuffer();

        tmpBuf.append("Claim ID \"");
        tmpBuf.append(claimId);
        tmpBuf.append("\": ");
        tmpBuf.append(errorMsg);

        logWriter.println(tmpBuf.toString());

    }


    /**
     * <p>Logs information about lines in the input ASCII file that are ignored in processing.</p>
     *
     * @param logWriter file buffer for logging ignored lines
     *
     * @param ignoredLines array list of line numbers that are ignored in processing.
     */
    public static void logIgnoredLines(PrintWriterDocument logWriter,
                                       ArrayList<Integer> ignoredLines) {

        StringBuffer tmpBuf = new StringBuffer();

        // Every number is followed by ", ", so [3, 7] builds "3, 7, ".
        for (int idx = 0; idx < ignoredLines.size(); idx++) {
            tmpBuf.append(ignoredLines.get(idx));
            tmpBuf.append(", ");
        }

        // An empty list writes nothing at all, not even the heading text.
        if (tmpBuf.length() > 0) {
            // determine last comma for the array
            int lastComma = tmpBuf.lastIndexOf(",");

            if (lastComma == -1) {
                logWriter.println("The following input lines were ignored: " + tmpBuf.toString());
            }
            else {
                logWriter.println("The following input lines were ignored: " + tmpBuf.substring(0, lastComma));
            }
        }

    }



}
