/*
 * The code editor's output: the case's diagnoses and procedures, in input order, with their
 * return flags set.
 */
package com.quaranix.his.msgmce.model.response;

import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;

import java.util.ArrayList;
import java.util.List;

public class MceComponentResponseData extends ResponseData {
	private final List<DiagnosisCode> outputDiagnoses = new ArrayList<>();
	private final List<ProcedureCode> outputProcedures = new ArrayList<>();

	public List<DiagnosisCode> getOutputDiagnoses() {
		return outputDiagnoses;
	}

	public List<ProcedureCode> getOutputProcedures() {
		return outputProcedures;
	}
}
