/*
 * One claim as the code editor takes it: the patient, the diagnoses by slot (0-2 reason for
 * visit, 3 principal, 4-27 secondary), the procedure line items, and what the editor gave back
 * (the output and its return code). The array getters give the fixed-width forms the editor reads.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.common.StringUtils;

import java.util.ArrayList;

public class OCEClaim {

	private String claimIdNumber = "";
	private Patient patient;
	private OCEClaimOutput claimOutput;
	/**
	 * Diagnoses by slot, up to the last slot that holds a code; blank slots before it hold a
	 * Diagnosis with a blank code.
	 */
	private ArrayList<Diagnosis> diagnosisList = new ArrayList<Diagnosis>();
	private ArrayList<Procedure> procedureList = new ArrayList<Procedure>();
	private int grouperReturnCode;

	public String getClaimIdNumber() {
		return claimIdNumber;
	}

	public void setClaimIdNumber(String claimIdNumber) {
		this.claimIdNumber = claimIdNumber;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public OCEClaimOutput getClaimOutput() {
		return claimOutput;
	}

	public void setClaimOutput(OCEClaimOutput claimOutput) {
		this.claimOutput = claimOutput;
	}

	public ArrayList<Diagnosis> getDiagnosisList() {
		return diagnosisList;
	}

	public int getDiagnosisListSize() {
		return diagnosisList.size();
	}

	/**
	 * The 28 diagnosis slots, each code left-aligned in 8 characters.
	 */
	public String[] getDiagnosisArray() {
		String[] dx = new String[28];
		for (int idx = 0; idx < dx.length; idx++) {
			String code = (idx < diagnosisList.size()) ? diagnosisList.get(idx).getCode().trim() : "";
			dx[idx] = StringUtils.justifyLeft(code, 8, ' ').substring(0, 8);
		}
		return dx;
	}

	public ArrayList<Procedure> getProcedureList() {
		return procedureList;
	}

	public int getProcedureListSize() {
		return procedureList.size();
	}

	/**
	 * The line items, each in the 73 characters of Procedure.toString.
	 */
	public String[] getProcedureArray() {
		String[] lines = new String[procedureList.size()];
		for (int idx = 0; idx < lines.length; idx++) {
			lines[idx] = procedureList.get(idx).toString();
		}
		return lines;
	}

	public String[] getActionFlagArray() {
		String[] flags = new String[procedureList.size()];
		for (int idx = 0; idx < flags.length; idx++) {
			flags[idx] = procedureList.get(idx).getActionFlag();
		}
		return flags;
	}

	public int getGrouperReturnCode() {
		return grouperReturnCode;
	}

	public void setGrouperReturnCode(int grouperReturnCode) {
		this.grouperReturnCode = grouperReturnCode;
	}
}
