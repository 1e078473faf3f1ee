/*
 * Wraps one DomainInteger as a single-column DomainVariable for storage in tuple arrays and for
 * text parsing through the environment. Values copy into the existing column object instead of
 * replacing it, so the array returned by getColumns stays pointed at the live column.
 */
package com.ralmemex.domain;

public class IntTuple extends DomainVariable {

	DomainEnvironment _env;
	DomainVariable[] values;

	public DomainInteger intValue;

	public IntTuple(DomainEnvironment env)
	{
		super();
		_env = env;

		intValue = new DomainInteger();
	}

	/**
	 * Ties the new element to its slot in the array through the inherited DVArray and DVIndex
	 * fields.
	 */
	public IntTuple(DomainEnvironment env, IntTuple[] array, int index)
	{
		super();
		_env = env;
		DVArray = array;
		DVIndex = index;

		intValue = new DomainInteger();
	}

	@Override
	public void reset() {
		intValue.reset();
	}

	public String toString() {

		StringBuffer sb = new StringBuffer().append("{");
		sb.append(intValue.toString()).append(",");

		// Removes the comma after the only column, giving {x} for a value printing as x.
		sb.deleteCharAt(sb.length()-1).append("}");

		return sb.toString();
	}

	public IntTuple setValue(IntTuple other)
	{
		_env = other._env;
		this.intValue.setValue(other.intValue);

		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) { return setValue((IntTuple) other); }

	@Override
	public DomainVariable setValue(DomainEnvironment env, String valueString) {
		env.setValueFromString(valueString, new Object[]{intValue});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString domainString) {
		env.setValueFromString(domainString, new Object[]{intValue});
		return this;
	}


	@Override
	public DomainVariable copy()
	{
		// The copy shares the environment but gets its own DomainInteger, filled from this one.
		return new IntTuple(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		return new IntTuple(_env, (IntTuple[])array, index);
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
			values = new DomainVariable[1];
			values[0] = intValue;
		}
		return values;
	}
	
}
