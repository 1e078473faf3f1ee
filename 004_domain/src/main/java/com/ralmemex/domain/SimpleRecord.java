/*
 * Holds a four-column record of one reference, two integers and one text, each as a Domain* value
 * object allocated once and then reset, filled from another record or from a string, printed, or
 * exposed as columns, always in the order reference, number1, number2, text3.
 */
package com.ralmemex.domain;

public class SimpleRecord extends DomainVariable {

	DomainEnvironment _env;

	public DomainReferenceToRecord reference;

	public DomainInteger number1;

	public DomainInteger number2;

	public DomainString text3;


	public SimpleRecord(DomainEnvironment env) {

		super();

		_env = env;

		reference = new DomainReferenceToRecord();

		number1 = new DomainInteger();

		number2 = new DomainInteger();

		text3 = new DomainString();

	}


	/**
	 * Also records the array and index this record occupies, which getNewInstance passes in.
	 */
	public SimpleRecord(DomainEnvironment env,SimpleRecord[] array,int index) {

		super();

		_env = env;

		DVArray = array;

		DVIndex = index;

		reference = new DomainReferenceToRecord();

		number1 = new DomainInteger();

		number2 = new DomainInteger();

		text3 = new DomainString();

	}


	public void reset() {

		reference.reset();

		number1.reset();

		number2.reset();

		text3.reset();

	}


	public String toString() {

		StringBuffer s = new StringBuffer();

		
		s.append("{");

		s.append(reference.toString()).append(",");

		s.append(number1.toString()).append(",");

		s.append(number2.toString()).append(",");

		s.append("\"").append(text3.toString()).append("\"").append(",");

		// Drops the comma after the quoted text, so the result reads like {r,5,7,"ab"}.
		s.deleteCharAt(s.length() - 1).append("}");

		return s.toString();

	}


	/**
	 * Copies each field into this record's own field objects, takes over the source's environment
	 * and returns this.
	 */
	public SimpleRecord setValue(SimpleRecord anotherSimpleRecord) {

		_env = anotherSimpleRecord._env;

		reference.setValue(anotherSimpleRecord.reference);

		number1.setValue(anotherSimpleRecord.number1);

		number2.setValue(anotherSimpleRecord.number2);

		text3.setValue(anotherSimpleRecord.text3);

		return this;

	}


	public DomainVariable setValue(DomainVariable anotherSimpleRecord) {

		return setValue((SimpleRecord)anotherSimpleRecord);

	}


	/**
	 * The order of the target list must match toString and getColumns.
	 */
	public DomainVariable setValue(DomainEnvironment env,String value) {

		env.setValueFromString(value, new Object[] {reference, number1, number2, text3});

		return this;

	}


	public DomainVariable setValue(DomainEnvironment env,DomainString value) {

		env.setValueFromString(value, new Object[] {reference, number1, number2, text3});

		return this;

	}


	@Override

	public DomainVariable copy() {

		return new SimpleRecord(_env).setValue(this);

	}


	@Override

	public DomainVariable getNewInstance(DomainVariable[] array,int index) {

		return new SimpleRecord(_env,(SimpleRecord[])array,index);

	}


	public int compareTo(Object obj) {

		return 0;

	}


	@Override

	public boolean isTrue() {

		return false;

	}


	DomainVariable[] values; 

	@Override

	public DomainVariable[] getColumns() {

		// Built once and cached; later calls return the same four-entry array.
		if (values == null) {values = new DomainVariable[4];

		values[0] = reference;

		values[1] = number1;

		values[2] = number2;

		values[3] = text3;}

		return values;

	}

}
