/*
 * Holds a reference to a RowVariable, alone or inside a RowVariable array. The typed setValue
 * overloads cast results from the shared superclass helpers back to this class so calls can be
 * chained. Arithmetic creates new reference objects and leaves this one unchanged.
 */
package com.ralmemex.domain;

/**
 * <DL>
 * <DT></DT>
 * <DD>refer to RowVariable</DD>
 * </DL>
 */
public class  DomainReferenceToRowVariable extends DomainReference
{
	public DomainReferenceToRowVariable()
	{
		super();
	}

	public DomainReferenceToRowVariable(RowVariable value)
	{
		super(value);
	}

	public DomainReferenceToRowVariable(RowVariable[] array, int index)
	{
		super(array, index);
	}

	/**
	 * Used by getNewInstance to place a reference inside an array of references; only DVArray and
	 * DVIndex are set here.
	 */
	public DomainReferenceToRowVariable(DomainReferenceToRowVariable[] array, int index)
	{
		DVArray = array;
		DVIndex = index;
	}
	public RowVariable getValue(int l) throws DomainInvalidReferenceException
	{
		return (RowVariable)super._getValue(l);
	}
	public RowVariable getValue0()
	{
		return (RowVariable)value;
	}
	public DomainReferenceToRowVariable setValue(RowVariable value)
	{
		return (DomainReferenceToRowVariable)_setValue(value);
	}
	public DomainReferenceToRowVariable setValue(RowVariable[] array, int index)
	{
		return (DomainReferenceToRowVariable)_setValue(array,index);
	}
	public DomainReferenceToRowVariable setValue(DomainReferenceToRowVariable reference)
	{
		return (DomainReferenceToRowVariable)_setValue(reference);
	}
	/**
	 * Negates the offset and delegates, so minus(2) behaves exactly as plus(-2), and the same
	 * rules for lone values apply.
	 */
	public DomainReferenceToRowVariable minus(int l) throws DomainInvalidReferenceException
	{
		return plus(-l);
	}
	public DomainReferenceToRowVariable plus(int l) throws DomainInvalidReferenceException
	{
		if(array != null)
			return new DomainReferenceToRowVariable(
						(RowVariable[])array, index+l
						);
		else
			if(l == 0)
				return new DomainReferenceToRowVariable((RowVariable)value);
			else
				throw new DomainInvalidReferenceException();
	}
	/**
	 * Gives generic code a reference at a given slot of a reference array. The cast fails unless
	 * the array was created as DomainReferenceToRowVariable[].
	 */
	public DomainVariable getNewInstance(DomainVariable[] dvarray, int index)
	{
		return new DomainReferenceToRowVariable(
						(DomainReferenceToRowVariable[])dvarray, index
						);
	}
	public DomainVariable copy()
	{
		return (new DomainReferenceToRowVariable()).setValue(this);
	}
}
