package com.pelvofen;

/**
 * Value code of a claim: a 2 character code and a 9 character amount.
 */
public class ValueCodes {

	private String valueCode;
	private String amount;

	public ValueCodes(String valueCode, String amount) {
		this.valueCode = valueCode;
		this.amount = amount;
	}

	public String getValueCode() {
		return valueCode;
	}

	/**
	 * @return the 11 characters the component reads: code (2) then amount (9)
	 */
	public String toDomainString() {
		return String.format("%-2s%9s", valueCode, amount);
	}

	@Override
	public String toString() {
		return valueCode.trim() + " " + amount.trim();
	}
}
