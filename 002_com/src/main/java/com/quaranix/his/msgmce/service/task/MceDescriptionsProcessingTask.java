/*
 * Runs one record through the MCE component, then fills in a text description and edit messages
 * for every diagnosis and procedure the component returns. process maps the request input to an
 * MceRecord through the DataMapper and runs the component. setDescriptions then walks the output
 * codes, and each code costs two description-service calls: one turns its return-flag string into
 * edit messages and one looks up the code text. Any exception from the component or the lookups is
 * caught in process and becomes a FAILURE response instead of being thrown. The request
 * bookkeeping fields are copied onto the response in both outcomes.
 */
package com.quaranix.his.msgmce.service.task;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.quaranix.his.msgmce.AppController;
import com.quaranix.his.msgmce.exception.ComponentRunException;
import com.quaranix.his.msgmce.model.Code;
import com.quaranix.his.msgmce.model.DataMapper;
import com.quaranix.his.msgmce.model.DiagnosisCode;
import com.quaranix.his.msgmce.model.MceRecord;
import com.quaranix.his.msgmce.model.ProcedureCode;
import com.quaranix.his.msgmce.model.msgmce.MsgMceInput;
import com.quaranix.his.msgmce.model.request.ComponentProcessingRequestData;
import com.quaranix.his.msgmce.model.request.DescriptionsRequestData;
import com.quaranix.his.msgmce.model.request.MceComponentRequestData;
import com.quaranix.his.msgmce.model.response.ComponentProcessingResponseData;
import com.quaranix.his.msgmce.model.response.DescriptionsResponseData;
import com.quaranix.his.msgmce.model.response.MceComponentResponseData;
import com.quaranix.his.msgmce.model.response.ResponseData;
import com.quaranix.his.msgmce.service.component.ComponentService;
import com.quaranix.his.msgmce.service.component.DescriptionsService;

import java.util.ArrayList;
import java.util.List;

/**
 * A Task that wraps the MCE Component. This Task is a wrapper
 * that not only just runs the MCE Service but it also runs needed related
 * services to retrieve and set textual descriptions for MCE codes (both dx
 * and sg).
 *
 */
public class MceDescriptionsProcessingTask extends Task {
	private DataMapper dataMapper;
	private ComponentService componentService;
	private ComponentProcessingRequestData requestData;
	/**
	 * May be null or empty; queryCodeDescriptions then falls back to the DEFAULT_GROUPER_VERSION
	 * application property.
	 */
	private String grouperVersion;
	
	/**
	 * Constructor that gives this task the ability to call the MCE component
	 * to run.
	 * @param componentService Wrapper class to run MCE
	 * @param dataMapper Maps input to MceRecord format.
	 * @param requestData Request information for processing.
	 * @param grouperVersion Grouper version used for code descriptions.
	 */
	public MceDescriptionsProcessingTask(ComponentService componentService, 
			DataMapper dataMapper, ComponentProcessingRequestData requestData,
			String grouperVersion) {
		this.dataMapper = dataMapper;
		this.componentService = componentService;
		this.requestData = requestData;
		this.grouperVersion = grouperVersion;
	}
	
	/**
	 * Responsible for creating the internal mce record, making the call to the
	 * msgmce component, and then making call, or calls, to retrieve and set
	 * descriptions to those codes.
	 */
	@Override
	protected ResponseData process() {
		ComponentProcessingResponseData responseData = new ComponentProcessingResponseData();
		MsgMceInput input = requestData.input;
		responseData.input = input;
		// These lines and the mapping below run outside the try block, so the input must be
		// non-null and mappable, or the exception leaves process instead of becoming a FAILURE
		// response.
		responseData.recordNumber = input.getRecordNumber();
		
		MceRecord mceRecord = this.dataMapper.mapInputToMce(input);
		try {
			// The cast requires runMceComponent to hand back an MceComponentResponseData for an
			// MceComponentRequestData.
			responseData.mceComponentResponseData = (MceComponentResponseData)this.componentService.runMceComponent(
					new MceComponentRequestData(mceRecord));
			// Mutates the code objects inside the component's output lists in place, so
			// responseData carries the descriptions without a separate copy.
			this.setDescriptions(mceRecord, responseData);
		} catch (Exception e) {
			// A failure during the description lookups also lands here, so
			// mceComponentResponseData may already be set even though the status is FAILURE.
			responseData.setResponseStatus(ResponseData.ResponseStatus.FAILURE);
			responseData.errorMessage = e.getMessage();
			responseData.exception = e;
		}
		
		// Copied after the try so that both successful and failed responses carry the request's
		// row and update settings.
		responseData.originatingRow = requestData.originatingRow;
		responseData.updateAll = requestData.updateAll;
		responseData.paritalCode = requestData.partialCode;
		responseData.beingDeleted = requestData.beingDeleted;
		
		return responseData;
	}

	/**
	 * Calls the descriptions service to retrieve and set descriptions for
	 * dx and sg codes, and edits.
	 * @param mceRecord Internal structure that describes the case.
	 * @param responseData Holds results of call and descriptions.
	 * @throws ComponentRunException if there is a problem running the service.
	 */
	private void setDescriptions(MceRecord mceRecord,
			ComponentProcessingResponseData responseData) throws ComponentRunException {
		// pull descriptions for DXs
		DescriptionsService.DescriptionType descriptionType = (mceRecord
				.getIcdVersionIndicator() == 0) ? DescriptionsService.DescriptionType.I10_DIAG
				: DescriptionsService.DescriptionType.I9_DIAG;
		// Reused for both the diagnosis loop and the procedure loop; it always holds the current
		// code's edit text.
		String editDesc;

		// For each diagnosis the edit text is built first, and the code lookup is skipped when
		// that text begins with "Invalid".
		for (DiagnosisCode diagnosisCode : responseData.mceComponentResponseData
				.getOutputDiagnoses()) {
			editDesc = this.queryEditDescriptions(diagnosisCode,
					DescriptionsService.DescriptionType.DX_EDIT,
					mceRecord.getIcdVersionIndicator());
			// if there is invalid DX edit then no point to pass on invalid code
			if (!editDesc.startsWith("Invalid")) {
				// a code without a description is invalid unless it consists only of zeros
				String descType = (mceRecord
						.getIcdVersionIndicator() == 0) ? "10"
						: "9";
				
				// When the lookup yields "No description found", an all-zero code clears the edit
				// text, and any other code has its flag-based edits replaced. For example,
				// indicator 0 and code "XYZ" give "Invalid ICD-10-CM code (MCE)", while "0000"
				// gives "".
				diagnosisCode.setCodeDescription(this.queryCodeDescriptions(
						diagnosisCode, descriptionType));
				// The test is an exact, case-insensitive text match, so it depends on the
				// description service returning exactly this wording for unknown codes.
				if(diagnosisCode.getCodeDescription().equalsIgnoreCase("No description found")){
					// Only values of one to seven zeros count as all-zero.
					if (diagnosisCode.getCodeValue().equalsIgnoreCase("0") ||
						diagnosisCode.getCodeValue().equalsIgnoreCase("00") ||
						diagnosisCode.getCodeValue().equalsIgnoreCase("000") ||
						diagnosisCode.getCodeValue().equalsIgnoreCase("0000") ||
						diagnosisCode.getCodeValue().equalsIgnoreCase("00000") ||
						diagnosisCode.getCodeValue().equalsIgnoreCase("000000") ||
						diagnosisCode.getCodeValue().equalsIgnoreCase("0000000")
						) {
						editDesc = "";
					} else {
						editDesc = "Invalid ICD-"+descType+"-CM code (MCE)";
					}
				}				
				diagnosisCode.setEditDescription(editDesc);
			} else {
				// Uses the same placeholder text that the check above looks for, so every code
				// without a description carries identical wording.
				diagnosisCode.setCodeDescription("No description found");
				diagnosisCode.setEditDescription(editDesc);
			}
		}

		// pull descriptions for SGs
		descriptionType = (mceRecord.getIcdVersionIndicator() == 0) ? DescriptionsService.DescriptionType.I10_PROC
				: DescriptionsService.DescriptionType.I9_PROC;
		// Procedures differ from diagnoses: the edit text is always stored, and a missing
		// description never turns into an "Invalid" edit.
		for (ProcedureCode procedureCode : responseData.mceComponentResponseData
				.getOutputProcedures()) {
			editDesc = this.queryEditDescriptions(procedureCode,
					DescriptionsService.DescriptionType.SG_EDIT,
					mceRecord.getIcdVersionIndicator());		
			
			// procedure edit descriptions are always displayed
			procedureCode.setEditDescription(editDesc);
			// if there is invalid SG edit then no point to pass on invalid code
			if (!editDesc.startsWith("Invalid")) {
				procedureCode.setCodeDescription(this.queryCodeDescriptions(
						procedureCode, descriptionType));
		
			} else {
				procedureCode.setCodeDescription("No description found");
			}
		}
	}
	
	/**
	 * Calls the msgmce component to retrieve description(s) for codes either sg or dx.
	 * @param code - Holds the description for to be retrieved for this code.
	 * @param descriptionType - Determines which file to use to search for the 
	 * 	description.
	 * @param icdVersion - Determines which file to use to search for the 
	 * 	description. (Applicable to DGs)
	 * @return String with one or more descriptions.
	 * @throws ComponentRunException if there is a problem running the component.
	 */
	private String queryEditDescriptions(Code code, DescriptionsService.DescriptionType descriptionType, 
			int icdVersion) throws ComponentRunException {
		// Each position i in the return-flag string whose character is not '0' is mapped to a
		// msgmce return flag, through the dx or sg table depending on descriptionType. For
		// example, flags "0100" consider only position 1.
		List<String> editFlags = new ArrayList<>();
		char[] flagValues = code.getReturnFlags().toCharArray();
		// convert 1's to edit descriptions
		for (int i = 0; i < flagValues.length; i++) {
			if (flagValues[i] != '0') {
				String msgmceReturnFlag;
				if (descriptionType == DescriptionsService.DescriptionType.DX_EDIT){
					msgmceReturnFlag = dataMapper.mapMceDxFlagPosToMsgMceReturnFlag(i);
				}
				else {
					msgmceReturnFlag = dataMapper.mapMceSgFlagPosToMsgMceReturnFlag(i);
				}
				// exclude flag positions without a mapped return flag
				if (!msgmceReturnFlag.equals("-1")) {
					editFlags.add(msgmceReturnFlag);
				}
			}
		}
		// A request is sent even when editFlags is empty.
		DescriptionsResponseData descriptionsResponseData = (DescriptionsResponseData) componentService
				.runDescriptionsService(new DescriptionsRequestData(editFlags,
						descriptionType, icdVersion));
		Joiner joiner = Joiner.on(";").useForNull("");
		// The description values are joined in the map's iteration order, with a null value
		// written as empty. For example, ["A", null, "B"] becomes "A;;B".
		return joiner.join(descriptionsResponseData.descriptions.values());
	}

	/**
	 * Calls the msgmce component to retrieve description(s) for codes either sg or dx.
	 * @param code - Holds the description for to be retrieved for this code.
	 * @param descriptionType Determines which file to use to search for the 
	 * 	description. (Applicable to SGs)
	 * @return String with one or more descriptions.
	 * @throws ComponentRunException if there is a problem running the component.
	 */
	private String queryCodeDescriptions(Code code, 
			DescriptionsService.DescriptionType descriptionType) 
					throws ComponentRunException {
		String grouperVerisionProperty;
		// An explicit version passed to the constructor takes precedence over the configured
		// default.
		if (Strings.isNullOrEmpty(this.grouperVersion)) {
			grouperVerisionProperty = AppController.properties.getProperty("DEFAULT_GROUPER_VERSION");
		} else {
			grouperVerisionProperty = this.grouperVersion;
		}
		// Code lookups are keyed by grouper version, while edit lookups use the ICD version
		// indicator instead.
		DescriptionsResponseData descriptionsResponseData = (DescriptionsResponseData) componentService
				.runDescriptionsService(new DescriptionsRequestData(code
						.getCodeValue(), descriptionType, grouperVerisionProperty));
		Joiner joiner = Joiner.on(";").useForNull("");
		return joiner.join(descriptionsResponseData.descriptions.values());
	}
	

	@Override
	protected void processPostService(ResponseData response) {
		// no post processing in this task
	}

}
