/*
 * Holds everything reported for one procedure line. That covers the edit lists by kind, each
 * paired with a fixedString form, and output values such as APCs, indicators and flags. A parallel
 * set of CB-prefixed string values has its own edit list, and line identity fields complete it.
 * Nearly every member is a plain getter and setter pair with no links between fields, so callers
 * must keep related values in step themselves.
 */
package com.quaranix.his.ioce.databean;

import java.util.ArrayList;
import java.util.List;

public class EditProcedure {

	/**
	 * occurrence and lineNum are separate ints, both 0 until set; nothing here derives one from
	 * the other.
	 */
	private int occurrence;
	/**
	 * The four edit lists stay null until set. modEdits holds ModifierEdit entries, so each one
	 * also carries its modifier occurrence.
	 */
	private List<Edit> procEdits;
	private List<ModifierEdit> modEdits;
	private List<Edit> dateEdits;
	private List<Edit> revenueEdits;
	/**
	 * Each fixedString field is set on its own and never rebuilt from the matching list, so
	 * updating a list leaves its string as it was.
	 */
	private String fixedStringProcEdits;
	private String fixedStringModEdits;
	private String fixedStringDateEdits;
	private String fixedStringRevenueEdits;
	private String fixedStringApcReturnBuffer;

	/**
	 * The output values mix types: APCs and indicators are Strings, while the discounting factor
	 * and several flags are ints. Those ints default to 0, so an unset int flag can't be told from
	 * one set to 0.
	 */
	private String paymentApc;
	private String hcpcsApc;
	private String serviceIndicator;
	private String paymentIndicator;
	private int discountingFactor;
	private int lineDenialFlag;
	private int packageingFlag;	
	private int payAdjFlag;
	private String payMethFlag;
	
	
	/**
	 * The units output is kept twice, as an int and as a String. The setters never sync them, so a
	 * caller who sets one must also set the other to keep them equal.
	 */
	private int serviceUnitsOutput;
	private String strServiceUnitsOutput;
	private String compAdjFlag;
	private String lineItemActionFlag;
	
	
	private String hcpcsModifier;	
	
	/**
	 * The CB group mirrors the output fields above but stores every value, flags included, as a
	 * String. It keeps its edits as plain strings rather than Edit objects.
	 */
	private ArrayList<String> CBEdits;
	private String CBAPC;
	private String CBServiceIndicator;
	private String CBPaymentIndicator;
	private String CBDiscountingFormula;
	private String CBLineItemDenRejFlag;
	private String CBPackagingFlag;	
	private String CBPAF;
	private String CBPMF;
	private String CBLIAF;
	private String CBCAF;
	
	private int lineNum;
	private String HCPCS;
	
	/**
	 * charge is kept as a String, with no parsing or checking here.
	 */
	private String charge;
	
	
	public ArrayList<String> getCBEdits() {
		return CBEdits;
	}
	/**
	 * Stores the caller's list itself, so later changes made through either reference show in
	 * both.
	 */
	public void setCBEdits(ArrayList<String> cBEdits) {
		CBEdits = cBEdits;
	}
	public String getCBAPC() {
		return CBAPC;
	}
	public void setCBAPC(String cBAPC) {
		CBAPC = cBAPC;
	}
	public String getCBServiceIndicator() {
		return CBServiceIndicator;
	}
	public void setCBServiceIndicator(String cBServiceIndicator) {
		CBServiceIndicator = cBServiceIndicator;
	}
	public String getCBPaymentIndicator() {
		return CBPaymentIndicator;
	}
	public void setCBPaymentIndicator(String cBPaymentIndicator) {
		CBPaymentIndicator = cBPaymentIndicator;
	}
	public String getCBDiscountingFormula() {
		return CBDiscountingFormula;
	}
	public void setCBDiscountingFormula(String cBDiscountingFormula) {
		CBDiscountingFormula = cBDiscountingFormula;
	}
	public String getCBLineItemDenRejFlag() {
		return CBLineItemDenRejFlag;
	}
	public void setCBLineItemDenRejFlag(String cBLineItemDenRejFlag) {
		CBLineItemDenRejFlag = cBLineItemDenRejFlag;
	}
	public String getCBPackagingFlag() {
		return CBPackagingFlag;
	}
	public void setCBPackagingFlag(String cBPackagingFlag) {
		CBPackagingFlag = cBPackagingFlag;
	}
	public String getCBPAF() {
		return CBPAF;
	}
	public void setCBPAF(String cBPAF) {
		CBPAF = cBPAF;
	}
	public String getCBPMF() {
		return CBPMF;
	}
	public void setCBPMF(String cBPMF) {
		CBPMF = cBPMF;
	}
	public String getCBLIAF() {
		return CBLIAF;
	}
	public void setCBLIAF(String cBLIAF) {
		CBLIAF = cBLIAF;
	}
	public String getCBCAF() {
		return CBCAF;
	}
	public void setCBCAF(String cBCAF) {
		CBCAF = cBCAF;
	}
	public String getLineItemActionFlag() {
		return lineItemActionFlag;
	}
	public void setLineItemActionFlag(String lineItemActionFlag) {
		this.lineItemActionFlag = lineItemActionFlag;
	}
	public int getOccurrence() {
		return occurrence;
	}
	public void setOccurrence(int occurrence) {
		this.occurrence = occurrence;
	}
	public List<Edit> getProcEdits() {
		return procEdits;
	}
	public void setProcEdits(List<Edit> procEdits) {
		this.procEdits = procEdits;
	}
	public List<ModifierEdit> getModEdits() {
		return modEdits;
	}
	public void setModEdits(List<ModifierEdit> modEdits) {
		this.modEdits = modEdits;
	}
	public List<Edit> getDateEdits() {
		return dateEdits;
	}
	public void setDateEdits(List<Edit> dateEdits) {
		this.dateEdits = dateEdits;
	}
	public List<Edit> getRevenueEdits() {
		return revenueEdits;
	}
	public void setRevenueEdits(List<Edit> revenueEdits) {
		this.revenueEdits = revenueEdits;
	}
	public String getFixedStringDateEdits() {
		return fixedStringDateEdits;
	}
	public void setFixedStringDateEdits(String fixedStringDateEdits) {
		this.fixedStringDateEdits = fixedStringDateEdits;
	}
	public String getFixedStringModEdits() {
		return fixedStringModEdits;
	}
	public void setFixedStringModEdits(String fixedStringModEdits) {
		this.fixedStringModEdits = fixedStringModEdits;
	}
	public String getFixedStringProcEdits() {
		return fixedStringProcEdits;
	}
	public void setFixedStringProcEdits(String fixedStringProcEdits) {
		this.fixedStringProcEdits = fixedStringProcEdits;
	}
	public String getFixedStringRevenueEdits() {
		return fixedStringRevenueEdits;
	}
	public void setFixedStringRevenueEdits(String fixedStringRevenueEdits) {
		this.fixedStringRevenueEdits = fixedStringRevenueEdits;
	}

	public String getFixedStringApcReturnBuffer() {
		return fixedStringApcReturnBuffer;
	}
	public void setFixedStringApcReturnBuffer(String fixedStringApcReturnBuffer) {
		this.fixedStringApcReturnBuffer = fixedStringApcReturnBuffer;
	}
	public String getPaymentApc() {
		return paymentApc;
	}
	public void setPaymentApc(String paymentApc) {
		this.paymentApc = paymentApc;
	}
	public String getHcpcsApc() {
		return hcpcsApc;
	}
	public void setHcpcsApc(String hcpcsApc) {
		this.hcpcsApc = hcpcsApc;
	}
	public String getServiceIndicator() {
		return serviceIndicator;
	}
	public void setServiceIndicator(String serviceIndicator) {
		this.serviceIndicator = serviceIndicator;
	}
	public String getPaymentIndicator() {
		return paymentIndicator;
	}
	public void setPaymentIndicator(String paymentIndicator) {
		this.paymentIndicator = paymentIndicator;
	}
	public int getDiscountingFactor() {
		return discountingFactor;
	}
	public void setDiscountingFactor(int discountingFactor) {
		this.discountingFactor = discountingFactor;
	}
	public int getLineDenialFlag() {
		return lineDenialFlag;
	}
	public void setLineDenialFlag(int lineDenialFlag) {
		this.lineDenialFlag = lineDenialFlag;
	}
	public int getPackageingFlag() {
		return packageingFlag;
	}
	public void setPackageingFlag(int packageingFlag) {
		this.packageingFlag = packageingFlag;
	}
	public int getPayAdjFlag() {
		return payAdjFlag;
	}
	public void setPayAdjFlag(int payAdjFlag) {
		this.payAdjFlag = payAdjFlag;
	}
	public String getPayMethFlag() {
		return payMethFlag;
	}
	public void setPayMethFlag(String payMethFlag) {
		this.payMethFlag = payMethFlag;
	}
	public int getServiceUnitsOutput() {
		return serviceUnitsOutput;
	}
	public void setServiceUnitsOutput(int serviceUnitsOutput) {
		this.serviceUnitsOutput = serviceUnitsOutput;
	}
	public String getStrServiceUnitsOutput() {
		return strServiceUnitsOutput;
	}
	public void setStrServiceUnitsOutput(String strServiceUnitsOutput) {
		this.strServiceUnitsOutput = strServiceUnitsOutput;
	}
	public String getCompAdjFlag() {
		return compAdjFlag;
	}
	public void setCompAdjFlag(String compAdjFlag) {
		this.compAdjFlag = compAdjFlag;
	}

	/**
	 * Pads the stored modifier with trailing spaces to at least four characters and writes the
	 * padded value back into the field, so "A1" becomes "A1  " and later calls see it already
	 * padded. Values of four or more characters come back unchanged. The field must be set first,
	 * because a null value throws NullPointerException at length().
	 */
	public String getHcpcsModifier() {
		
		// Each pass appends one space, so a value of length 1 needs three passes.
		while(hcpcsModifier.length() < 4) {
			hcpcsModifier += " ";
		}
		
		return hcpcsModifier;
	}
	/**
	 * Stores the value unpadded; padding happens only on the next get.
	 */
	public void setHcpcsModifier(String hcpcsModifier) {
		this.hcpcsModifier = hcpcsModifier;
	}

	public int getLineNum() {
		return lineNum;
	}
	public void setLineNum(int lineNum) {
		this.lineNum = lineNum;
	}
	public String getHCPCS() {
		return HCPCS;
	}
	public void setHCPCS(String HCPCS) {
		this.HCPCS = HCPCS;
	}
	public String getCharge() {
		return charge;
	}
	public void setCharge(String charge) {
		this.charge = charge;
	}
	
}
