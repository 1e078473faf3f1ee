/*
 * Starts the program either as a command-line batch run or as a JavaFX window, and chooses by the
 * number of arguments. Two arguments name an input and an output: either two files or two
 * directories. Each input file goes to its own BatchManager, and the process exits with 0 only if
 * validation passes and every file groups without error. One argument only logs an error. No
 * arguments launches the window, which loads the FXML layout and hands the scene to its controller
 * to register keyboard accelerators.
 */
package com;

import com.component.BatchManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Main extends Application {

    private static final Logger logger = Logger.getLogger(Main.class);

    public static void main(String[] args) {

        try {
            // Opening log.txt without append and closing it at once empties it at each start.
            new BufferedWriter(new FileWriter("log.txt", false)).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (args.length == 2) {

            // A failure sets -1 but later files are still processed, so one bad file does not stop
            // the rest of a directory run.
            int exitStatus = 0;

            logger.log(Level.INFO, "Two inputs read, configured for batch run");

            File input = new File(args[0]);
            File output = new File(args[1]);

            logger.log(Level.INFO, String.format("[input file], %s", input.getAbsolutePath()));
            logger.log(Level.INFO, String.format("[output file], %s", output.getAbsolutePath()));

            // The checks run in order: first a missing input, then a missing output when the input
            // is a directory, then the mixed case.
            if (!input.exists()) {
                logger.log(Level.ERROR,"The input file or directory does not exist, exiting");
                exitStatus = -1;
            } else if (!output.exists() && input.isDirectory()) {
                logger.log(Level.ERROR,"The output directory does not exist, exiting");
                exitStatus = -1;
            } else if ((input.isDirectory() && input.exists()) ^ (output.isDirectory() && output.exists())) {
                logger.log(Level.ERROR,"One parameter is a file, while one parameter is a directory or does not exist. Use two files or two directories. Ensure output directory exists. Exiting");
                exitStatus = -1;
            } else
            {

                if (input.isDirectory()) {
                    //its a directory
                    File[] directoryListing = input.listFiles();
                    // listFiles gives null when the directory cannot be listed. The empty array
                    // then makes the run process nothing and exit 0. Each entry is written under
                    // the output directory with its own name.
                    for (final File fileEntry : directoryListing != null ? directoryListing : new File[0]) {
                        // Process each file in the directory
                        BatchManager batchManager = new BatchManager(fileEntry, new File(output.getAbsolutePath() + "/" + fileEntry.getName()));
                        if (!batchManager.group()) {
                            logger.log(Level.ERROR,"There was an error in grouping. Check the log for more information.");
                            exitStatus = -1;
                        }

                    }
                } else {
                    //not a directory
                    //process a single file

                    BatchManager batchManager = new BatchManager(input, output);
                    if (!batchManager.group()) {
                        logger.log(Level.ERROR,"There was an error in grouping. Check the log for more information.");
                        exitStatus = -1;
                    }
                }

            }

            // Only the two-argument branch ends the JVM here. The one-argument branch logs and
            // returns without calling exit.
            System.exit(exitStatus);
        } else if (args.length == 1) {
            logger.log(Level.ERROR,"Missing output file or directory");
        } else {
            logger.log(Level.INFO,"No inputs available, launching GUI.");
            launch(args);
        }
    }

    @Override
    public void start(Stage primaryStage) throws Exception{
        FXMLLoader loader = new FXMLLoader();

        // The FXML root must be a GridPane or the cast fails. The same loader is kept because
        // getController returns the controller only after load.
        GridPane page = (GridPane) loader.load(getClass().getResourceAsStream("/fxml/product.fxml"));
        Scene scene = new Scene(page);
        primaryStage.setTitle("Integrated Outpatient Code Editor");
        primaryStage.setResizable(false);//prevent resizing
        primaryStage.setScene(scene);
        primaryStage.show();
        //get reference to the controller
        Controller controller = loader.getController();
        controller.loadAccelerators(scene);
    }
}
