/*
 * Refers to a TextRecord that is held directly or addressed by array and index. Callers read it
 * with getValue(l) at an offset or getValue0 with none, and change it through setValue. plus and
 * minus return new references instead of moving this one.
 */
package com.ralmemex.domain;

/**
 * <DL>
 * <DT></DT>
 * <DD>refer to TextRecord</DD>
 * </DL>
 */
public class  DomainReferenceToTextRecord extends DomainReference
{
	public DomainReferenceToTextRecord()
	{
		super();
	}

	public DomainReferenceToTextRecord(TextRecord value)
	{
		super(value);
	}

	public DomainReferenceToTextRecord(TextRecord[] array, int index)
	{
		super(array, index);
	}

	public DomainReferenceToTextRecord(DomainReferenceToTextRecord[] array, int index)
	{
		DVArray = array;
		DVIndex = index;
	}
	/**
	 * Hands the offset l to the superclass helper _getValue and casts its result to TextRecord; a
	 * reference that cannot serve that offset surfaces as DomainInvalidReferenceException.
	 */
	public TextRecord getValue(int l) throws DomainInvalidReferenceException
	{
		return (TextRecord)super._getValue(l);
	}
	public TextRecord getValue0()
	{
		return (TextRecord)value;
	}
	public DomainReferenceToTextRecord setValue(TextRecord value)
	{
		return (DomainReferenceToTextRecord)_setValue(value);
	}
	public DomainReferenceToTextRecord setValue(TextRecord[] array, int index)
	{
		return (DomainReferenceToTextRecord)_setValue(array,index);
	}
	public DomainReferenceToTextRecord setValue(DomainReferenceToTextRecord reference)
	{
		return (DomainReferenceToTextRecord)_setValue(reference);
	}
	public DomainReferenceToTextRecord minus(int l) throws DomainInvalidReferenceException
	{
		return plus(-l);
	}
	/**
	 * For an array-backed reference at index 1, plus(1) yields a new one at index 2 over the same
	 * array; without an array only plus(0) succeeds.
	 */
	public DomainReferenceToTextRecord plus(int l) throws DomainInvalidReferenceException
	{
		if(array != null)
			return new DomainReferenceToTextRecord(
						(TextRecord[])array, index+l
						);
		else
			if(l == 0)
				return new DomainReferenceToTextRecord((TextRecord)value);
			else
				throw new DomainInvalidReferenceException();
	}
	public DomainVariable getNewInstance(DomainVariable[] dvarray, int index)
	{
		return new DomainReferenceToTextRecord(
						(DomainReferenceToTextRecord[])dvarray, index
						);
	}

	/**
	 * Creates a blank reference and fills it from this one through setValue, returning the result
	 * typed as DomainVariable.
	 */
	public DomainVariable copy()
	{
		return (new DomainReferenceToTextRecord()).setValue(this);
	}
}
