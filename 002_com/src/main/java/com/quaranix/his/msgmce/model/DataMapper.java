/*
 * Maps an input case to the code editor's MceRecord, and positions in the code editor's return
 * flags to the msgmce return flags that key the edit texts in rot_data/mce/dx_edit.txt and
 * sg_edit.txt; "-1" for a position without one. Discharges before 10/01/2015 are coded in ICD-9.
 */
package com.quaranix.his.msgmce.model;

import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DataMapper {
	private static final DateTime ICD10_START = new DateTime(2015, 10, 1, 0, 0);
	// diagnosis flag positions: invalid code, sex conflict, age conflict, HAC not present on admission
	private static final String[] DX_RETURN_FLAGS = { "01", "02", "03", "04" };
	// procedure flag positions: invalid code, sex conflict
	private static final String[] SG_RETURN_FLAGS = { "01", "02" };

	public MceRecord mapInputToMce(MsgMceInput input) {
		List<DiagnosisCode> diagnoses = new ArrayList<>();
		if (input.admitDiagnosis != null && !input.admitDiagnosis.trim().isEmpty()) {
			DiagnosisCode admit = new DiagnosisCode();
			admit.setCodeValue(input.admitDiagnosis.trim().toUpperCase());
			admit.setAdmitDiagnosis(true);
			diagnoses.add(admit);
		}
		for (DiagnosisCode dx : input.diagnoses) {
			DiagnosisCode code = new DiagnosisCode();
			code.setCodeValue(dx.getCodeValue().trim().toUpperCase());
			code.setPresentOnAdmission(dx.getPresentOnAdmission() == null ? ""
					: dx.getPresentOnAdmission().trim().toUpperCase());
			code.setPrincipalDiagnosis(dx.isPrincipalDiagnosis());
			diagnoses.add(code);
		}
		List<ProcedureCode> procedures = new ArrayList<>();
		for (ProcedureCode sg : input.procedures) {
			ProcedureCode code = new ProcedureCode();
			code.setCodeValue(sg.getCodeValue().trim().toUpperCase());
			code.setPrincipalProcedure(sg.isPrincipalProcedure());
			procedures.add(code);
		}
		int icdVersion = (input.getDischargeDate() != null && input.getDischargeDate().isBefore(ICD10_START)) ? 9 : 0;
		return new MceRecord(icdVersion, input.age, input.sex, input.applyHacLogic, diagnoses, procedures);
	}

	public String mapMceDxFlagPosToMsgMceReturnFlag(int position) {
		return position < DX_RETURN_FLAGS.length ? DX_RETURN_FLAGS[position] : "-1";
	}

	public String mapMceSgFlagPosToMsgMceReturnFlag(int position) {
		return position < SG_RETURN_FLAGS.length ? SG_RETURN_FLAGS[position] : "-1";
	}
}
