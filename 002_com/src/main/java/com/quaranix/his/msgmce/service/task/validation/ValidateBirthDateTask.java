/*
 * Checks a parsed birth date against a minimum date, the current time, the discharge date and the
 * admit date, stopping at the first rule it breaks. A failed check sets isBirthdateInvalid, stores
 * a message and marks the response PARTIAL. After processing, the response is posted to the Guava
 * EventBus if one was supplied.
 */
package com.quaranix.his.msgmce.service.task.validation;

import com.google.common.eventbus.EventBus;
import com.quaranix.his.msgmce.model.request.ValidateBirthDateRequestData;
import com.quaranix.his.msgmce.model.response.ResponseData;
import com.quaranix.his.msgmce.model.response.ValidateBirthDateResponseData;
import com.quaranix.his.msgmce.service.task.Task;

import org.joda.time.DateTime;

/**
 * Validates the birth date passed.
 *
 */
public class ValidateBirthDateTask extends Task {
	private EventBus eventBus;
	private ValidateBirthDateRequestData requestData;

	/**
	 * Constructor for this task.
	 * @param eventBus optional. If provided, the response data will be posted to the event bus
	 * if the event bus has been registered against.
	 * @param requestData parsed dates and the minimum allowed birth date.
	 */
	public ValidateBirthDateTask(EventBus eventBus, ValidateBirthDateRequestData requestData) {
		this.eventBus = eventBus;
		this.requestData = requestData;
	}

	/**
	 * Checks data to ensure it is a valid birth date.
	 */
	@Override
	protected ResponseData process() {
		ValidateBirthDateResponseData responseData = new ValidateBirthDateResponseData();
		// Read once per call, so the "after current date" rule compares against the moment
		// validation runs.
		DateTime currentDate = DateTime.now();
		DateTime birthDate = requestData.parsedDates.getBirthDate();
		DateTime dischargeDate = requestData.parsedDates.getDischargeDate();
		DateTime admitDate = requestData.parsedDates.getAdmitDate();
				
		// A missing birth date passes every check and leaves the response at its default status.
		if (birthDate != null) { 
			// The order of the branches decides which message wins. A birth date after both today
			// and the discharge date reports only the current-date message.
			if(birthDate.isBefore(requestData.minBirthdate)) {
				responseData.isBirthdateInvalid = true;
				// The message is built from the year, month and day fields of minBirthdate.
				responseData.errorMessage = "Birthdate cannot precede " + String.format("%02d/%02d/%d", requestData.minBirthdate.getMonthOfYear(), 
						requestData.minBirthdate.getDayOfMonth(), requestData.minBirthdate.getYear());
			} else if(birthDate.isAfter(currentDate)) {
				responseData.isBirthdateInvalid = true;
				responseData.errorMessage = "Birth date cannot be after current date.";
			} else if (dischargeDate != null && birthDate.isAfter(dischargeDate)) {
				responseData.isBirthdateInvalid = true;
				responseData.errorMessage = "Birth date cannot be after Discharge date.";
			} else if (admitDate != null && birthDate.isAfter(admitDate)) {
				responseData.isBirthdateInvalid = true;
				responseData.errorMessage = "Birth date cannot be after Admit date.";
			}
		}
		if (responseData.isBirthdateInvalid) {
			// An invalid birth date yields PARTIAL rather than FAILURE.
			responseData.setResponseStatus(ResponseData.ResponseStatus.PARTIAL);
		}
		return responseData;
	}

	/**
	 * Posts the response data to the event bus maintained if there is one.
	 */
	@Override
	protected void processPostService(ResponseData response) {
		ValidateBirthDateResponseData responseData = (ValidateBirthDateResponseData)response;
		
		// The event bus is optional, so a task built without one simply drops the response here.
		if (this.eventBus != null) {
			this.eventBus.post(responseData);
		}
	}

}
