/*
 * Looks up texts in the plain-text tables under rot_data (one row a line, columns split by '|',
 * the key first, '#' lines are comments). Code descriptions come from
 * rot_data/<grouper version>/<type>.txt (code|description) and give "No description found" for a
 * code not listed; edit texts come from rot_data/mce/dx_edit.txt and sg_edit.txt (return
 * flag|ICD-10 text|ICD-9 text). Tables are read once and kept.
 */
package com.quaranix.his.msgmce.service.component;

import com.quaranix.his.msgmce.exception.ComponentRunException;
import com.quaranix.his.msgmce.model.request.DescriptionsRequestData;
import com.quaranix.his.msgmce.model.response.DescriptionsResponseData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class DescriptionsService {

	public enum DescriptionType { I10_DIAG, I9_DIAG, I10_PROC, I9_PROC, DX_EDIT, SG_EDIT }

	private static final File ROT_DATA = new File("rot_data");
	private final Map<String, Map<String, String[]>> tables = new HashMap<>();

	public DescriptionsResponseData getDescriptions(DescriptionsRequestData request) throws ComponentRunException {
		DescriptionsResponseData response = new DescriptionsResponseData();
		String fileName = request.descriptionType.name().toLowerCase() + ".txt";
		boolean edits = request.descriptionType == DescriptionType.DX_EDIT
				|| request.descriptionType == DescriptionType.SG_EDIT;
		Map<String, String[]> table = table((edits ? "mce" : request.grouperVersion) + "/" + fileName);
		for (String key : request.keys) {
			String[] row = table.get(key);
			if (edits) {
				response.descriptions.put(key, row == null ? null : row[request.icdVersion == 0 ? 1 : 2]);
			} else {
				response.descriptions.put(key, row == null ? "No description found" : row[1]);
			}
		}
		return response;
	}

	synchronized Map<String, String[]> table(String path) throws ComponentRunException {
		Map<String, String[]> table = tables.get(path);
		if (table == null) {
			table = new HashMap<>();
			File file = new File(ROT_DATA, path);
			try {
				for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
					if (!line.trim().isEmpty() && !line.startsWith("#")) {
						String[] row = line.split("\\|", -1);
						table.put(row[0].trim(), row);
					}
				}
			} catch (IOException e) {
				throw new ComponentRunException("Cannot read table " + file.getPath(), e);
			}
			tables.put(path, table);
		}
		return table;
	}
}
