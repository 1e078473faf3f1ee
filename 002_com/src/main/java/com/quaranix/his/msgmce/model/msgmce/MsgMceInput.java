/*
 * One case as entered in the window or read from a batch input line: patient, stay, admit
 * diagnosis, diagnoses with their present-on-admission indicators (principal first), procedures
 * (principal first) and whether the hospital-acquired condition rule applies. The record number is
 * the patient's medical record number. Sex is M, F or U; age is null when unknown.
 */
package com.quaranix.his.msgmce.model.msgmce;

import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MsgMceInput {
	public String patientName;
	public DateTime birthDate;
	public Integer age;
	public String sex;
	public String recordNumber;
	public String accountNumber;
	public DateTime admitDate;
	public DateTime dischargeDate;
	public String dischargeStatus;
	public String primaryPayer;
	public String admitDiagnosis;
	public List<DiagnosisCode> diagnoses = new ArrayList<>();
	public List<ProcedureCode> procedures = new ArrayList<>();
	public boolean applyHacLogic = true;

	public String getRecordNumber() {
		return recordNumber;
	}

	public DateTime getBirthDate() {
		return birthDate;
	}

	public DateTime getAdmitDate() {
		return admitDate;
	}

	public DateTime getDischargeDate() {
		return dischargeDate;
	}
}
