/*
 * Refers to an Item, either held alone or as a slot in an Item array. Offsets go through plus,
 * which builds new references, while typed setters return this object cast back from the untyped
 * DomainReference helpers.
 */
package com.ralmemex.domain;

/**
 * <DL>
 * <DT></DT>
 * <DD>refer to Item</DD>
 * </DL>
 */
public class  DomainReferenceToItem extends DomainReference
{
	public DomainReferenceToItem()
	{
		super();
	}

	public DomainReferenceToItem(Item value)
	{
		super(value);
	}

	public DomainReferenceToItem(Item[] array, int index)
	{
		super(array, index);
	}

	public DomainReferenceToItem(DomainReferenceToItem[] array, int index)
	{
		DVArray = array;
		DVIndex = index;
	}
	public Item getValue(int l) throws DomainInvalidReferenceException
	{
		return (Item)super._getValue(l);
	}
	public Item getValue0()
	{
		return (Item)value;
	}
	public DomainReferenceToItem setValue(Item value)
	{
		return (DomainReferenceToItem)_setValue(value);
	}
	public DomainReferenceToItem setValue(Item[] array, int index)
	{
		return (DomainReferenceToItem)_setValue(array,index);
	}
	public DomainReferenceToItem setValue(DomainReferenceToItem reference)
	{
		return (DomainReferenceToItem)_setValue(reference);
	}
	public DomainReferenceToItem minus(int l) throws DomainInvalidReferenceException
	{
		return plus(-l);
	}
	/**
	 * A zero offset on a lone Item returns a new reference to that Item; a nonzero offset throws,
	 * because there is no array to move through.
	 */
	public DomainReferenceToItem plus(int l) throws DomainInvalidReferenceException
	{
		if(array != null)
			return new DomainReferenceToItem(
						(Item[])array, index+l
						);
		else
			if(l == 0)
				return new DomainReferenceToItem((Item)value);
			else
				throw new DomainInvalidReferenceException();
	}
	/**
	 * The cast throws ClassCastException unless dvarray really is a DomainReferenceToItem array,
	 * so callers must pass the array type matching this class.
	 */
	public DomainVariable getNewInstance(DomainVariable[] dvarray, int index)
	{
		return new DomainReferenceToItem(
						(DomainReferenceToItem[])dvarray, index
						);
	}
	public DomainVariable copy()
	{
		return (new DomainReferenceToItem()).setValue(this);
	}
}
