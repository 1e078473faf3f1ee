/*
 * A diagnosis code with its present-on-admission indicator (Y, N, U, W or blank). The principal
 * diagnosis is the first one of the case; the admit diagnosis is carried as a diagnosis code too.
 */
package com.quaranix.his.msgmce.model;

public class DiagnosisCode extends Code {
	private String presentOnAdmission;
	private boolean principalDiagnosis;
	private boolean admitDiagnosis;

	public String getPresentOnAdmission() {
		return presentOnAdmission;
	}

	public void setPresentOnAdmission(String presentOnAdmission) {
		this.presentOnAdmission = presentOnAdmission;
	}

	public boolean isPrincipalDiagnosis() {
		return principalDiagnosis;
	}

	public void setPrincipalDiagnosis(boolean principalDiagnosis) {
		this.principalDiagnosis = principalDiagnosis;
	}

	public boolean isAdmitDiagnosis() {
		return admitDiagnosis;
	}

	public void setAdmitDiagnosis(boolean admitDiagnosis) {
		this.admitDiagnosis = admitDiagnosis;
	}
}
