/*
 * A unit of work of the application: execute runs process and hands its response to
 * processPostService, then returns it.
 */
package com.quaranix.his.msgmce.service.task;

import com.quaranix.his.msgmce.model.response.ResponseData;

public abstract class Task {

	public ResponseData execute() {
		ResponseData response = process();
		processPostService(response);
		return response;
	}

	protected abstract ResponseData process();

	protected abstract void processPostService(ResponseData response);
}
