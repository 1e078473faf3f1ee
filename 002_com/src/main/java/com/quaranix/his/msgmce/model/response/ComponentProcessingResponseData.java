/*
 * Result of running one case: the input, its record number, the code editor's output codes with
 * their descriptions and edits, and the request's bookkeeping fields.
 */
package com.quaranix.his.msgmce.model.response;

import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;

public class ComponentProcessingResponseData extends ResponseData {
	public MsgMceInput input;
	public String recordNumber;
	public MceComponentResponseData mceComponentResponseData;
	public int originatingRow;
	public boolean updateAll;
	public boolean paritalCode;
	public boolean beingDeleted;
}
