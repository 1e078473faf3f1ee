/*
 * Command-line entry point that picks interactive or batch mode. main first requires a rot_data
 * directory under the working directory and rejects repeated hyphenated arguments, then parses the
 * i, o, u and interactive options. With interactive the other options are ignored and a Swing
 * window opens with the "File" logger configuration set to OFF; otherwise the paths are validated
 * and handed to a batch run. Every validation failure goes through exitApplication, which prints
 * to standard error and ends the process with status 100.
 */
package com.quaranix.his.msgmce;

import com.google.common.base.Strings;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

public class Main
{
    private static final String inputDifferentOutputMessage = "Input file name must be different than the output file name.";
    private static final String uploadDifferentOutputMessage = "Output file name must be different than the upload file name.";
    private static final String outputUploadSpecifiedMessage = "An output file (-o) or upload file (-u) must be specified.";
    private static final String inputBeSpecifiedMessage = "An input file (-i) must be specified.";
    private static final String inputFileOption = "i";
    private static final String reportFileOption = "o";
    private static final String uploadFileOption = "u";
    private static final String interactiveOption = "interactive";

    /**
     * Filled from the parsed options in main; an option that was not given leaves its path null.
     */
    private static String inputFilePath;
    private static String reportFilePath;
    private static String uploadFilePath;

    public static void startInteractive() {
        disableLogging();
        JFrame root = new JFrame();
        AppController appController = new AppController();
        appController.go(root);
    }

    private static void startBatch(String inputFilePath, String reportFilePath, String uploadFilePath) {
        AppController appController = new AppController();
        appController.go(inputFilePath, reportFilePath, uploadFilePath);
    }

    public static void main(String[] args)
    {
        // Runs before parsing, so a missing rot_data directory fails with RuntimeException even
        // when the interactive option is given.
        checkForResources();
        checkForDuplicateArgs(args);

        Options options = getValidCliOptions();

        MsgMceCliParser parser = new MsgMceCliParser();
        CommandLine line = null;
        try {
            line = parser.parse( options, args );

            // The interactive option takes precedence: any -i, -o or -u given with it is not
            // checked.
            if(line.hasOption(interactiveOption)) {
                startInteractive();
            } else {

                if (line.hasOption(inputFileOption)) {
                    inputFilePath = line.getOptionValue(inputFileOption);
                } else {
                    // exitApplication ends the process, so the checks below never run after a
                    // missing -i.
                    exitApplication(inputBeSpecifiedMessage);
                }

                if (!line.hasOption(reportFileOption) && !line.hasOption(uploadFileOption)) {
                    exitApplication(outputUploadSpecifiedMessage);
                }

                if (line.hasOption(reportFileOption)) {
                    reportFilePath = line.getOptionValue(reportFileOption);
                }

                if (line.hasOption(uploadFileOption)) {
                    uploadFilePath = line.getOptionValue(uploadFileOption);
                }

                // equals with a null argument is false, so an absent -o or -u never matches; -i
                // a.txt -u b.txt passes both checks with reportFilePath null and reaches
                // startBatch.
                if (inputFilePath.equals(reportFilePath) || inputFilePath.equals(uploadFilePath)) {
                    exitApplication(inputDifferentOutputMessage);
                }

                // The null test is needed because with only -u given reportFilePath is null and
                // calling equals on it would throw.
                if (reportFilePath != null && reportFilePath.equals(uploadFilePath)) {
                    exitApplication(uploadDifferentOutputMessage);
                }

                startBatch(inputFilePath, reportFilePath, uploadFilePath);
            }
        }
        catch( ParseException exp ) {
            // A parse error is printed to standard error and the process ends with status 100.
            exitApplication(exp.getMessage());
        }
    }

    /**
     * Called only for interactive mode: sets the level of the logger configuration named "File" to
     * OFF in the current log4j context, and updateLoggers applies the change to existing loggers.
     */
    private static void disableLogging() {
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        Configuration config = ctx.getConfiguration();
        LoggerConfig loggerConfig = config.getLoggerConfig("File");
        loggerConfig.setLevel(Level.OFF);
        ctx.updateLoggers();
    }

    private static void checkForDuplicateArgs(String[] args) {
        String duplicateArg = checkForDuplicates(args);
        if(!Strings.isNullOrEmpty(duplicateArg)) {
            exitApplication("The processing option " + duplicateArg + " should only be entered once.");
        }
    }

    private static void checkForResources() {
        File rot_data = new File("rot_data");
        if (rot_data.exists() && rot_data.isDirectory()) {
            return;
        }
        throw new RuntimeException("ROT directory " + rot_data.getAbsolutePath() + " not found. Please verify the working directory.");
    }

    private static void exitApplication(String message) {
        System.err.println(message);
        System.exit(100);
    }

    private static Options getValidCliOptions() {
        Options options = new Options();
        options.addOption(inputFileOption, true, "Input file path");
        options.addOption(reportFileOption, true, "Report file path");
        options.addOption(uploadFileOption, true, "Upload file path");
        options.addOption(interactiveOption, false, "Start interactive mode command");
        return options;
    }

    /**
     * Each argument containing a hyphen is compared as a whole string and the first repeat is
     * returned; for "-i a -o b -i c" the result is "-i". Hyphenated values are compared too, and
     * null means no repeat was found.
     */
    private static String checkForDuplicates(String [] args) {
        Set<String> set = new HashSet<>();
        // traverse the array
        for (String arg : args) {
            if (arg.contains("-")) {
                // check if element is present in HashSet
                if (set.contains(arg)) {
                    // if element is present, return element
                    return arg;
                } else {
                    set.add(arg);
                }
            }
        }
        return null;
    }
}
