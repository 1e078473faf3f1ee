/*
 * Batch mode. Reads the input file, one case a line with 13 fields split by '|':
 * patient name|birth date|age|sex|medical record number|account number|admit date|discharge date|
 * discharge status|primary payer|admit diagnosis|diagnoses|procedures
 * (dates MM/DD/YYYY, sex M, F or U, diagnoses CODE:POA,CODE:POA,... principal first, procedures
 * CODE,CODE,... principal first; blank lines are skipped). Each case runs through
 * MceDescriptionsProcessingTask. The report file lists each case with its codes, descriptions and
 * edits; the upload file holds a line per case:
 * medical record number|account number|ADMITDX:FLAGS|DX:POA:FLAGS,...|PROC:FLAGS,...
 * with the code editor's return flags of each code. A null report or upload path writes no file.
 */
package com.quaranix.his.msgmce.presenter;

import com.google.common.base.Strings;
import com.google.inject.Inject;
import com.quaranix.his.msgmce.MsgMceLogger;
import com.quaranix.his.msgmce.model.DataMapper;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.ProcedureCode;
import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;
import com.quaranix.his.msgmce.model.request.ComponentProcessingRequestData;
import com.quaranix.his.msgmce.model.response.ComponentProcessingResponseData;
import com.quaranix.his.msgmce.model.response.ResponseData;
import com.quaranix.his.msgmce.service.component.ComponentService;
import com.quaranix.his.msgmce.service.task.MceDescriptionsProcessingTask;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Keeps no case state between lines: go builds the report and upload text in memory and writes
 * both files only after the last input line has been handled, so the output files are written
 * once, at the end of the run.
 */
public class BatchPresenterImpl implements Presenter {
	/**
	 * Used both to parse the input dates and to print them in the report; Joda's parseDateTime
	 * throws IllegalArgumentException on text that does not match, which go catches to skip the
	 * line.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormat.forPattern("MM/dd/yyyy");
	/**
	 * The split in parseInput uses limit -1, so trailing empty fields still count: a case with no
	 * procedures ends in "|" and still has 13 fields.
	 */
	private static final int FIELDS = 13;
	private final ComponentService componentService;
	private final DataMapper dataMapper;

	@Inject
	public BatchPresenterImpl(ComponentService componentService, DataMapper dataMapper) {
		this.componentService = componentService;
		this.dataMapper = dataMapper;
	}

	@Override
	public void go(String inputFilePath, String reportFilePath, String uploadFilePath) {
		List<String> lines;
		try {
			// The whole file is read up front; if it cannot be read, neither the report nor the
			// upload file is written.
			lines = Files.readAllLines(Paths.get(inputFilePath), StandardCharsets.UTF_8);
		} catch (IOException e) {
			MsgMceLogger.logErrorWithoutPatientName("Cannot read input file " + inputFilePath, e);
			System.err.println("Cannot read input file " + inputFilePath);
			return;
		}
		StringBuilder report = new StringBuilder();
		StringBuilder upload = new StringBuilder();
		int caseNumber = 0;
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).trim().isEmpty()) {
				continue;
			}
			MsgMceInput input;
			try {
				input = parseInput(lines.get(i));
			} catch (IllegalArgumentException e) {
				MsgMceLogger.logErrorWithoutPatientName("Line " + (i + 1) + " skipped: " + e.getMessage());
				report.append("Line ").append(i + 1).append(" skipped: ").append(e.getMessage()).append("\n\n");
				continue;
			}
			// Set before the task runs, so a failure logged with the patient name below names this
			// case and not the previous one.
			MsgMceLogger.patientName = input.patientName;
			MsgMceLogger.accountNumber = input.accountNumber;
			ComponentProcessingResponseData response = (ComponentProcessingResponseData) new MceDescriptionsProcessingTask(
					componentService, dataMapper, new ComponentProcessingRequestData(input), null).execute();
			// A failed case still gets a report entry and an upload line; both carry the error
			// message.
			if (response.getResponseStatus() == ResponseData.ResponseStatus.FAILURE) {
				MsgMceLogger.logErrorWithPatientName(response.errorMessage, response.exception);
			}
			caseNumber++;
			report.append("Case ").append(caseNumber).append(" (line ").append(i + 1).append(")\n")
					.append(report(response)).append('\n');
			upload.append(uploadLine(response)).append('\n');
		}
		write(reportFilePath, report);
		write(uploadFilePath, upload);
	}

	private static void write(String path, StringBuilder text) {
		// A null path writes no file; the text built for it is dropped.
		if (path == null) {
			return;
		}
		try {
			Files.write(Paths.get(path), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			MsgMceLogger.logErrorWithoutPatientName("Cannot write " + path, e);
			System.err.println("Cannot write " + path);
		}
	}

	private static MsgMceInput parseInput(String line) {
		String[] f = line.split("\\|", -1);
		if (f.length != FIELDS) {
			throw new IllegalArgumentException("expected " + FIELDS + " fields split by '|', found " + f.length);
		}
		MsgMceInput input = new MsgMceInput();
		input.patientName = f[0].trim();
		input.birthDate = date(f[1]);
		// A blank age means unknown (null); text such as "4a" throws and the line is skipped.
		input.age = f[2].trim().isEmpty() ? null : Integer.valueOf(f[2].trim());
		// Upper-cased but not checked, so any letter passes on to the code editor.
		input.sex = f[3].trim().toUpperCase();
		input.recordNumber = f[4].trim();
		input.accountNumber = f[5].trim();
		input.admitDate = date(f[6]);
		input.dischargeDate = date(f[7]);
		input.dischargeStatus = f[8].trim();
		input.primaryPayer = f[9].trim();
		input.admitDiagnosis = f[10].trim();
		// Blank items are skipped, so "A1:Y,,B2:N" gives two codes; an item without ":" gets an
		// empty POA, and anything after a second ":" is ignored. Only the first kept item is
		// principal, because the list is still empty when it is flagged.
		for (String item : f[11].split(",")) {
			if (!item.trim().isEmpty()) {
				String[] codeAndPoa = item.split(":", -1);
				DiagnosisCode code = new DiagnosisCode();
				code.setCodeValue(codeAndPoa[0].trim());
				code.setPresentOnAdmission(codeAndPoa.length > 1 ? codeAndPoa[1].trim() : "");
				code.setPrincipalDiagnosis(input.diagnoses.isEmpty());
				input.diagnoses.add(code);
			}
		}
		// Same as diagnoses: blank items are skipped and the first kept code is the principal
		// procedure.
		for (String item : f[12].split(",")) {
			if (!item.trim().isEmpty()) {
				ProcedureCode code = new ProcedureCode();
				code.setCodeValue(item.trim());
				code.setPrincipalProcedure(input.procedures.isEmpty());
				input.procedures.add(code);
			}
		}
		return input;
	}

	private static DateTime date(String text) {
		return text.trim().isEmpty() ? null : DATE.parseDateTime(text.trim());
	}

	private static String date(DateTime date) {
		return date == null ? "" : DATE.print(date);
	}

	/**
	 * The case with its codes, descriptions and edits as the report shows it; the window's Report
	 * shows the same text.
	 */
	static String report(ComponentProcessingResponseData response) {
		MsgMceInput in = response.input;
		StringBuilder text = new StringBuilder();
		text.append(String.format("Patient name: %s   Medical record number: %s   Account number: %s%n",
				Strings.nullToEmpty(in.patientName), Strings.nullToEmpty(in.recordNumber), Strings.nullToEmpty(in.accountNumber)));
		text.append(String.format("Birth date: %s   Age: %s   Sex: %s%n", date(in.birthDate),
				in.age == null ? "" : in.age, Strings.nullToEmpty(in.sex)));
		text.append(String.format("Admit date: %s   Discharge date: %s   Discharge status: %s   Primary payer: %s%n",
				date(in.admitDate), date(in.dischargeDate), Strings.nullToEmpty(in.dischargeStatus),
				Strings.nullToEmpty(in.primaryPayer)));
		// On failure the report keeps only the three patient and stay lines plus the error.
		if (response.getResponseStatus() == ResponseData.ResponseStatus.FAILURE) {
			return text.append("Error: ").append(response.errorMessage).append('\n').toString();
		}
		// Non-admit diagnoses are collected first so they print under the "Diagnoses:" heading
		// after the admit line; numbering uses the list size, so the admit diagnosis takes no
		// number and the next code is "1".
		List<String> diagnoses = new ArrayList<>();
		for (DiagnosisCode dx : response.mceComponentResponseData.getOutputDiagnoses()) {
			if (dx.isAdmitDiagnosis()) {
				text.append(String.format("Admit diagnosis: %s  %s%n", dx.getCodeValue(), dx.getCodeDescription()));
				text.append(edits(dx.getEditDescription()));
			} else {
				// Width 2 right-aligns the number and %-7s pads the code to 7 characters, so the
				// POA and description columns line up for codes of up to 7 characters.
				diagnoses.add(String.format("%2d %-7s  POA %-1s  %s%n", diagnoses.size() + 1, dx.getCodeValue(),
						dx.getPresentOnAdmission(), dx.getCodeDescription()) + edits(dx.getEditDescription()));
			}
		}
		text.append("Diagnoses:\n");
		diagnoses.forEach(text::append);
		text.append("Procedures:\n");
		int n = 0;
		for (ProcedureCode sg : response.mceComponentResponseData.getOutputProcedures()) {
			text.append(String.format("%2d %-7s  %s%n", ++n, sg.getCodeValue(), sg.getCodeDescription()));
			text.append(edits(sg.getEditDescription()));
		}
		return text.toString();
	}

	private static String edits(String edits) {
		// Adds a space after each separator, e.g. "E1;E2" prints as "E1; E2"; a code without edits
		// adds no line at all.
		return Strings.isNullOrEmpty(edits) ? "" : "           Edits: " + edits.replace(";", "; ") + "\n";
	}

	private static String uploadLine(ComponentProcessingResponseData response) {
		// The record number comes from the response and the account number from the input; on
		// failure the line has three fields, the last being "ERROR " followed by the message.
		StringBuilder line = new StringBuilder(Strings.nullToEmpty(response.recordNumber)).append('|')
				.append(Strings.nullToEmpty(response.input.accountNumber)).append('|');
		if (response.getResponseStatus() == ResponseData.ResponseStatus.FAILURE) {
			return line.append("ERROR ").append(response.errorMessage).toString();
		}
		List<String> diagnoses = new ArrayList<>();
		// Stays empty when no output diagnosis is flagged as admit diagnosis; if more than one
		// were flagged, the last would win.
		String admit = "";
		for (DiagnosisCode dx : response.mceComponentResponseData.getOutputDiagnoses()) {
			if (dx.isAdmitDiagnosis()) {
				admit = dx.getCodeValue() + ":" + dx.getReturnFlags();
			} else {
				diagnoses.add(dx.getCodeValue() + ":" + dx.getPresentOnAdmission() + ":" + dx.getReturnFlags());
			}
		}
		List<String> procedures = new ArrayList<>();
		for (ProcedureCode sg : response.mceComponentResponseData.getOutputProcedures()) {
			procedures.add(sg.getCodeValue() + ":" + sg.getReturnFlags());
		}
		// Always five fields, e.g. "MRN|ACCT|ADM:flags|DX1:Y:flags,DX2:N:flags|PR1:flags"; empty
		// code lists leave empty fields between the bars.
		return line.append(admit).append('|').append(String.join(",", diagnoses)).append('|')
				.append(String.join(",", procedures)).toString();
	}
}
