/*
 * Request to run the code editor on one case.
 */
package com.quaranix.his.msgmce.model.request;

import com.quaranix.his.msgmce.model.MceRecord;

public class MceComponentRequestData {
	public final MceRecord mceRecord;

	public MceComponentRequestData(MceRecord mceRecord) {
		this.mceRecord = mceRecord;
	}
}
