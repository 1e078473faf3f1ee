/*
 * Wraps a DomainRowVariable as either one held value or a slot in a DomainRowVariable array, and
 * moves through that array like a pointer with plus and minus. The typed getters and setters only
 * cast to and from the untyped _getValue and _setValue helpers of DomainReference. getNewInstance
 * and copy let generic DomainVariable code build or duplicate these references without knowing the
 * element type.
 */
package com.ralmemex.domain;

/**
 * <DL>
 * <DT></DT>
 * <DD>refer to DomainRowVariable</DD>
 * </DL>
 */
public class  DomainReferenceToDomainRowVariable extends DomainReference
{
	public DomainReferenceToDomainRowVariable()
	{
		super();
	}

	public DomainReferenceToDomainRowVariable(DomainRowVariable value)
	{
		super(value);
	}

	public DomainReferenceToDomainRowVariable(DomainRowVariable[] array, int index)
	{
		super(array, index);
	}

	/**
	 * Makes this reference an element of an array of references by storing that array and slot in
	 * DVArray and DVIndex. The superclass is set up only by its implicit no-argument constructor.
	 */
	public DomainReferenceToDomainRowVariable(DomainReferenceToDomainRowVariable[] array, int index)
	{
		DVArray = array;
		DVIndex = index;
	}
	public DomainRowVariable getValue(int l) throws DomainInvalidReferenceException
	{
		return (DomainRowVariable)super._getValue(l);
	}
	public DomainRowVariable getValue0()
	{
		return (DomainRowVariable)value;
	}
	public DomainReferenceToDomainRowVariable setValue(DomainRowVariable value)
	{
		return (DomainReferenceToDomainRowVariable)_setValue(value);
	}
	public DomainReferenceToDomainRowVariable setValue(DomainRowVariable[] array, int index)
	{
		return (DomainReferenceToDomainRowVariable)_setValue(array,index);
	}
	public DomainReferenceToDomainRowVariable setValue(DomainReferenceToDomainRowVariable reference)
	{
		return (DomainReferenceToDomainRowVariable)_setValue(reference);
	}
	public DomainReferenceToDomainRowVariable minus(int l) throws DomainInvalidReferenceException
	{
		return plus(-l);
	}
	/**
	 * With a backing array, builds a new reference at index+l and does no bounds check here, so
	 * index 3 plus 2 gives index 5. A lone value allows only an offset of 0, which gives a fresh
	 * reference to the same value; any other offset throws DomainInvalidReferenceException.
	 */
	public DomainReferenceToDomainRowVariable plus(int l) throws DomainInvalidReferenceException
	{
		if(array != null)
			return new DomainReferenceToDomainRowVariable(
						(DomainRowVariable[])array, index+l
						);
		else
			if(l == 0)
				return new DomainReferenceToDomainRowVariable((DomainRowVariable)value);
			else
				throw new DomainInvalidReferenceException();
	}
	public DomainVariable getNewInstance(DomainVariable[] dvarray, int index)
	{
		return new DomainReferenceToDomainRowVariable(
						(DomainReferenceToDomainRowVariable[])dvarray, index
						);
	}
	public DomainVariable copy()
	{
		return (new DomainReferenceToDomainRowVariable()).setValue(this);
	}

}
