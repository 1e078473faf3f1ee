/*
 * Holds one procedure line item, keeping typed values next to their raw text forms, and turns it
 * into a fixed-width record in toString. Most setters store what they get; setCode normalizes the
 * code, and setCharges also fills the charges text. For each segment, toString chooses the typed
 * value or its text form, so modifiers and CBEdits must be non-null lists before it runs.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.common.StringUtils;
import com.quaranix.his.common.utility.DateUtil;

import java.util.ArrayList;

public class Procedure
{
	private String lRecordId;
	private String code;
	private String description;
	private ArrayList<String> modifiers;
	private String revenueCode;
	private int unitsOfService;
	/**
	 * Text form of the units; toString writes it unchanged whenever unitsOfService is 0.
	 */
	private String strUnitsOfService;
	private double charges;
	/**
	 * When non-null, toString appends this text in place of the numeric charges, without the zero
	 * trimming that getStrCharges applies.
	 */
	private String strCharges;
	private DateUtil serviceDate;
	private String strServiceDate;
	private String actionFlag;
	private ArrayList<String> CBEdits;
	private String CBAPC;
	private String CBServiceIndicator;
	private String CBPaymentIndicator;
	private String CBDiscountingFormula;
	private String CBLineItemDenRejFlag;
	private String CBPackagingFlag;
	private String CBPAF;
	private String CBPMF;
	int lineNum;
	
	
	public String getLRecordId() {
		return lRecordId;
	}
	public void setLRecordId(String recordId) {
		lRecordId = recordId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		// Trimming first keeps surrounding spaces out of the width of 5, e.g. " J1 " is reduced to
		// "J1" before being left-justified with spaces.
		code = code.trim();
		this.code = StringUtils.justifyLeft(code, 5, ' ');
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public ArrayList<String> getModifiers() {
		return modifiers;
	}
	public void setModifiers(ArrayList<String> modifiers) {
		this.modifiers = modifiers;
	}
	
	public String getRevenueCode() {
		return revenueCode;
	}
	public void setRevenueCode(String revenueCode) {
		this.revenueCode = revenueCode;
	}
	
	public int getUnitsOfService() {
		return unitsOfService;
	}
	public void setUnitsOfService(int unitsOfService) {
		this.unitsOfService = unitsOfService;
	}
	
	public String getStrUnitsOfService() {
		return strUnitsOfService;
	}
	
	public void setStrUnitsOfService(String strUnitsOfService) {
		this.strUnitsOfService = strUnitsOfService;
	}
	
	public double getCharges() {
		return charges;
	}
	public void setCharges(double charges) {
		this.charges = charges;
		// Keeps the text form in step, e.g. 125.5 gives "125.5", so toString then uses this text
		// rather than the numeric branch.
		strCharges=Double.toString(charges);
	}
	
	public String getStrCharges() {
		 if(strCharges != null){	
			 // The regex drops leading zeros, but the lookahead keeps the last character, so
			 // "000012.50" gives "12.50" and "0000" gives "0".
			 String formattedString=strCharges.replaceFirst("^0+(?!$)", "");
			 // An input like "00.75" loses all its integer zeros and becomes ".75", so a single 0
			 // is put back to give "0.75".
			 if(formattedString.indexOf(".") == 0) {
				 formattedString= "0"+formattedString;
			 }
			return  formattedString;
		 } else {
			 return "0.00";
		 }
		}
	
	public void setStrCharges(String strCharges) {
		this.strCharges = strCharges;
	}
	
	public DateUtil getServiceDate() {
		return serviceDate;
	}
	public void setServiceDate(DateUtil serviceDate) {
		this.serviceDate = serviceDate;
	}
	
	public String getActionFlag() {
		return actionFlag;
	}
	public void setActionFlag(String actionFlag) {
		this.actionFlag = actionFlag;
	}
	public String getStrServiceDate() {
		return strServiceDate;
	}
	public void setStrServiceDate(String strServiceDate) {
		this.strServiceDate = strServiceDate;
	}

	@Override
	public String toString()
	{
		// Segments follow a fixed order: code, modifiers at 2 characters each, service date,
		// revenue code at 4, units at 9, charges at 10, edits at 3 each, then the CB fields at the
		// widths below.
		StringBuffer lineItem = new StringBuffer();
		lineItem.append(code);
		String tmp = "";
		for(String modifier : modifiers)
		{	
			
			tmp=modifier;
			if (tmp != null)
			{
				lineItem.append(StringUtils.justifyLeft(modifier, 2, ' '));			
				
			}else
			{
				lineItem.append("  ");
			}	
			
		}
		if (serviceDate != null){
		// The format is switched only for this append and then set to MM/dd/yyyy, so the record
		// gets yyyyMMdd while other readers of this DateUtil see the slash form.
		serviceDate.setFormatString("yyyyMMdd");
		lineItem.append(serviceDate);
		serviceDate.setFormatString("MM/dd/yyyy");
		}
		else
		{
			lineItem.append(strServiceDate);
		}		
		lineItem.append(StringUtils.justifyRight(revenueCode, 4, '0'));
		
        // Zero counts as not set: 3 units gives "000000003", while 0 falls back to
        // strUnitsOfService.
        if (unitsOfService != 0) {
		lineItem.append(StringUtils.justifyRight(unitsOfService+"", 9, '0'));
        }else {
        	lineItem.append(strUnitsOfService);
        }
        if (strCharges == null){
		lineItem.append(StringUtils.justifyRight(charges+"", 10, ' '));
        } else {
        	lineItem.append(StringUtils.justifyRight(strCharges, 10, ' '));
        }
		for(String edit : CBEdits)
		{
			tmp=edit;
			if(tmp != null)
			{
				lineItem.append(StringUtils.justifyRight(edit, 3, '0'));
			}else {
			// A null edit slot is written as three spaces, so later fields stay at their fixed
			// offsets.
			lineItem.append("   ");
			}
		}
		lineItem.append(StringUtils.justifyRight(CBAPC, 5, '0'));		
		lineItem.append(StringUtils.justifyRight(CBServiceIndicator, 2, ' '));
		lineItem.append(StringUtils.justifyRight(CBPaymentIndicator, 2, '0'));
		lineItem.append(StringUtils.justifyRight(CBDiscountingFormula, 1, '0'));		
		lineItem.append(StringUtils.justifyRight(CBLineItemDenRejFlag, 1, '0'));		
		lineItem.append(StringUtils.justifyRight(CBPackagingFlag, 1, '0'));				
		lineItem.append(StringUtils.justifyRight(CBPAF, 2, '0'));		
		lineItem.append(StringUtils.justifyRight(CBPMF, 1, '0'));
		
		return lineItem.toString();
	}

	public ArrayList<String> getCBEdits() {
		return CBEdits;
	}

	public void setCBEdits(ArrayList<String> cBEdits) {
		CBEdits = cBEdits;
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
	public String getCBAPC() {
		return CBAPC;
	}
	public void setCBAPC(String cBAPC) {
		CBAPC = cBAPC;
	}

}
