/*
 * Holds a patient record as a table of PatientRecordElement objects keyed by element name. Each
 * element also carries a one-based position number (its UTF number) and flags that mark it as
 * input or output, diagnosis, procedure, demographic, grouper or calculated. The table's
 * enumeration order is not tied to those numbers, so most views build an array and put each
 * element at the slot its number gives; the numbers must therefore run from 1 without gaps or
 * repeats, and output elements are numbered after all input elements. exportToCanonicalTestFormat
 * and importFromCanonicalTestFormat form a round trip that renumbers elements and later writes
 * values back by their remembered numbers.
 */
package com.quaranix.guni.patrec;

import com.zalteria.util.str.ArrayHelper;
import com.zalteria.util.str.ArrayPrinter;
import com.zalteria.util.str.StringHelper;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class PatientRecord extends AbstractPatientRecord implements PatientRecordNameDefinitions {


	/**
	 * Maps element name to PatientRecordElement; adding an element whose name is already present
	 * replaces the earlier one.
	 */
	private Hashtable patientRecord;

	public PatientRecord() {

		super();
		
		patientRecord = new Hashtable();
	}

	/**
	 * Fills the table from PatientRecordReader.importPatientRecordElements; the declared
	 * FileNotFoundException comes from the reader.
	 */
	public PatientRecord(String imageFile) throws FileNotFoundException {
	
		super();
		PatientRecordReader reader = new PatientRecordReader(imageFile);
		patientRecord = reader.importPatientRecordElements();
	}
	
	/**
	 * Parses the table through getPatientRecordFromImage; malformed rows do not throw here, they
	 * only cut parsing short.
	 */
	public PatientRecord(String[][] imageArr) {
	
		super();
		patientRecord = getPatientRecordFromImage(imageArr);
	}

	public void addPatientRecordElement(PatientRecordElement patRecElem) {
		
		// Recreates the table if it was left null, so adding works on any instance.
		if(patientRecord == null) {
			patientRecord = new Hashtable();
		}
		patientRecord.put(patRecElem.getName(),patRecElem);
	}

	/**
	 * Enumerates elements in the table's own order, which does not follow their UTF numbers.
	 */
	public Enumeration enumRecElements() {

		return patientRecord.elements();
	
	}

	/**
	 * Counts input elements, those whose isInOrOutFlag is false; getOutFieldNum counts the others,
	 * so the two counts add up to getTotalFieldNum.
	 */
	public int getInFieldNum() {
		
		Enumeration eEl = enumRecElements();
		int inFiledNum = 0;

		while((eEl != null && eEl.hasMoreElements())) {

			if(!(((PatientRecordElement)eEl.nextElement()).isInOrOutFlag())) {
	
				inFiledNum++;
	
			}
		}

		return inFiledNum;

	}

	public int getOutFieldNum() {
		
		Enumeration eEl = enumRecElements();
		int inFiledNum = 0;

		while(eEl.hasMoreElements()) {

			if((((PatientRecordElement)eEl.nextElement()).isInOrOutFlag())) {

				inFiledNum++;

			}
		}

		return inFiledNum;

	}

	/**
	 * Returns the live table, so changes made to it change this record.
	 */
	public Hashtable getPatientRecord(){

		return patientRecord;

	}

	/**
	 * Places each value at its UTF number minus one; for example, element 3 lands at index 2. A
	 * number above the element count throws ArrayIndexOutOfBoundsException, and a gap in the
	 * numbering leaves a null slot.
	 */
	public String[] getPatRecData(){

		String[] str = new String[this.getTotalFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			str[pre.getUTFNum() - 1] = pre.getValue();
			
		}

		return str;

	}

	public String[] getPatRecStructure(){

		String[] str = new String[this.getTotalFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			str[pre.getUTFNum() - 1] = pre.getName();
			
		}

		return str;

	}

	/**
	 * Input elements must be numbered 1 to getInFieldNum, because each goes to its number minus
	 * one in an array sized to the input count.
	 */
	public String[] getInputStructure(){
			
		String[] str = new String[this.getInFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(!(pre.isInOrOutFlag())) {

				str[pre.getUTFNum() - 1] = pre.getName();

			}
			
		}

		return str;

	}

	public String[] getInputData(){
		
		String[] str = new String[this.getInFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(!(pre.isInOrOutFlag())) {

				str[pre.getUTFNum() - 1] = pre.getValue();

			}
			
		}
		
		return str;

	}

	/**
	 * Places output elements at their number minus the input count minus one. With inputs 1 to 3
	 * and outputs 4 and 5, the outputs fill indexes 0 and 1. The input count is recounted for each
	 * output element.
	 */
	public String[] getOutputStructure(){
			
		String[] str = new String[this.getOutFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(pre.isInOrOutFlag()) {

				str[pre.getUTFNum() - this.getInFieldNum() - 1] = pre.getName();

			}
			
		}

		return str;

	}

	public String[] getOutputData(){
		
		String[] str = new String[this.getOutFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(pre.isInOrOutFlag()) {

				str[pre.getUTFNum() - this.getInFieldNum() - 1] = pre.getValue();

			}
			
		}
		
		return str;

	}

	public PatientRecordElement getRecElementByName(String elemName) {


		return (PatientRecordElement)getPatientRecord().get(elemName);

	}
		
	/**
	 * Scans the whole table and returns the first element with the number, in the table's
	 * enumeration order, or null when no element has it.
	 */
	public PatientRecordElement getRecElementByUTFNum(int UTFNum){
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();

			if(pre.getUTFNum() == UTFNum) {
				return pre;
			}
			
		}

		return null;

	}

	/**
	 * The full-record arrays are sized with this count, so it must equal the highest UTF number.
	 */
	public int getTotalFieldNum(){
			
		return getPatientRecord().size();	

	}

	/**
	 * Removing any element but the highest-numbered one leaves a gap; the positioned arrays are
	 * then one slot short for the highest number.
	 */
	public void removePatientRecordElement(String patRecElemName) {

		this.getPatientRecord().remove(patRecElemName);

	}
		
	/**
	 * An unknown name is ignored rather than reported.
	 */
	public void setRecElementValueByName(String elemName, String elemValue) {
		
		PatientRecordElement pre = null;
		pre = (PatientRecordElement)getPatientRecord().get(elemName);
		if(pre != null) {
			pre.setValue(elemValue);
		}
	
	}
	
	/**
	 * Unlike getRecElementByUTFNum, the scan does not stop at a match, so every element sharing
	 * the number gets the value; an unknown number changes nothing.
	 */
	public void setRecElementValueByUTFNum(int UTFNum, String elemValue) {

		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();

			if(pre.getUTFNum() == UTFNum) {
				pre.setValue(elemValue);
			}
			
		}
		

	}
	
	public String[] getInputDescriptions(){
		
		String[] str = new String[this.getInFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(!(pre.isInOrOutFlag())) {

				str[pre.getUTFNum() - 1] = pre.getDescription();

			}
			
		}

		return str;

	}
	
	public String[] getOutputDescriptions(){
		
		String[] str = new String[this.getOutFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(pre.isInOrOutFlag()) {

				str[pre.getUTFNum() - this.getInFieldNum() - 1] = pre.getDescription();

			}
			
		}

		return str;

	}
	
	public String[] getPatRecDescriptions(){
		
		String[] str = new String[this.getTotalFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();

			str[pre.getUTFNum() - 1] = pre.getDescription();
			
		}

		return str;

	}

	/**
	 * Fills each input slot with the element's own number as text, so a correctly numbered record
	 * yields "1", "2" and so on.
	 */
	public String[] getInputUTFNums(){
		
		String[] str = new String[this.getInFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			
			if(!(pre.isInOrOutFlag())) {

				str[pre.getUTFNum() - 1] = new Integer(pre.getUTFNum()).toString();

			}
			
		}

		return str;

	}
	
	public String[] getPatRecUTFNums(){
		
		String[] str = new String[this.getTotalFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();

			str[pre.getUTFNum() - 1] = new Integer(pre.getUTFNum()).toString();
			
		}

		return str;

	}

	/**
	 * Returns the live elements, not copies, ordered by UTF number, so changes made through the
	 * array alter this record; the filtered views below keep this order.
	 */
	public  PatientRecordElement[] getSortedPatientRecord() {

		PatientRecordElement[] elArr = new PatientRecordElement[this.getTotalFieldNum()];
		
		Enumeration eEl = enumRecElements();
		
		PatientRecordElement pre = null;

		while((eEl != null && eEl.hasMoreElements())) {

			pre = (PatientRecordElement)eEl.nextElement();
			elArr[pre.getUTFNum() - 1] = pre;
			
		}
		
		return elArr;

	} 

	/**
	 * Builds a new record from clones of all elements that are neither diagnosis nor procedure,
	 * renumbered consecutively from 1, each keeping its old number as the mapped number. This
	 * record is changed first: its diagnosis and procedure values are rewritten, and the elements
	 * numbered 6, 7, 8, 10, 11 and 12 receive summary values. Those six elements must exist, or a
	 * NullPointerException follows.
	 */
	public PatientRecord exportToCanonicalTestFormat() {

		PatientRecord rCTR = new PatientRecord();
		PatientRecordElement[] elArr = this.getSortedPatientRecord();
		PatientRecordElement pre = null;
		int newUTF = 1;

		for(int i=0; i< elArr.length; i++) {

			// Passes each code value through StringHelper.deleteSubstring with ".", then trims and
			// upper-cases it in place. This runs before any summary is computed, so the counts
			// below see the rewritten codes, and a value that becomes empty is no longer counted.
			if((elArr[i].isDiagnosis()) || (elArr[i].isProcedure())) {

				elArr[i].setValue(StringHelper.deleteSubstring(elArr[i].getValue(),".").trim().toUpperCase());

			}
		
		}

		// Elements 6 and 10 get the counts of non-empty diagnosis and procedure values, and 7 and
		// 11 get ArrayHelper.getMaxLenght over those values. Elements 8 and 12 get those values
		// after ArrayHelper.postpad to that result, printed by
		// ArrayPrinter.printOneDimArrayToString with an empty second argument.
		getRecElementByUTFNum(6).setValue(new Integer(this.getDiagValues().length).toString());
		getRecElementByUTFNum(10).setValue(new Integer(this.getProcValues().length).toString());
		getRecElementByUTFNum(7).setValue(new Integer(ArrayHelper.getMaxLenght(this.getDiagValues())).toString());
		getRecElementByUTFNum(11).setValue(new Integer(ArrayHelper.getMaxLenght(this.getProcValues())).toString());
		getRecElementByUTFNum(8).setValue(ArrayPrinter.printOneDimArrayToString(ArrayHelper.postpad(this.getDiagValues(),ArrayHelper.getMaxLenght(this.getDiagValues())),""));
		getRecElementByUTFNum(12).setValue(ArrayPrinter.printOneDimArrayToString(ArrayHelper.postpad(this.getProcValues(),ArrayHelper.getMaxLenght(this.getProcValues())),""));
		
		// The summaries are set before this loop, so the elements cloned here already hold them.
		// For example, with elements 1 to 5 where 3 is a diagnosis, the copies are numbered 1 to 4
		// and mapped to 1, 2, 4 and 5.
		for(int i=0; i< elArr.length; i++) {

			if(!(elArr[i].isDiagnosis()) && !(elArr[i].isProcedure())) {

				pre = (PatientRecordElement)elArr[i].clone();
				pre.setMappedUTFNum(pre.getUTFNum());
				pre.setUTFNum(newUTF);
				rCTR.addPatientRecordElement(pre);
				newUTF++;
			}
		}

		return rCTR;

	}

	/**
	 * Writes each value of the given record into this record's element at that value's mapped
	 * number, reversing the renumbering of exportToCanonicalTestFormat. The given record must be
	 * numbered from 1 without gaps, as getSortedPatientRecord requires.
	 */
	public void importFromCanonicalTestFormat(PatientRecord ctfPr) {

		PatientRecordElement[] temp = ctfPr.getSortedPatientRecord();

		for(int i=0; i<temp.length; i++) {
			this.setRecElementValueByUTFNum(temp[i].getMappedUTFNum(), temp[i].getValue());
		}

	}

	/**
	 * Returns demographic elements in UTF order, including those with empty values.
	 */
	public PatientRecordElement[] getDemographic() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if(temp[i].isDemographic()) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] demoArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				demoArr[i] = (PatientRecordElement)al.get(i);
			}
			return demoArr;
		} else {
			return null;
		}
	}

	/**
	 * Like getDemographic, but skips elements whose value is the empty string; demographic values
	 * must be non-null because equals is called on them.
	 */
	public PatientRecordElement[] getNonEmptyDemographic() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if((temp[i].isDemographic()) && (!temp[i].getValue().equals(""))) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] demoArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				demoArr[i] = (PatientRecordElement)al.get(i);
			}
			return demoArr;
		} else {
			return null;
		}
	}

	/**
	 * Returns the values of the non-empty demographic elements, in UTF order.
	 */
	public  String[] getDemoValues() {

		PatientRecordElement[] demoArr = this.getNonEmptyDemographic();

		if(demoArr != null) {

			String[] valArr = new String[demoArr.length];

			for(int i=0; i<demoArr.length; i++) {
				valArr[i] = demoArr[i].getValue();
			}
			
			return valArr;

		} else {
			return null;
		}
	}

	/**
	 * Returns grouper elements in UTF order, including those with empty values.
	 */
	public PatientRecordElement[] getGrouper() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if(temp[i].isGrouper()) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] grprArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				grprArr[i] = (PatientRecordElement)al.get(i);
			}
			return grprArr;
		} else {
			return null;
		}
	}

	/**
	 * Skips grouper elements whose value is the empty string; grouper values must be non-null.
	 */
	public PatientRecordElement[] getNonEmptyGrouper() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if((temp[i].isGrouper()) && (!temp[i].getValue().equals(""))) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] grprArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				grprArr[i] = (PatientRecordElement)al.get(i);
			}
			return grprArr;
		} else {
			return null;
		}
	}


	/**
	 * Returns the values of the non-empty grouper elements, in UTF order.
	 */
	public  String[] getGrouperValues() {

		PatientRecordElement[] grprArr = this.getNonEmptyGrouper();

		if(grprArr != null) {

			String[] valArr = new String[grprArr.length];

			for(int i=0; i<grprArr.length; i++) {
				valArr[i] = grprArr[i].getValue();
			}
			
			return valArr;

		} else {
			return null;
		}
	}

	/**
	 * Returns calculated elements in UTF order, including those with empty values.
	 */
	public PatientRecordElement[] getCalculated() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if(temp[i].isCalculated()) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] calcArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				calcArr[i] = (PatientRecordElement)al.get(i);
			}
			return calcArr;
		} else {
			return null;
		}
	}

	/**
	 * Skips calculated elements whose value is the empty string; their values must be non-null.
	 */
	public PatientRecordElement[] getNonEmptyCalculated() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if((temp[i].isCalculated()) && (!temp[i].getValue().equals(""))) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] calcArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				calcArr[i] = (PatientRecordElement)al.get(i);
			}
			return calcArr;
		} else {
			return null;
		}
	}

	/**
	 * Returns the values of the non-empty calculated elements, in UTF order.
	 */
	public  String[] getCalcValues() {

		PatientRecordElement[] calcArr = this.getNonEmptyCalculated();

		if(calcArr != null) {

			String[] valArr = new String[calcArr.length];

			for(int i=0; i<calcArr.length; i++) {
				valArr[i] = calcArr[i].getValue();
			}
			
			return valArr;

		} else {
			return null;
		}
	}

	/**
	 * Returns diagnosis elements in UTF order, including those with empty values.
	 */
	public PatientRecordElement[] getDiagnoses() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if(temp[i].isDiagnosis()) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] diagArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				diagArr[i] = (PatientRecordElement)al.get(i);
			}
			return diagArr;
		} else {
			return null;
		}
	}

	/**
	 * Skips diagnosis elements whose value is the empty string; diagnosis values must be non-null.
	 */
	public PatientRecordElement[] getNonEmptyDiagnoses() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if((temp[i].isDiagnosis()) && (!temp[i].getValue().equals(""))) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] diagArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				diagArr[i] = (PatientRecordElement)al.get(i);
			}
			return diagArr;
		} else {
			return null;
		}
	}

	/**
	 * Supplies the diagnosis count, length and padded values that exportToCanonicalTestFormat
	 * writes into elements 6, 7 and 8.
	 */
	public String[] getDiagValues() {

		PatientRecordElement[] diagArr = this.getNonEmptyDiagnoses();

		if(diagArr != null) {

			String[] valArr = new String[diagArr.length];

			for(int i=0; i<diagArr.length; i++) {
				valArr[i] = diagArr[i].getValue();
			}
			
			return valArr;

		} else {
			return null;
		}
	}

	/**
	 * Returns procedure elements in UTF order, including those with empty values.
	 */
	public PatientRecordElement[] getProcedures() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if(temp[i].isProcedure()) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] procArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				procArr[i] = (PatientRecordElement)al.get(i);
			}
			return procArr;
		} else {
			return null;
		}
	}

	/**
	 * Skips procedure elements whose value is the empty string; procedure values must be non-null.
	 */
	public PatientRecordElement[] getNonEmptyProcedures() {

		ArrayList al = new ArrayList();
		PatientRecordElement[] temp = this.getSortedPatientRecord();

		for(int i=0; i < temp.length; i++) {
			if((temp[i].isProcedure()) && (!temp[i].getValue().equals(""))) {
				al.add(temp[i]);
			}
		}

		if(al != null) {
			PatientRecordElement[] procArr = new PatientRecordElement[al.size()];
			for(int i=0; i < al.size(); i++) {
				procArr[i] = (PatientRecordElement)al.get(i);
			}
			return procArr;
		} else {
			return null;
		}
	}

	/**
	 * Supplies the procedure count, length and padded values that exportToCanonicalTestFormat
	 * writes into elements 10, 11 and 12.
	 */
	public String[] getProcValues() {

		PatientRecordElement[] procArr = this.getNonEmptyProcedures();

		if(procArr != null) {

			String[] valArr = new String[procArr.length];

			for(int i=0; i<procArr.length; i++) {
				valArr[i] = procArr[i].getValue();
			}
			
			return valArr;

		} else {
			return null;
		}
	}

	/**
	 * Builds elements from a string table whose first row is skipped. Each later row must have
	 * exactly 11 columns: columns 0, 7 and 8 are parsed as integers, and columns 4, 5 and 6 become
	 * true unless they equal "0". The elements go into a temporary record, and that record's table
	 * is returned.
	 */
	public Hashtable getPatientRecordFromImage(String[][] patRecImage) {
		
		PatientRecord patientRecord = new PatientRecord();
		String[] inRow = null;

		try {
			for(int i=1; i<patRecImage.length; i++ ){

				inRow =	patRecImage[i];
				
				if(inRow.length != 11) {
					throw new IllegalArgumentException("Wrong PatRec Source Image File: Num of Fields - "+ inRow.length);
				}
				
				// Columns 1, 2, 3, 9 and 10 pass through as text; the last four constructor
				// arguments are fixed at "", 0, 0 and "".
				patientRecord.addPatientRecordElement(new PatientRecordElement((new Integer(inRow[0])).intValue(),
																				inRow[1],
																				inRow[2],
																				inRow[3],
																				!(inRow[4].equals("0")),
																				!(inRow[5].equals("0")),
																				!(inRow[6].equals("0")), 
																				(new Integer(inRow[7])).intValue(),
																				(new Integer(inRow[8])).intValue(),
																				inRow[9],
																				inRow[10],
																				"",
																				0,
																				0,
																				""));

			}
			
		} catch (Exception e) {
					// Any exception, from the column check or a non-numeric integer column, ends
					// the loop, and the message is printed. The rows parsed so far are kept, so a
					// bad row at index 3 returns the elements from rows 1 and 2.
					System.out.println("PatRec Class: Problem with instantiation from PatRec Source Image File: "+ e.toString());
		} 

		return patientRecord.getPatientRecord();
	}
	
}
