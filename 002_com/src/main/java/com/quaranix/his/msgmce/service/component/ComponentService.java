/*
 * The code editor. runMceComponent edits a case against the tables of its ICD version in
 * rot_data/mce (dx10/dx9: code|sex|age range, sg10/sg9: code|sex, hac10/hac9: code|condition) and
 * sets each code's return flags. Diagnosis flags: invalid code, sex conflict, age conflict, and a
 * hospital-acquired condition not present on admission (POA N or U, when the case applies the HAC
 * rule). Procedure flags: invalid code, sex conflict. An invalid code gets no other flag.
 * runDescriptionsService hands description requests to the DescriptionsService.
 */
package com.quaranix.his.msgmce.service.component;

import com.quaranix.his.msgmce.exception.ComponentRunException;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.MceRecord;
import com.quaranix.his.msgmce.model.ProcedureCode;
import com.quaranix.his.msgmce.model.request.DescriptionsRequestData;
import com.quaranix.his.msgmce.model.request.MceComponentRequestData;
import com.quaranix.his.msgmce.model.response.MceComponentResponseData;
import com.quaranix.his.msgmce.model.response.ResponseData;

import java.util.Map;

public class ComponentService {
	private final DescriptionsService descriptionsService = new DescriptionsService();

	public ResponseData runMceComponent(MceComponentRequestData request) throws ComponentRunException {
		MceRecord record = request.mceRecord;
		String version = record.getIcdVersionIndicator() == 0 ? "10" : "9";
		Map<String, String[]> dxTable = descriptionsService.table("mce/dx" + version + ".txt");
		Map<String, String[]> hacTable = descriptionsService.table("mce/hac" + version + ".txt");
		Map<String, String[]> sgTable = descriptionsService.table("mce/sg" + version + ".txt");
		MceComponentResponseData response = new MceComponentResponseData();
		for (DiagnosisCode dx : record.getDiagnoses()) {
			char[] flags = "0000".toCharArray();
			String[] row = dxTable.get(dx.getCodeValue());
			if (row == null) {
				flags[0] = '1';
			} else {
				flags[1] = sexConflict(row[1], record.getSex());
				flags[2] = ageConflict(row[2], record.getAge());
				String poa = dx.getPresentOnAdmission();
				if (record.isApplyHacLogic() && hacTable.containsKey(dx.getCodeValue())
						&& ("N".equals(poa) || "U".equals(poa))) {
					flags[3] = '1';
				}
			}
			dx.setReturnFlags(new String(flags));
			response.getOutputDiagnoses().add(dx);
		}
		for (ProcedureCode sg : record.getProcedures()) {
			char[] flags = "00".toCharArray();
			String[] row = sgTable.get(sg.getCodeValue());
			if (row == null) {
				flags[0] = '1';
			} else {
				flags[1] = sexConflict(row[1], record.getSex());
			}
			sg.setReturnFlags(new String(flags));
			response.getOutputProcedures().add(sg);
		}
		return response;
	}

	public ResponseData runDescriptionsService(DescriptionsRequestData request) throws ComponentRunException {
		return descriptionsService.getDescriptions(request);
	}

	/** A code for one sex (M or F) conflicts with a patient of the other; unknown sex never does. */
	private static char sexConflict(String codeSex, String patientSex) {
		codeSex = codeSex.trim();
		return !codeSex.isEmpty() && ("M".equals(patientSex) || "F".equals(patientSex))
				&& !codeSex.equals(patientSex) ? '1' : '0';
	}

	/** The age range is "low-high" in years; a blank range or an unknown age never conflicts. */
	private static char ageConflict(String ageRange, Integer age) {
		if (ageRange.trim().isEmpty() || age == null) {
			return '0';
		}
		String[] bounds = ageRange.trim().split("-");
		return age < Integer.parseInt(bounds[0]) || age > Integer.parseInt(bounds[1]) ? '1' : '0';
	}
}
