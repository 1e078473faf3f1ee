/*
 * Request for descriptions: either the edit texts of msgmce return flags (DX_EDIT, SG_EDIT) for an
 * ICD version indicator, or the description of one code (I10/I9 DIAG/PROC) in a grouper version.
 */
package com.quaranix.his.msgmce.model.request;

import com.quaranix.his.msgmce.service.component.DescriptionsService;

import java.util.Collections;
import java.util.List;

public class DescriptionsRequestData {
	public final List<String> keys;
	public final DescriptionsService.DescriptionType descriptionType;
	public int icdVersion;
	public String grouperVersion;

	public DescriptionsRequestData(List<String> returnFlags,
			DescriptionsService.DescriptionType descriptionType, int icdVersion) {
		this.keys = returnFlags;
		this.descriptionType = descriptionType;
		this.icdVersion = icdVersion;
	}

	public DescriptionsRequestData(String code,
			DescriptionsService.DescriptionType descriptionType, String grouperVersion) {
		this.keys = Collections.singletonList(code);
		this.descriptionType = descriptionType;
		this.grouperVersion = grouperVersion;
	}
}
