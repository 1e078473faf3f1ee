/*
 * Holds one patient's claim header data as a mutable bean: demographics, service and birth dates,
 * bill type, and lists of condition, occurrence and value codes. Dates exist both as DateUtil
 * objects and as fallback strings, and getServiceDatesFromThrough uses the object when it is
 * present, else the string. The array getters pad code lists to fixed lengths with nulls, and the
 * size getters count only non-blank entries. Lists are stored and returned by reference.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.his.common.utility.DateUtil;

import java.util.List;

/**
 * Patient is the patients demographic information
 * 
 * 
 */
public class Patient {
	private String patientName;
	private String medicalRecordNumber;
	private DateUtil serviceDateFrom;
	private DateUtil serviceDateTo;
	private DateUtil birthDate;
	/**
	 * The string forms default to "", so getServiceDatesFromThrough appends nothing for a missing
	 * date rather than the text "null".
	 */
	private String strServiceDateFrom = "";
	private String strServiceDateTo = "";
	private String strBirthDate = "";
	private int age;
	private String strAge = "";
	private int sex;
	private String strSex = "";
	private String status;
	private String typeOfBill;
	private List<String> conditionCodes;

	private List<String> valueCodes;
	/**
	 * vC holds ValueCode objects and is kept apart from the valueCodes strings, so setting one
	 * does not change the other.
	 */
	private List<ValueCode> vC;
	
	
	private boolean OPPS;
	private String NPINumber;
	private String OSCARNumber;
	private List<String> occurrenceCodes;
	private String primaryPaySource;

	private String accountNumber;
	private String comment;
    private String ICDCodeType; 
	String nonOPPS;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getMedicalRecordNumber() {
		return medicalRecordNumber;
	}

	public void setMedicalRecordNumber(String medicalRecordNumber) {
		this.medicalRecordNumber = medicalRecordNumber;
	}

	public DateUtil getServiceDateFrom() {
		return serviceDateFrom;
	}

	public void setServiceDateFrom(DateUtil serviceDateFrom) {
		this.serviceDateFrom = serviceDateFrom;
	}

	public DateUtil getServiceDateTo() {
		return serviceDateTo;
	}

	public void setServiceDateTo(DateUtil serviceDateTo) {
		this.serviceDateTo = serviceDateTo;
	}

	public DateUtil getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(DateUtil birthDate) {
		this.birthDate = birthDate;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getStrAge() {
		return strAge;
	}
	public void setStrAge(String strage) {
		this.strAge = strage;
	}
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getStrSex() {
		return strSex;
	}

	public void setStrSex(String strSex) {
		this.strSex = strSex;
	}


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTypeOfBill() {
		return typeOfBill;
	}

	public void setTypeOfBill(String typeOfBill) {
		this.typeOfBill = typeOfBill;
	}

	public List<String> getConditionCodes() {
		return conditionCodes;
	}

	public void setConditionCodes(List<String> conditionCodes) {
		this.conditionCodes = conditionCodes;
	}

	/**
	 * toArray fills the given 30-slot array when the list has 30 or fewer entries, so five codes
	 * give a length-30 array with slots 5 to 29 null. A longer list is copied into a new array of
	 * exactly its size. conditionCodes must be non-null.
	 */
	public String[] getConditionCodesArray() {
		return getConditionCodes().toArray(
				new String[30]);
	}

	public boolean isOPPS() {
		return OPPS;
	}

	public void setOPPS(boolean opps) {
		OPPS = opps;
	}

	/*
	 * There are two non-opps variables; the flag is derived from OPPS
	 */
	public void setNonOPPS(String nonOPPS) {
		this.nonOPPS = nonOPPS;
	}

	public String getNonOPPS() {
		return nonOPPS;
	}

	/**
	 * Derived only from the OPPS boolean, giving "1" when true and "2" when false; the nonOPPS
	 * string set through setNonOPPS plays no part.
	 */
	public String getNonOPPSFlag() {
		String nonOPPSFlag;
		if (OPPS) {
			nonOPPSFlag = "1";
		} else {
			nonOPPSFlag = "2";
		}
		return nonOPPSFlag;
	}

	public String getNPINumber() {
		return NPINumber;
	}

	public void setNPINumber(String number) {
		this.NPINumber = number;
	}

	public String getOSCARNumber() {
		return OSCARNumber;
	}

	public void setOSCARNumber(String number) {
		OSCARNumber = number;
	}

	public List<String> getOccurrenceCodes() {
		return occurrenceCodes;
	}

	public void setOccurrenceCodes(List<String> occurrenceCodes) {
		this.occurrenceCodes = occurrenceCodes;
	}

	/**
	 * Gives the same fixed 30-slot shape as the condition codes array.
	 */
	public String[] getOccurrenceCodesArray() {
		return getOccurrenceCodes().toArray(
				new String[30]);
	}

	public List<String> getValueCodes() {
		return valueCodes;
	}
	/**
	 * Uses 36 slots, so ten value codes give a length-36 array with slots 10 to 35 null.
	 */
	public String[] getValueCodesArray() {
		return getValueCodes().toArray(
				new String[36]);
	}

	public void setValueCodes( List<String> valueCodes) {
		this.valueCodes = valueCodes;
	}


	public void setVC(List<ValueCode> vC){
		this.vC = vC;
	}
	
	public List<ValueCode> getVC(){
		return vC;
	}
	public String getPrimaryPaySource() {
		return primaryPaySource;
	}

	public void setPrimaryPaySource(String primaryPaySource) {
		this.primaryPaySource = primaryPaySource;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getStrBirthDate() {
		return strBirthDate;
	}

	public void setStrBirthDate(String strBirthDate) {
		this.strBirthDate = strBirthDate;
	}

	public String getStrServiceDateFrom() {
		return strServiceDateFrom;
	}

	public void setStrServiceDateFrom(String strServiceDateFrom) {
		this.strServiceDateFrom = strServiceDateFrom;
	}

	public String getStrServiceDateTo() {
		return strServiceDateTo;
	}

	public void setStrServiceDateTo(String strServiceDateTo) {
		this.strServiceDateTo = strServiceDateTo;
	}

	public String getServiceDatesFromThrough() {
		StringBuffer fsDatesFromThrough = new StringBuffer();
		// Each end is either the DateUtil formatted by toDate_YYYYMMDD or, when that object is
		// null, the matching string field. The two parts are joined with no separator, so two
		// eight-character dates give sixteen characters, and with nothing set the result is "".
		if (serviceDateFrom != null) {
			fsDatesFromThrough.append(ObjectConverter
					.toDate_YYYYMMDD(serviceDateFrom));
		}
		else
			fsDatesFromThrough.append(strServiceDateFrom);
		if (serviceDateTo != null) {
			fsDatesFromThrough.append(ObjectConverter
					.toDate_YYYYMMDD(serviceDateTo));
		}
		else
			fsDatesFromThrough.append(strServiceDateTo);
		return fsDatesFromThrough.toString();
	}

	public int getConditionCodesListSize() {

		/**
		 * Counts only non-blank entries, since the conditionCodes list may
		 * have one or more blank CCs at the end of the list.
		 */
		int ccCount = 0;
		// Unlike getValueCodesListSize, there is no null guard here, so conditionCodes must be set
		// before this is called; for example, ["01", "  ", null] counts 1.
		for (String ccCode : conditionCodes) {
			if (ccCode != null && ccCode.trim().length() > 0)
				ccCount += 1;
		}
		return ccCount;
	}

	public int getOccurrenceCodesListSize() {
		/**
		 * Counts only non-blank entries, since the occurrenceCodes list may
		 * have one or more blank occCode at the end of the list.
		 */
		int occCount = 0;
		// occurrenceCodes must likewise be non-null here.
		for (String occCode : occurrenceCodes) {
			if (occCode != null && occCode.trim().length() > 0)
				occCount += 1;
		}
		return occCount;
	}

	public int getValueCodesListSize() {

		/**
		 * Counts only non-blank entries, since the valueCodes list may have
		 * one or more blank value codes at the end of the list.
		 */
		int vcCount = 0;
		// A null valueCodes list counts as 0 instead of throwing.
		if (valueCodes != null) {
			for (String vCode : valueCodes) {
				if (vCode != null && vCode.trim().length() > 0)
					vcCount += 1;
			}
		}
		return vcCount;
	}

	public String getICDCodeType() {
		return ICDCodeType;
	}

	public void setICDCodeType(String ICDCodeType) {
		this.ICDCodeType = ICDCodeType;
	}

	@Override
	public String toString() {
		return null;
	}	
}
