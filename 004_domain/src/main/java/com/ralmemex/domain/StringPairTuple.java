/*
 * Pairs two DomainString columns as one DomainVariable, with the first string in slot 0 and the
 * second in slot 1 across printing, copying, parsing and getColumns. Values come in either from
 * another StringPairTuple, copied per column into this tuple's own objects, or from text that the
 * environment splits into the two columns.
 */
package com.ralmemex.domain;

public class StringPairTuple extends DomainVariable {

	DomainEnvironment _env;
	DomainVariable[] values;

	public DomainString firstText;
	public DomainString secondText;

	public StringPairTuple(DomainEnvironment env)
	{
		super();
		_env = env;

		firstText = new DomainString();
		secondText = new DomainString();
	}

	public StringPairTuple(DomainEnvironment env, StringPairTuple[] array, int index)
	{
		super();
		_env = env;
		DVArray = array;
		DVIndex = index;

		firstText = new DomainString();
		secondText = new DomainString();
	}

	@Override
	public void reset() {
		firstText.reset();
		secondText.reset();
	}

	public String toString() {

		StringBuffer sb = new StringBuffer().append("{");
		// Both values are quoted, so texts printing as a and b give {"a","b"} once the trailing
		// comma is removed.
		sb.append("\"").append(firstText.toString()).append("\"").append(",");
		sb.append("\"").append(secondText.toString()).append("\"").append(",");
		
		sb.deleteCharAt(sb.length()-1).append("}");

		return sb.toString();
	}

	public StringPairTuple setValue(StringPairTuple other)
	{
		_env = other._env;
		this.firstText.setValue(other.firstText);
		this.secondText.setValue(other.secondText);

		return this;
	}

	/**
	 * The cast means only a StringPairTuple may be passed; any other type throws
	 * ClassCastException.
	 */
	@Override
	public DomainVariable setValue(DomainVariable other) { return setValue((StringPairTuple) other); }

	@Override
	public DomainVariable setValue(DomainEnvironment env, String valueString) {
		env.setValueFromString(valueString, new Object[]{firstText, secondText});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString domainString) {
		env.setValueFromString(domainString, new Object[]{firstText, secondText});
		return this;
	}


	@Override
	public DomainVariable copy()
	{
		return new StringPairTuple(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		return new StringPairTuple(_env, (StringPairTuple[])array, index);
	}


	@Override
	public int compareTo(Object other) {
		int result = 0;
		return result;
	}

	@Override
	public boolean isTrue() {
		boolean result = false;
		return result;
	}

	@Override
	public DomainVariable[] getColumns()
	{
		// Built on the first call and then reused, so every caller sees the same two column
		// objects.
		if (values == null)
		{
			values = new DomainVariable[2];
			values[0] = firstText;
			values[1] = secondText;
		}
		return values;
	}
	
}
