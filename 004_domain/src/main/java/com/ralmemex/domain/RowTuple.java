/*
 * Bundles eleven columns into one DomainVariable: two DomainReferenceTo_RowTuple references, two
 * DomainReferenceToRecordTuple references, five integers and two dates. Every method lists them in
 * the same order, and getColumns indexes 0 to 10 must match the Object array given to
 * setValueFromString, since both describe the column layout. Copying writes each column's value
 * into this tuple's existing objects, which keeps the cached column array valid. Adding a column
 * means changing both constructors, reset, toString, both setValue paths and getColumns together,
 * including the size 11.
 */
package com.ralmemex.domain;

public class RowTuple extends DomainVariable {

	DomainEnvironment _env;
	DomainVariable[] values;

	public DomainReferenceTo_RowTuple firstRow;
	public DomainReferenceTo_RowTuple secondRow;
	public DomainReferenceToRecordTuple firstRef;
	public DomainReferenceToRecordTuple secondRef;
	public DomainInteger firstInt;
	public DomainInteger secondInt;
	public DomainInteger thirdInt;
	public DomainInteger fourthInt;
	public DomainInteger fifthInt;
	public DomainDate firstDate;
	public DomainDate secondDate;

	/**
	 * Standalone constructor used by copy; it sets no array slot.
	 */
	public RowTuple(DomainEnvironment env)
	{
		super();
		_env = env;

		firstRow = new DomainReferenceTo_RowTuple();
		secondRow = new DomainReferenceTo_RowTuple();
		firstRef = new DomainReferenceToRecordTuple();
		secondRef = new DomainReferenceToRecordTuple();
		firstInt = new DomainInteger();
		secondInt = new DomainInteger();
		thirdInt = new DomainInteger();
		fourthInt = new DomainInteger();
		fifthInt = new DomainInteger();
		
		firstDate = new DomainDate();
		secondDate = new DomainDate();
	}

	/**
	 * Used by getNewInstance to make an element that records its containing array and index; the
	 * columns are built exactly as in the other constructor.
	 */
	public RowTuple(DomainEnvironment env, RowTuple[] array, int index)
	{
		super();
		_env = env;
		DVArray = array;
		DVIndex = index;

		firstRow = new DomainReferenceTo_RowTuple();
		secondRow = new DomainReferenceTo_RowTuple();
		firstRef = new DomainReferenceToRecordTuple();
		secondRef = new DomainReferenceToRecordTuple();
		firstInt = new DomainInteger();
		secondInt = new DomainInteger();
		thirdInt = new DomainInteger();
		fourthInt = new DomainInteger();
		fifthInt = new DomainInteger();
		
		firstDate = new DomainDate();
		secondDate = new DomainDate();
	}

	@Override
	public void reset() {
		firstRow.reset();
		secondRow.reset();
		firstRef.reset();
		secondRef.reset();
		firstInt.reset();
		secondInt.reset();
		thirdInt.reset();
		fourthInt.reset();
		fifthInt.reset();
		firstDate.reset();
		secondDate.reset();
	}

	public String toString() {

		StringBuffer sb = new StringBuffer().append("{");
		sb.append(firstRow.toString()).append(",");
		sb.append(secondRow.toString()).append(",");
		sb.append(firstRef.toString()).append(",");
		sb.append(secondRef.toString()).append(",");
		sb.append(firstInt.toString()).append(",");
		sb.append(secondInt.toString()).append(",");
		sb.append(thirdInt.toString()).append(",");
		sb.append(fourthInt.toString()).append(",");
		sb.append(fifthInt.toString()).append(",");
		sb.append(firstDate.toString()).append(",");
		sb.append(secondDate.toString()).append(",");
		
		// Strips the comma after secondDate so eleven comma-separated values sit between the
		// braces.
		sb.deleteCharAt(sb.length()-1).append("}");

		return sb.toString();
	}

	public RowTuple setValue(RowTuple other)
	{
		// Copying takes over the source's environment, so this tuple uses it for later copy and
		// getNewInstance calls.
		_env = other._env;
		this.firstRow.setValue(other.firstRow);
		this.secondRow.setValue(other.secondRow);
		this.firstRef.setValue(other.firstRef);
		this.secondRef.setValue(other.secondRef);
		this.firstInt.setValue(other.firstInt);
		this.secondInt.setValue(other.secondInt);
		this.thirdInt.setValue(other.thirdInt);
		this.fourthInt.setValue(other.fourthInt);
		this.fifthInt.setValue(other.fifthInt);
		
		this.firstDate.setValue(other.firstDate);
		this.secondDate.setValue(other.secondDate);

		return this;
	}

	@Override
	public DomainVariable setValue(DomainVariable other) { return setValue((RowTuple) other); }

	@Override
	public DomainVariable setValue(DomainEnvironment env, String valueString) {
		// The environment passed in, not _env, splits the text into the columns in exactly this
		// order.
		env.setValueFromString(valueString, new Object[]{firstRow, secondRow, firstRef, secondRef, firstInt, secondInt, thirdInt, fourthInt, fifthInt, firstDate, secondDate});
		return this;
	}

	@Override
	public DomainVariable setValue(DomainEnvironment env, DomainString domainString) {
		env.setValueFromString(domainString, new Object[]{firstRow, secondRow, firstRef, secondRef, firstInt, secondInt, thirdInt, fourthInt, fifthInt, firstDate, secondDate});
		return this;
	}


	@Override
	public DomainVariable copy()
	{
		return new RowTuple(_env).setValue(this);
	}

	@Override
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		// Uses this tuple's environment; the cast requires a RowTuple[] array.
		return new RowTuple(_env, (RowTuple[])array, index);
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
			// The size must equal the number of entries written below and the number of columns
			// passed to setValueFromString.
			values = new DomainVariable[11];
			values[0] = firstRow;
			values[1] = secondRow;
			values[2] = firstRef;
			values[3] = secondRef;
			values[4] = firstInt;
			values[5] = secondInt;
			values[6] = thirdInt;
			values[7] = fourthInt;
			values[8] = fifthInt;
			values[9] = firstDate;
			values[10] = secondDate;
		}
		return values;
	}
	
}
