/*
 * Descriptions found, by key (return flag or code), in the order of the request's keys.
 */
package com.quaranix.his.msgmce.model.response;

import java.util.LinkedHashMap;
import java.util.Map;

public class DescriptionsResponseData extends ResponseData {
	public final Map<String, String> descriptions = new LinkedHashMap<>();
}
