/*
 * Outcome of a task or service: its status (SUCCESS unless set), and on failure the message and
 * exception.
 */
package com.quaranix.his.msgmce.model.response;

public class ResponseData {
	public enum ResponseStatus { SUCCESS, PARTIAL, FAILURE }

	private ResponseStatus responseStatus = ResponseStatus.SUCCESS;
	public String errorMessage;
	public Exception exception;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
}
