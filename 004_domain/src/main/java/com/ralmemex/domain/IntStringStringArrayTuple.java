/*
 * Holds an integer, two strings and a fixed block of 30 integers as one DomainVariable. Each of
 * the 30 integers is built with a reference to the array and its index, and the constructors,
 * reset, toString and setValue from another tuple each loop to 30, so that length is fixed in
 * several places. Parsing and getColumns both present the block as one DomainArray, giving four
 * columns in the order count, firstText, secondText, array.
 */
package com.ralmemex.domain;

public class IntStringStringArrayTuple extends DomainVariable {

	DomainEnvironment _env;
	DomainVariable[] values;

	public DomainInteger count;
	public DomainString firstText;
	public DomainString secondText;
	public DomainInteger[] intArray30;

	public IntStringStringArrayTuple(DomainEnvironment env)
	{
		super();
		_env = env;

		count = new DomainInteger();
		firstText = new DomainString();
		secondText = new DomainString();
		intArray30 = new DomainInteger[30];
		for(int i=0; i < 30; i++)
		{
			// Each element is told which array and slot it lives in.
			intArray30[i] = new DomainInteger(intArray30, i);
		}
	}

	public IntStringStringArrayTuple(DomainEnvironment env, IntStringStringArrayTuple[] array, int index)
	{
		super();
		_env = env;
		DVArray = array;
		DVIndex = index;

		count = new DomainInteger();
		firstText = new DomainString();
		secondText = new DomainString();
		intArray30 = new DomainInteger[30];
		for(int i=0; i < 30; i++)
		{
			intArray30[i] = new DomainInteger(intArray30, i);
		}
	}

	@Override
	public void reset() {
		count.reset();
		firstText.reset();
		secondText.reset();
		for(int i=0; i < 30; i++)
		{
			intArray30[i].reset();
		}
	}

	public String toString() {

		StringBuffer sb = new StringBuffer().append("{");
		sb.append(count.toString()).append(",");
		sb.append("\"").append(firstText.toString()).append("\"").append(",");
		sb.append("\"").append(secondText.toString()).append("\"").append(",");
		sb.append("{");
		for(int i=0; i < 30; i++)
		{
			sb.append(intArray30[i].toString()).append(",");
		}
		// Drops the comma after the last element and closes the inner braces with "}," so the
		// block prints like a nested tuple; the next delete removes that comma, giving for example
		// {c,"a","b",{0,0,...,0}} when every element prints as 0.
		sb.deleteCharAt(sb.length()-1).append("},");

		sb.deleteCharAt(sb.length()-1).append("}");

		return sb.toString();
	}

	public IntStringStringArrayTuple setValue(IntStringStringArrayTuple other)
	{
		_env = other._env;
		this.count.setValue(other.count);
		this.firstText.setValue(other.firstText);
		this.secondText.setValue(other.secondText);
		for(int i=0; i < 30; i++)
		{
			// Copies element values in place, keeping this tuple's own element objects and their
			// slot links.
			intArray30[i].setValue(other.intArray30[i]);
		}

		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) { return setValue((IntStringStringArrayTuple) other); }

	@Override
	public DomainVariable setValue(DomainEnvironment env, String valueString) {
		// A new DomainArray wrapper is made on each call, unlike getColumns which builds one and
		// keeps it.
		env.setValueFromString(valueString, new Object[]{count, firstText, secondText, new DomainArray(intArray30)});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString domainString) {
		env.setValueFromString(domainString, new Object[]{count, firstText, secondText, new DomainArray(intArray30)});
		return this;
	}


	@Override
	public DomainVariable copy()
	{
		return new IntStringStringArrayTuple(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		return new IntStringStringArrayTuple(_env, (IntStringStringArrayTuple[])array, index);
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
		if (values == null)
		{
			// The array is sized 4, one slot per field; the integer array is one
			// DomainArray in slot 3.
			values = new DomainVariable[4];
			values[0] = count;
			values[1] = firstText;
			values[2] = secondText;
			// Built only on the first call and then reused through the cached values array on
			// later calls.
			values[3] = new DomainArray(intArray30);
		}
		return values;
	}
	
}
