/*
 * One value code of a claim and its amount, shown as the 11 characters the code editor reads: the
 * code in 2 and the amount right-aligned with zeros in 9, e.g. "01" and "12345" give
 * "01000012345".
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.common.StringUtils;

public class ValueCode {

	private final String code;
	private final String amount;

	public ValueCode(String code, String amount) {
		this.code = code;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return StringUtils.justifyLeft(code, 2, ' ') + StringUtils.justifyRight(amount, 9, '0');
	}
}
