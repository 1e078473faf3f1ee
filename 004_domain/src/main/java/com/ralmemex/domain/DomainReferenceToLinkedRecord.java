/*
 * Points at a LinkedRecord, either stored singly or taken from a LinkedRecord array at an index.
 * The typed methods cast to and from untyped superclass helpers. plus and minus give new
 * references shifted along the array, and getNewInstance and copy serve callers that hold only a
 * DomainVariable.
 */
package com.ralmemex.domain;

/**
 * <DL>
 * <DT></DT>
 * <DD>refer to LinkedRecord</DD>
 * </DL>
 */
public class  DomainReferenceToLinkedRecord extends DomainReference
{
	public DomainReferenceToLinkedRecord()
	{
		super();
	}

	public DomainReferenceToLinkedRecord(LinkedRecord value)
	{
		super(value);
	}

	public DomainReferenceToLinkedRecord(LinkedRecord[] array, int index)
	{
		super(array, index);
	}

	public DomainReferenceToLinkedRecord(DomainReferenceToLinkedRecord[] array, int index)
	{
		DVArray = array;
		DVIndex = index;
	}
	public LinkedRecord getValue(int l) throws DomainInvalidReferenceException
	{
		return (LinkedRecord)super._getValue(l);
	}
	public LinkedRecord getValue0()
	{
		return (LinkedRecord)value;
	}
	public DomainReferenceToLinkedRecord setValue(LinkedRecord value)
	{
		return (DomainReferenceToLinkedRecord)_setValue(value);
	}
	public DomainReferenceToLinkedRecord setValue(LinkedRecord[] array, int index)
	{
		return (DomainReferenceToLinkedRecord)_setValue(array,index);
	}
	public DomainReferenceToLinkedRecord setValue(DomainReferenceToLinkedRecord reference)
	{
		return (DomainReferenceToLinkedRecord)_setValue(reference);
	}
	public DomainReferenceToLinkedRecord minus(int l) throws DomainInvalidReferenceException
	{
		return plus(-l);
	}
	/**
	 * For example, minus(1) from index 4 arrives here as plus(-1) and returns a reference at index
	 * 3. Negative results are not rejected at this point; checks, if any, happen when the value is
	 * read.
	 */
	public DomainReferenceToLinkedRecord plus(int l) throws DomainInvalidReferenceException
	{
		if(array != null)
			return new DomainReferenceToLinkedRecord(
						(LinkedRecord[])array, index+l
						);
		else
			if(l == 0)
				return new DomainReferenceToLinkedRecord((LinkedRecord)value);
			else
				throw new DomainInvalidReferenceException();
	}
	public DomainVariable getNewInstance(DomainVariable[] dvarray, int index)
	{
		return new DomainReferenceToLinkedRecord(
						(DomainReferenceToLinkedRecord[])dvarray, index
						);
	}
	/**
	 * Starts from an empty reference and passes this object to setValue, so the copy takes
	 * whatever state _setValue transfers from a reference.
	 */
	public DomainVariable copy()
	{
		return (new DomainReferenceToLinkedRecord()).setValue(this);
	}
}
