/*
 * Request to run one case through the code editor with its descriptions. The other fields are
 * bookkeeping of the window, handed back on the response: the table row that started the run,
 * whether all rows are to be refreshed, whether the code was partial, and whether a code is being
 * deleted.
 */
package com.quaranix.his.msgmce.model.request;

import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;

public class ComponentProcessingRequestData {
	public MsgMceInput input;
	public int originatingRow = -1;
	public boolean updateAll;
	public boolean partialCode;
	public boolean beingDeleted;

	public ComponentProcessingRequestData(MsgMceInput input) {
		this.input = input;
	}
}
