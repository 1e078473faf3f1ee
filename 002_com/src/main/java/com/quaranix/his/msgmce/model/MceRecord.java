/*
 * The case as the code editor reads it: ICD version indicator (0 for ICD-10, 9 for ICD-9), age in
 * years (null when unknown), sex (M, F or U), whether the hospital-acquired condition rule
 * applies, and the diagnoses (admit diagnosis first when there is one) and procedures.
 */
package com.quaranix.his.msgmce.model;

import java.util.List;

public class MceRecord {
	private final int icdVersionIndicator;
	private final Integer age;
	private final String sex;
	private final boolean applyHacLogic;
	private final List<DiagnosisCode> diagnoses;
	private final List<ProcedureCode> procedures;

	public MceRecord(int icdVersionIndicator, Integer age, String sex, boolean applyHacLogic,
			List<DiagnosisCode> diagnoses, List<ProcedureCode> procedures) {
		this.icdVersionIndicator = icdVersionIndicator;
		this.age = age;
		this.sex = sex;
		this.applyHacLogic = applyHacLogic;
		this.diagnoses = diagnoses;
		this.procedures = procedures;
	}

	public int getIcdVersionIndicator() {
		return icdVersionIndicator;
	}

	public Integer getAge() {
		return age;
	}

	public String getSex() {
		return sex;
	}

	public boolean isApplyHacLogic() {
		return applyHacLogic;
	}

	public List<DiagnosisCode> getDiagnoses() {
		return diagnoses;
	}

	public List<ProcedureCode> getProcedures() {
		return procedures;
	}
}
