/*
 * Holds the claim-level input of one claim: blank-padded string fields, code lists, observable
 * lists of procedures and diagnoses, and flags for which C, D, E and F records were read. Claim's
 * no-argument constructor builds one with this class's package constructor and then fills the
 * procedures list with 450 empty entries. Parsing sets the fields and flags, and
 * Claim.writeClaimToFile later reads them back: the claim ID prefixes every record, the flags pick
 * which C to F records are written, and the list order decides line numbers and record placement.
 */
package com.pelvofen.claim;

import com.pelvofen.Diagnosis;
import com.pelvofen.Procedure;
import com.pelvofen.ValueCodes;
import com.util.StringUtils;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Class that contains the input and amount codes fields
 * of a claim in the batch format
 */
public class GrouperInput {
    //setters and getters are to match field name
    private String claimID = "                 ";
    /**
     * Most string fields start as runs of spaces rather than null, so a claim that never sets them
     * still prints blank columns in the fixed-width records.
     */
    private String patientName = "                    ";
    private String medicalRecordNumber = "          ";
    /**
     * These four start empty rather than padded, so unlike their neighbours they add no width when
     * printed unset.
     */
    private String OSCARNumber = "";
    private String fromDate = "          ";
    private String throughDate = "          ";
    private String patientStatus = "  ";
    private String billType = "   ";
    private String birthDate = "          ";
    private String age = "   ";
    private String sex = " ";
    private String opps = " ";
    private String billType83Flag = " ";
    private String paySource = "";
    private String accountNumber = "";
    private String comment = "";
    /**
     * The per-record user data fields start null, not blank, so any reader must allow for null
     * until a setter runs.
     */
    private String cUserData;
    private String dUserData;
    private String eUserData;
    private String fUserData;

    /**
     * Getters hand back these same list instances, so a caller that edits a returned list changes
     * the claim directly.
     */
    private ArrayList<String> conditionCodes = new ArrayList<>();
    private ArrayList<String> occurrenceCodes = new ArrayList<>();
    private ArrayList<ValueCodes> valueCodes = new ArrayList<>();

    /**
     * Claim uses indexOf on this list to number lines, so a procedure's position becomes its
     * three-digit line number; for example index 0 prints as 001. Writing stops at the first
     * procedure whose L line is blank after the first 22 characters.
     */
    private ObservableList<Procedure> procedures = FXCollections.observableArrayList();

    /**
     * Claim writes RVDX edits first, then PDX edits, then SDX edits into the O record; SDX edits
     * after the first five non-blank codes go to P and Q records only when some PDX code is
     * non-blank.
     */
    private ObservableList<Diagnosis> pdxList = FXCollections.observableArrayList();
    private ObservableList<Diagnosis> sdxList = FXCollections.observableArrayList();
    private ObservableList<Diagnosis> rvdxList = FXCollections.observableArrayList();

    /**
     * keep track of which lines we need to print!
     * Only the C, D, E and F records flagged here
     * are written out
     */
    private boolean hasCRecord = false;
    /**
     * Each flag stays false until parsing sets it, and an unflagged record is skipped on write; C,
     * D, E and F are always written in that order whatever order the flags were set in.
     */
    private boolean hasDRecord = false;
    private boolean hasERecord = false;
    private boolean hasFRecord = false;
    private boolean hasLRecord = false;

    /**
     * Creates a GrouperInput with all input fields set
     */
    public GrouperInput(String patientName,
                        String medicalRecordNumber,
                        String fromDate,
                        String throughDate,
                        String patientStatus,
                        String billType,
                        String birthDate,
                        String age,
                        String sex,
                        String opps,
                        String billType83Flag,
                        String paySource,
                        String accountNumber,
                        String comment,
                        ArrayList<String> conditionCodes,
                        ArrayList<String> occurrenceCodes,
                        ArrayList<ValueCodes> valueCodes,
                        ObservableList<Procedure> procedures,
                        ObservableList<com.pelvofen.Diagnosis> pdxList,
                        ObservableList<com.pelvofen.Diagnosis> sdxList,
                        ObservableList<com.pelvofen.Diagnosis> rvdxList) {
        // The full constructor stores the passed lists by reference, and the claim ID, OSCAR
        // number, user data and record flags keep their defaults, so all four flags are false and
        // no C to F record is written until they are set.
        this.patientName = patientName;
        this.medicalRecordNumber = medicalRecordNumber;
        this.fromDate = fromDate;
        this.throughDate = throughDate;
        this.patientStatus = patientStatus;
        this.billType = billType;
        this.birthDate = birthDate;
        this.age = age;
        this.sex = sex;
        this.opps = opps;
        this.billType83Flag = billType83Flag;
        this.paySource = paySource;
        this.accountNumber = accountNumber;
        this.comment = comment;
        this.conditionCodes = conditionCodes;
        this.occurrenceCodes = occurrenceCodes;
        this.valueCodes = valueCodes;
        this.procedures = procedures;
        this.pdxList = pdxList;
        this.sdxList = sdxList;
        this.rvdxList = rvdxList;
    }

    /**
     * package local so no instances allowed outside
     */
    GrouperInput() {
    }

    //SIMPLE GETTERS AND SETTERS FOR ALL VARS

    public String getPatientName() {
        return patientName;
    }

    public String getMedicalRecordNumber() {
        return medicalRecordNumber;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getThroughDate() {
        return throughDate;
    }

    public String getPatientStatus() {
        return patientStatus;
    }

    public String getBillType() {
        return billType;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getAge() {
        return age;
    }

    public String getSex(){
        return sex;
    }

    public String getOpps(){
        return opps;
    }

    public void setOpps(String opps){
        this.opps = opps;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getConditionCodes() {
        return conditionCodes;
    }

    public ArrayList<String> getOccurrenceCodes() {
        return occurrenceCodes;
    }

    public ArrayList<ValueCodes> getValueCodes() {
        return valueCodes;
    }

    /**
     * Because Claim looks up line numbers by position here, inserting or removing an entry
     * renumbers every later L, R and S line.
     */
    public ObservableList<Procedure> getProcedures() {
        return procedures;
    }

    public ObservableList<Diagnosis> getPdxList() {
        return pdxList;
    }

    /**
     * Replaces the reference outright; listeners attached to the old observable list do not move
     * to the new one.
     */
    public void setPdxList(ObservableList<Diagnosis> obsDxList){
        this.pdxList = obsDxList;
    }

    public ObservableList<Diagnosis> getSdxList() {
        return sdxList;
    }

    public void setSdxList(ObservableList<Diagnosis> sdxl){
        this.sdxList = sdxl;
    }

    public ObservableList<Diagnosis> getRvdxList() {
        return rvdxList;
    }

    public void setRvdxList(ObservableList<Diagnosis> rvdl){
        this.rvdxList = rvdl;
    }

    public String getFromDateDomainFormat(){
        // Passes fromDate and the two date patterns to StringUtils.convertToDomainDate; the stored
        // field itself is left unchanged.
        return StringUtils.convertToDomainDate(fromDate,"yyyy-MM-dd","yyyyMMdd");
    }

    public void setPatientName(String name) {
        this.patientName = name;
    }

    public void setMedicalRecordNumber(String medRecNo) {
        this.medicalRecordNumber = medRecNo;
    }

    public void setFromDate(String fd) {
        this.fromDate = fd;
    }

    public void setThroughDate(String td) {
        this.throughDate = td;
    }

    public void setPatientStatus(String patientStatus) {
        this.patientStatus = patientStatus;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex){
        this.sex = sex;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConditionCodes(ArrayList<String> conditionCodes) {
        this.conditionCodes = conditionCodes;
    }

    public void setOccurrenceCodes(ArrayList<String> occurrenceCodes) {
        this.occurrenceCodes = occurrenceCodes;
    }

    public void setValueCodes(ArrayList<ValueCodes> valueCodes) {
        this.valueCodes = valueCodes;
    }

    public void setProcedures(ObservableList<Procedure> procedures) {
        this.procedures = procedures;
    }

    /**
     * Getter for the claim ID
     * @return field specified
     */
    public String getClaimID() {
        // Claim.writeClaimToFile sizes its padding as 300 minus this ID's length, so a longer ID
        // leaves fewer blanks and the records stay the same width.
        return claimID;
    }

    public void setClaimID(String claimID) {
        // A null ID makes the length arithmetic in Claim.writeClaimToFile fail, and an ID of 299
        // characters or more gives a negative array size there.
        this.claimID = claimID;
    }

    public String getOSCARNumber() {
        return OSCARNumber;
    }

    public void setOSCARNumber(String OSCARNumber) {
        this.OSCARNumber = OSCARNumber;
    }

    public String getBillType83Flag() {
        return billType83Flag;
    }

    public void setBillType83Flag(String billType83Flag) {
        this.billType83Flag = billType83Flag;
    }

    public boolean isHasCRecord() {
        // Read by Claim.writeClaimToFile to decide whether the C record is filled and written at
        // all.
        return hasCRecord;
    }

    public void setHasCRecord(boolean hasCRecord) {
        // Must be set during parsing, before writing, or the C record is dropped from the output.
        this.hasCRecord = hasCRecord;
    }

    public boolean isHasDRecord() {
        return hasDRecord;
    }

    public void setHasDRecord(boolean hasDRecord) {
        this.hasDRecord = hasDRecord;
    }

    public boolean isHasERecord() {
        return hasERecord;
    }

    public void setHasERecord(boolean hasERecord) {
        this.hasERecord = hasERecord;
    }

    public boolean isHasFRecord() {
        return hasFRecord;
    }

    public void setHasFRecord(boolean hasFRecord) {
        this.hasFRecord = hasFRecord;
    }

    public boolean isHasLRecord() {
        return hasLRecord;
    }

    public void setHasLRecord(boolean hasLRecord) {
        this.hasLRecord = hasLRecord;
    }

    public String getcUserData() {
        // Returns null if no C user data was ever set.
        return cUserData;
    }

    public void setcUserData(String cUserData) {
        this.cUserData = cUserData;
    }

    public String getdUserData() {
        return dUserData;
    }

    public void setdUserData(String dUserData) {
        this.dUserData = dUserData;
    }

    public String geteUserData() {
        return eUserData;
    }

    public void seteUserData(String eUserData) {
        this.eUserData = eUserData;
    }

    public String getfUserData() {
        // Returns null until setfUserData is called, like the other user data getters.
        return fUserData;
    }

    public void setfUserData(String fUserData) {
        this.fUserData = fUserData;
    }
}
