/*
 * Groups two dates, an integer and a string into one DomainVariable whose columns keep a fixed
 * left-to-right order. That order is shared by toString, setValue from another tuple, the Object
 * array handed to the environment's setValueFromString, and getColumns, so adding or moving a
 * column means editing all four alike. Copying writes values into this tuple's existing column
 * objects rather than replacing them.
 */
package com.ralmemex.domain;

public class DateDateIntStringTuple extends DomainVariable {

	DomainEnvironment _env;
	DomainVariable[] values;

	//columns
	public DomainDate firstDate;
	public DomainDate secondDate;
	public DomainInteger intValue;
	public DomainString text;

	public DateDateIntStringTuple(DomainEnvironment env)
	{
		super();
		_env = env;

		//initialize columns
		firstDate = new DomainDate();
		secondDate = new DomainDate();
		intValue = new DomainInteger();
		text = new DomainString();
	}

	/**
	 * Used by getNewInstance: DVArray and DVIndex record the array slot this element occupies,
	 * while the columns start fresh.
	 */
	public DateDateIntStringTuple(DomainEnvironment env, DateDateIntStringTuple[] array, int index)
	{
		super();
		_env = env;
		DVArray = array;
		DVIndex = index;

		//initialize columns
		firstDate = new DomainDate();
		secondDate = new DomainDate();
		intValue = new DomainInteger();
		text = new DomainString();
	}

	@Override
	public void reset() {
		firstDate.reset();
		secondDate.reset();
		intValue.reset();
		text.reset();
	}

	public String toString() {

		StringBuffer sb = new StringBuffer().append("{");
		sb.append(firstDate.toString()).append(",");
		sb.append(secondDate.toString()).append(",");
		sb.append(intValue.toString()).append(",");
		// Only the string column is wrapped in double quotes, so with an integer printing as 3 and
		// text x the tail reads 3,"x", before the final comma is dropped.
		sb.append("\"").append(text.toString()).append("\"").append(",");

		sb.deleteCharAt(sb.length()-1).append("}");

		return sb.toString();
	}

	public DateDateIntStringTuple setValue(DateDateIntStringTuple other)
	{
		_env = other._env;

		//set columns L to R
		this.firstDate.setValue(other.firstDate);
		this.secondDate.setValue(other.secondDate);
		this.intValue.setValue(other.intValue);
		this.text.setValue(other.text);

		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) { return setValue((DateDateIntStringTuple) other); }

	@Override
	public DomainVariable setValue(DomainEnvironment env, String valueString) {
		// The env argument does the parsing; the stored _env is left unchanged.
		env.setValueFromString(valueString, new Object[]{firstDate, secondDate, intValue, text});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString domainString) {
		env.setValueFromString(domainString, new Object[]{firstDate, secondDate, intValue, text});
		return this;
	}


	@Override
	public DomainVariable copy()
	{
		return new DateDateIntStringTuple(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		// The array's runtime type must be DateDateIntStringTuple[] or the cast throws
		// ClassCastException; the new element inherits this tuple's environment.
		return new DateDateIntStringTuple(_env, (DateDateIntStringTuple[])array, index);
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

			//number of columns
			values = new DomainVariable[4];
			//list them L to R
			values[0] = firstDate;
			values[1] = secondDate;
			values[2] = intValue;
			values[3] = text;
		}
		return values;
	}
	
}
