/*
 * Runs MceDescriptionsProcessingTask on cases built in code and compares, for each output
 * diagnosis and then each procedure, its code, description and edit text. The discharge year
 * chooses the code set: 2025 cases are checked against ICD-10 descriptions and edits, 2015 cases
 * against ICD-9. Cases vary sex, age, the HAC switch and POA values; one case names a grouper
 * version with no table and expects a failure response.
 */
package com.quaranix.his.msgmce.service.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quaranix.his.msgmce.AppController;
import com.quaranix.his.msgmce.model.Code;
import com.quaranix.his.msgmce.model.DataMapper;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;
import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;
import com.quaranix.his.msgmce.model.request.ComponentProcessingRequestData;
import com.quaranix.his.msgmce.model.response.ComponentProcessingResponseData;
import com.quaranix.his.msgmce.model.response.ResponseData;
import com.quaranix.his.msgmce.service.component.ComponentService;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MceDescriptionsProcessingTaskTest {

	@BeforeAll
	static void loadProperties() {
		// Created once before all tests; the method name says it loads the properties.
		new AppController();
	}

	/** Runs a case; dx entries are CODE:POA, the discharge year picks the ICD version. */
	private static ComponentProcessingResponseData run(String sex, Integer age, int dischargeYear, boolean hac,
			String grouperVersion, List<String> dxs, List<String> sgs) {
		MsgMceInput input = new MsgMceInput();
		input.sex = sex;
		input.age = age;
		// The discharge date is always March 5 of the given year, so only the year changes between
		// cases.
		input.dischargeDate = new DateTime(dischargeYear, 3, 5, 0, 0);
		input.applyHacLogic = hac;
		for (String dx : dxs) {
			DiagnosisCode code = new DiagnosisCode();
			// Each entry is CODE:POA; an entry without a colon would throw
			// ArrayIndexOutOfBoundsException at the second split.
			code.setCodeValue(dx.split(":")[0]);
			code.setPresentOnAdmission(dx.split(":")[1]);
			input.diagnoses.add(code);
		}
		for (String sg : sgs) {
			ProcedureCode code = new ProcedureCode();
			code.setCodeValue(sg);
			input.procedures.add(code);
		}
		// Each case builds a new task with its own ComponentService and DataMapper; the grouper
		// version is null except in the failure test, where it is V00.
		return (ComponentProcessingResponseData) new MceDescriptionsProcessingTask(new ComponentService(),
				new DataMapper(), new ComponentProcessingRequestData(input), grouperVersion).execute();
	}

	private static List<String> results(ComponentProcessingResponseData response) {
		// Diagnoses come first and procedures after, so the expected lists are in that order.
		List<Code> codes = new ArrayList<>(response.mceComponentResponseData.getOutputDiagnoses());
		codes.addAll(response.mceComponentResponseData.getOutputProcedures());
		List<String> results = new ArrayList<>();
		for (Code code : codes) {
			// An entry is code, description and edit text joined by bars; a code without an edit
			// gives an empty last part, as in I10|Essential (primary) hypertension|.
			results.add(code.getCodeValue() + "|" + code.getCodeDescription() + "|" + code.getEditDescription());
		}
		return results;
	}

	@Test
	void invalidCodesByIcdVersion() {
		// For 2025, I1O (with the letter O) and the ICD-9 code 4019 are invalid ICD-10-CM codes,
		// and 4701 an invalid ICD-10-PCS code; the codes keep their input order.
		assertEquals(List.of("I10|Essential (primary) hypertension|", "I1O|No description found|Invalid ICD-10-CM diagnosis code",
				"4019|No description found|Invalid ICD-10-CM diagnosis code",
				"0DTJ4ZZ|Resection of Appendix, Percutaneous Endoscopic Approach|",
				"4701|No description found|Invalid ICD-10-PCS procedure code"),
				results(run("M", 50, 2025, true, null, List.of("I10:Y", "I1O:Y", "4019:Y"), List.of("0DTJ4ZZ", "4701"))));
		// For 2015 the roles swap: 4019 and 4701 are found and the ICD-10 codes I10 and 0DTJ4ZZ
		// are invalid ICD-9-CM codes.
		assertEquals(List.of("4019|Unspecified essential hypertension|", "I10|No description found|Invalid ICD-9-CM diagnosis code",
				"4701|Laparoscopic appendectomy|", "0DTJ4ZZ|No description found|Invalid ICD-9-CM procedure code"),
				results(run("M", 50, 2015, true, null, List.of("4019:Y", "I10:Y"), List.of("4701", "0DTJ4ZZ"))));
	}

	@Test
	void sexConflictForDiagnosesAndProcedures() {
		// A female patient gets a sex conflict on the male codes N400 and 0VT00ZZ but none on N950
		// and 0UT90ZZ.
		assertEquals(List.of("N400|Benign prostatic hyperplasia without lower urinary tract symptoms|Sex conflict",
				"N950|Postmenopausal bleeding|", "0VT00ZZ|Resection of Prostate, Open Approach|Sex conflict",
				"0UT90ZZ|Resection of Uterus, Open Approach|"),
				results(run("F", 60, 2025, true, null, List.of("N400:Y", "N950:Y"), List.of("0VT00ZZ", "0UT90ZZ"))));
		// Sex U draws no sex conflict on either a male or a female code.
		assertEquals(List.of("N400|Benign prostatic hyperplasia without lower urinary tract symptoms|",
				"0UT90ZZ|Resection of Uterus, Open Approach|"),
				results(run("U", 60, 2025, true, null, List.of("N400:Y"), List.of("0UT90ZZ"))));
	}

	@Test
	void ageConflictOutsideTheCodesAgeRange() {
		// At age 60 the newborn code Z3800 has an age conflict; O80 gets both edits joined by a
		// semicolon, sex before age; R54 has none.
		assertEquals(List.of("Z3800|Single liveborn infant, delivered vaginally|Age conflict",
				"O80|Encounter for full-term uncomplicated delivery|Sex conflict;Age conflict", "R54|Age-related physical debility|"),
				results(run("M", 60, 2025, true, null, List.of("Z3800:Y", "O80:Y", "R54:Y"), List.of())));
		// At age 0 the results reverse: Z3800 passes and R54 has an age conflict.
		assertEquals(List.of("Z3800|Single liveborn infant, delivered vaginally|", "R54|Age-related physical debility|Age conflict"),
				results(run("M", 0, 2025, true, null, List.of("Z3800:Y", "R54:Y"), List.of())));
		// A null age gives no age edit at all.
		assertEquals(List.of("Z3800|Single liveborn infant, delivered vaginally|"),
				results(run("M", null, 2025, true, null, List.of("Z3800:Y"), List.of())));
	}

	@Test
	void hospitalAcquiredConditionNotPresentOnAdmission() {
		String hac = "Hospital acquired condition not present on admission";
		// With the rule on, L89153 marked N and T80211A marked U get the HAC edit; L89154 marked Y
		// and J189 marked N do not.
		assertEquals(List.of("L89153|Pressure ulcer of sacral region, stage 3|" + hac,
				"T80211A|Bloodstream infection due to central venous catheter, initial encounter|" + hac,
				"L89154|Pressure ulcer of sacral region, stage 4|", "J189|Pneumonia, unspecified organism|"),
				results(run("M", 50, 2025, true, null, List.of("L89153:N", "T80211A:U", "L89154:Y", "J189:N"), List.of())));
		// With the rule off, the same L89153 case has no edit.
		assertEquals(List.of("L89153|Pressure ulcer of sacral region, stage 3|"),
				results(run("M", 50, 2025, false, null, List.of("L89153:N"), List.of())));
	}

	@Test
	void missingDescriptionTableGivesFailure() {
		// V00 names a grouper version with no description table.
		ComponentProcessingResponseData response = run("M", 50, 2025, true, "V00", List.of("I10:Y"), List.of());
		assertEquals(ResponseData.ResponseStatus.FAILURE, response.getResponseStatus());
		// The error message names the table path it could not read, built from the version and the
		// table file name.
		assertEquals("Cannot read table rot_data/V00/i10_diag.txt", response.errorMessage);
	}
}
