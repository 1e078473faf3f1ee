/*
 * Runs one whole batch: AppController.go reads a pipe-delimited case file and writes a text report
 * and an upload file, and the test checks the upload lines exactly and the report by the pieces it
 * contains. Each input line holds the name, birth date, age, sex, two ids, two dates, a two-digit
 * code, the payer, one diagnosis, a comma-separated list of CODE:POA diagnoses and the procedures.
 */
package com.quaranix.his.msgmce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatchTest {

	@Test
	void batchRunWritesReportAndUploadWithTheEdits(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("in.txt");
		// The second case is a female patient whose list holds XYZ12, N400, and T80211A marked N,
		// so its codes draw the three edits checked in the report.
		Files.write(in, List.of(
				"DOE, JOHN|05/12/1950|74|M|1001|A1001|03/01/2025|03/05/2025|01|Medicare|J189|J189:Y,I10:Y|0DTJ4ZZ",
				"ROE, MARY|07/04/1960|64|F|1002|A1002|03/02/2025|03/09/2025|06|Medicaid|N390|N390:Y,XYZ12:Y,N400:Y,T80211A:N|0FT44ZZ"));
		Path report = dir.resolve("report.txt");
		Path upload = dir.resolve("upload.txt");

		// The three file paths are passed in the order input, report, upload.
		new AppController().go(in.toString(), report.toString(), upload.toString());

		// Each upload line holds the two ids, the first diagnosis code, the CODE:POA list and the
		// procedure, each code followed by a flag string; the flags differ from all zeros only for
		// XYZ12, N400 and T80211A, the three codes the report lists with edits.
		assertEquals(List.of(
				"1001|A1001|J189:0000|J189:Y:0000,I10:Y:0000|0DTJ4ZZ:00",
				"1002|A1002|N390:0000|N390:Y:0000,XYZ12:Y:1000,N400:Y:0100,T80211A:N:0001|0FT44ZZ:00"),
				Files.readAllLines(upload));
		String text = Files.readString(report);
		// Each case in the report opens with its number, its input line number and the patient
		// name; the text is passed as the assertion message so a failure shows the whole report.
		assertTrue(text.contains("Case 1 (line 1)\nPatient name: DOE, JOHN"), text);
		assertTrue(text.contains(" 2 I10      POA Y  Essential (primary) hypertension\nProcedures:\n"
				+ " 1 0DTJ4ZZ  Resection of Appendix, Percutaneous Endoscopic Approach\n"), text);
		// An edit is printed on its own indented line under the code it belongs to; a code not
		// found in the tables gets the description No description found.
		assertTrue(text.contains(" 2 XYZ12    POA Y  No description found\n           Edits: Invalid ICD-10-CM diagnosis code\n"
				+ " 3 N400     POA Y  Benign prostatic hyperplasia without lower urinary tract symptoms\n           Edits: Sex conflict\n"
				+ " 4 T80211A  POA N  Bloodstream infection due to central venous catheter, initial encounter\n"
				+ "           Edits: Hospital acquired condition not present on admission\n"), text);
	}
}
