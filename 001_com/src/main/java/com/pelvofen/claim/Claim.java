package com.pelvofen.claim;

import com.ixdavik.batch.BatchClaimInput_EN;
import com.ixdavik.batch.BatchProcedureInput_EN;
import com.ixdavik.batch.BatchProcedureOutput_EN;
import com.ixdavik.batch.ClaimOutput_EN;
import com.pelvofen.Diagnosis;
import com.pelvofen.Edit;
import com.pelvofen.Procedure;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Class that holds the information for an entire claim
 * Contains the majority of the code for reading/writing batch files
 */
public class Claim {
    private GrouperInput grouperInput;      //All the information
    private GrouperOutput grouperOutput;    //that is contained in
                                            //a claim

    /**
     * Instantiates a Claim to start the array of 450 procedures
     * Very important to keep the parseBatchAndSet method working
     */
    public Claim(){
        grouperInput = new GrouperInput();
        grouperOutput = new GrouperOutput();
        for(int i = 0; i < 450; i++){
            grouperInput.getProcedures().add(new Procedure());
        }
    }

    /**
     * Contains the loops and methods calls to read a batch line
     * into the claim level fields or the correct lineItem fields
     * @param lineToParse   the line of the txt file we're at
     * @param linePointer   index of the procedure an L line belongs to
     */
    public void parseBatchAndSet(String lineToParse, int linePointer){
        //First checks the first char of the line
        // and compares it to a BatchClaimInput enum
        //When it finds the correct type, it sets
        for(BatchClaimInput_EN v : BatchClaimInput_EN.values()){
            if(v.getLine().substring(0,1).equals(lineToParse.substring(0,1))){
                v.set(this, lineToParse);
            }
        }
        //Now the L lines
        if(lineToParse.startsWith("L")){
            for(Procedure p : grouperInput.getProcedures()){
                for(BatchProcedureInput_EN v : BatchProcedureInput_EN.values()){
                    if(grouperInput.getProcedures().indexOf(p) == linePointer &&
                            lineToParse.startsWith(v.getLine())){
                        v.set(p, lineToParse);
                    } else {
                        if(grouperInput.getProcedures().indexOf(p) != linePointer){
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Constructor
     * Sets enclosed GrouperInput and GrouperOutput objects
     * @param grouperInput          One of two instance obj
     * @param grouperOutput         two of two instance obj
     */
    public Claim(GrouperInput grouperInput, GrouperOutput grouperOutput){
        this.grouperInput = grouperInput;
        this.grouperOutput = grouperOutput;
    }

    /**
     * Getter for GrouperInput
     * @return  GrouperInput object
     */
    public GrouperInput getGrouperInput() {
        return grouperInput;
    }

    /**
     * Getter for GrouperOutput
     * @return  GrouperOutput object
     */
    public GrouperOutput getGrouperOutput() {
        return grouperOutput;
    }

    /**
     * Setter for GrouperOutput
     * @param grouperOutput     GrouperOutput object to set to input
     */
    public void setGrouperOutput(GrouperOutput grouperOutput) {
        this.grouperOutput = grouperOutput;
    }

    /**
     * Method for writing claim object as String to file line
     * This one prepares the big ole C->F/L->S lines
     * @param writer    writer the claim lines are written to
     * @throws IOException  if writing fails
     */
    public void writeClaimToFile(BufferedWriter writer) throws IOException {
        //Prepare some constants for reading length and making empty
        // string as placeholder to be overwritten
        final int _MAX_LINE_LEN_ = 300;
        final int _REC_ID_LEN_ = 1;
        final int _LINE_ITEM_ID_ = 3;
        //to check whether or not to bother writing L lines
        int lineCount = 0;
        String _BLANK_STRING_ = new String(new char[_MAX_LINE_LEN_ - 1 -
                getGrouperInput().getClaimID().length()]).replace('\0', ' ') + "\n";
        //Prepare a nice empty String so these lines aren't too wishy-washy
        String cRecord = "C" + getGrouperInput().getClaimID() + _BLANK_STRING_;
        String dRecord = "D" + getGrouperInput().getClaimID() + _BLANK_STRING_;
        String eRecord = "E" + getGrouperInput().getClaimID() + _BLANK_STRING_;
        String fRecord = "F" + getGrouperInput().getClaimID() + _BLANK_STRING_;
        String mRecord = "M" + getGrouperInput().getClaimID() + _BLANK_STRING_;
        String nRecord = "N" + getGrouperInput().getClaimID() + _BLANK_STRING_;
        //array containing 4 edited C->F lines to parse
        String[] claimLevelInputs = {cRecord, dRecord, eRecord, fRecord};
        String[] claimLevelOutputs = {mRecord, nRecord};
        //loop finding correct enum to print with (based on 1st char)
        for(String lineToParse : claimLevelInputs){
            //only fill and write the records flagged as present
            if(lineToParse.startsWith("C") && grouperInput.isHasCRecord() ||
                    lineToParse.startsWith("D") && grouperInput.isHasDRecord() ||
                    lineToParse.startsWith("E") && grouperInput.isHasERecord() ||
                    lineToParse.startsWith("F") && grouperInput.isHasFRecord()){
                for(BatchClaimInput_EN en : BatchClaimInput_EN.values()){
                    if(en.getLine().substring(0, _REC_ID_LEN_).equals(lineToParse.substring(0, _REC_ID_LEN_))){
                        lineToParse = en.print(this, lineToParse);
                    }
                }
                writer.write(lineToParse);
            }
        }
        //prepare empty string for procedure lines length
        final String _BLANK_LINE = new String(new char[_MAX_LINE_LEN_
                - getGrouperInput().getClaimID().length()
                - _REC_ID_LEN_
                - _LINE_ITEM_ID_]).replace('\0', ' ') + "\n";
        for(Procedure p : grouperInput.getProcedures()){
            String lRecord = "L" + getGrouperInput().getClaimID()
                    + String.format("%3s", grouperInput.getProcedures().indexOf(p)
                    + 1).replace(" ", "0") + _BLANK_LINE;
            for(BatchProcedureInput_EN en : BatchProcedureInput_EN.values()){
                lRecord = en.print(p, lRecord);
            }
            if(lRecord.substring(22).trim().isEmpty()){
                break;
            }
            writer.write(lRecord);
            lineCount++;
        }
        //now, loop again and print the M and N lines
        for(String lineToParse : claimLevelOutputs){
            for(ClaimOutput_EN en : ClaimOutput_EN.values()){
                if(en.getLine().equals(lineToParse.substring(0, _REC_ID_LEN_))){
                    lineToParse = en.print(this, lineToParse);
                }
            }
            writer.write(lineToParse);
        }
        //final 3 sets of lines
        final int _O_RECORD_SDX_MAX_ = 5;
        final int _P_RECORD_SDX_MAX_ = 14;
        final int _Q_RECORD_SDX_MAX_ = 24;
        boolean printP = false;
        boolean printQ = false;
        boolean pdxPresent = false;
        StringBuilder oRecSB = new StringBuilder("O").append(getGrouperInput().getClaimID());
        StringBuilder pRecSB = new StringBuilder("P").append(getGrouperInput().getClaimID());
        StringBuilder qRecSB = new StringBuilder("Q").append(getGrouperInput().getClaimID());
        //RVDXs
        for(Diagnosis d : grouperInput.getRvdxList()){
            for(Edit edit : d.getEdits()){
                oRecSB.append(edit.getEdit());
            }
        }
        //PDX
        for(Diagnosis d : grouperInput.getPdxList()){
            for(Edit edit : d.getEdits()){
                oRecSB.append(edit.getEdit());
            }
            pdxPresent = pdxPresent || !d.getCode().trim().isEmpty();
        }
        //SDXs
        int count = 0;
        for(Diagnosis d : grouperInput.getSdxList()){
            if(d.getCode().trim().isEmpty())continue;
            for(Edit edit : d.getEdits()){
                if(count < 5){
                    oRecSB.append(edit.getEdit());
                } else if(count < 14 && pdxPresent){
                    printP = printP || !d.getCode().trim().isEmpty();
                    pRecSB.append(edit.getEdit());
                }else if(count < 24 && pdxPresent){
                    printQ = printQ || !d.getCode().trim().isEmpty();
                    qRecSB.append(edit.getEdit());
                }
            }
            count++;
        }
        writer.write(String.format("%-" + 300 + "s\n", oRecSB.toString()));
        if(printP){
            writer.write(String.format("%-" + 300 + "s\n", pRecSB.toString()));
        }
        if(printQ){
            writer.write(String.format("%-" + 300 + "s\n", qRecSB.toString()));
        }
        //Print R and S lines
        for(Procedure p : grouperOutput.getProcedureArrayList()){
            String rRecord = "R" + getGrouperInput().getClaimID()
                    + String.format("%3s", grouperInput.getProcedures().indexOf(p)
                    + 1).replace(" ", "0") + _BLANK_LINE;
            String sRecord = "S" + getGrouperInput().getClaimID()
                    + String.format("%3s", grouperInput.getProcedures().indexOf(p)
                    + 1).replace(" ", "0") + _BLANK_LINE;
            if (!p.getCode().trim().isEmpty()
                    || !p.getRevenueCode().trim().isEmpty()
                    || !p.getServiceDate().trim().isEmpty()) {
                for(BatchProcedureOutput_EN en : BatchProcedureOutput_EN.values()){
                    if(en.getLine().equals(rRecord.substring(0, 1))){
                        rRecord = en.print(p, rRecord);
                    }
                    if(en.getLine().equals(sRecord.substring(0, 1))){
                        sRecord = en.print(p, sRecord);
                    }
                }
            }
            if(grouperOutput.getProcedureArrayList().indexOf(p) > lineCount - 1){
                break;
            }
            writer.write(rRecord);
            writer.write(sRecord);
        }
        writer.flush();
    }
}
