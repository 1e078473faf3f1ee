/*
 * Turns one batch text file into one output file, one claim at a time. Lines are read in order,
 * and each line's first letter marks its record type. A line starting with C opens a new claim, so
 * everything up to the next C line belongs to the current Claim. When a claim is complete, its
 * GrouperOutput is seeded with copies of its input lists, and one ComponentManager shared by the
 * whole file runs the engine on it. The claim is then appended to the output. group wraps this and
 * turns read, write and empty-file failures into false.
 */
package com.component;

import com.pelvofen.claim.Claim;
import com.pelvofen.claim.GrouperOutput;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.apache.log4j.Logger;

public class BatchManager {

    private File inputFile;
    private File outputFile;

    private static final Logger logger = Logger.getLogger(BatchManager.class);

    public BatchManager(File inputFile, File outputFile) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
    }

    /**
     * Returns false instead of throwing in three cases: a missing input file, a write failure
     * wrapped as UncheckedIOException, or an empty input, where the first nextLine finds no line.
     */
    public boolean group() {
        try {
            parseLines();
            return true;
        } catch (FileNotFoundException | UncheckedIOException | NoSuchElementException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void parseLines() throws FileNotFoundException {
        Scanner fileInput = new Scanner(inputFile);
        Claim claim = new Claim();
        String nextLine;
        int linePointer = 0;
        int claimNumber = 0;

        BufferedWriter writer = null;
        try {
            // The first line is read before the writer opens, so an empty input fails before the
            // output file is touched.
            nextLine = fileInput.nextLine();
            // The first writer truncates the output and is closed at once. The second reopens it
            // for appending, so each claim written below adds to what is already there.
            writer = new BufferedWriter(new FileWriter(outputFile.getAbsolutePath(), false));
            writer.close();
            writer = new BufferedWriter(new FileWriter(outputFile.getAbsolutePath(), true));
            // One manager serves every claim of the file, because its constructor builds a whole
            // new engine.
            ComponentManager componentManager = new ComponentManager();
            long start = System.currentTimeMillis();
            System.out.print("\n");
            while (true) {

                if (nextLine.startsWith("C")) {
                    claim.getGrouperInput().setHasCRecord(true);
                    // The carriage return without a newline overwrites the same console line, so
                    // the claim count and elapsed seconds update in place.
                    System.out.print("\r" + inputFile + " Processing claim " + ++claimNumber + " " + (System.currentTimeMillis() - start) / 1000.0f + " sec");
                } else if (nextLine.startsWith("D")) {
                    claim.getGrouperInput().setHasDRecord(true);
                } else if (nextLine.startsWith("E")) {
                    claim.getGrouperInput().setHasERecord(true);
                } else if (nextLine.startsWith("F")) {
                    claim.getGrouperInput().setHasFRecord(true);
                } else if (nextLine.startsWith("L")) {
                    claim.getGrouperInput().setHasLRecord(true);
                }

                // linePointer counts the L lines already parsed in this claim: the first L line is
                // parsed with 0 and the second with 1. Other record types receive the current
                // count unchanged.
                claim.parseBatchAndSet(nextLine, linePointer);
                if (nextLine.startsWith("L")) {
                    linePointer++;
                }

                // hasNext looks for a token, so trailing lines holding only whitespace end the
                // loop without being read.
                if (!fileInput.hasNext()) {
                    break;
                }
                nextLine = fileInput.nextLine();

                //if the nextLine is C, it is the end of the claim
                if (nextLine.startsWith("C")) {
                    claim.setGrouperOutput(new GrouperOutput(new ArrayList<>(claim.getGrouperInput().getProcedures()), new ArrayList<>(claim.getGrouperInput().getPdxList()), new ArrayList<>(claim.getGrouperInput().getSdxList()), new ArrayList<>(claim.getGrouperInput().getRvdxList())));
                    componentManager.setGrouperInput(claim.getGrouperInput());
                    componentManager.setGrouperOutput(claim.getGrouperOutput());
                    componentManager.processFixedClaim();
                    claim.writeClaimToFile(writer);
                    claim = new Claim();
                    linePointer = 0;
                }
            }

            // The last claim has no following C line, so it is flushed here after the loop.
            claim.setGrouperOutput(new GrouperOutput(new ArrayList<>(claim.getGrouperInput().getProcedures()), new ArrayList<>(claim.getGrouperInput().getPdxList()), new ArrayList<>(claim.getGrouperInput().getSdxList()), new ArrayList<>(claim.getGrouperInput().getRvdxList())));
            componentManager.setGrouperInput(claim.getGrouperInput());
            componentManager.setGrouperOutput(claim.getGrouperOutput());
            componentManager.processFixedClaim();

            claim.writeClaimToFile(writer);
            writer.close();
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            fileInput.close();
            // Also covers exceptions thrown after the writer opened. Closing again after the
            // normal close above has no effect.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
