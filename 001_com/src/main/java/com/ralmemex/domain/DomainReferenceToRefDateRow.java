package com.ralmemex.domain;

/** 
 * To store the reference to RefDateRow
 */ 
public class DomainReferenceToRefDateRow extends DomainReference
{
	/** no argument constructor */
	public DomainReferenceToRefDateRow()
	{
		super();
	}
	
	/** constructor to store a value */
	public DomainReferenceToRefDateRow(final RefDateRow v)
	{
		super(v);
	}
	
	/** constructor to store a value array and index, primarily used for directly create an array */
	public DomainReferenceToRefDateRow(final RefDateRow[] arrayv, final int indexv)
	{
		super(arrayv, indexv);
	}
	
	/** constructor to store a DV array and an index, primarily used for directly create an array */
	public DomainReferenceToRefDateRow(DomainReferenceToRefDateRow[] DVArrayv, int DVIndexv)
	{
		DVArray = DVArrayv;
		DVIndex = DVIndexv;
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// start of get/set section
	//////////////////////////////////////////////////////////////////////////////////
	/** to get a value at a specified index */
	public RefDateRow getValue(final int ind) throws DomainInvalidReferenceException {return (RefDateRow)super._getValue(ind);}
	/** to get the value itself, not throwing any exception */
	public RefDateRow getValue0() {return (RefDateRow)value;}
	
	/** to set the value itself, can chain the calling */
	public DomainReferenceToRefDateRow setValue(final RefDateRow vv) {return (DomainReferenceToRefDateRow)_setValue(vv);}
	/** to set an array and index to it,
	  * do not check array validity */
	public DomainReferenceToRefDateRow setValue(final RefDateRow[] arrayv, final int indexv) {return (DomainReferenceToRefDateRow)_setValue(arrayv, indexv);}
	/** to set the value from another reference */
	public DomainReferenceToRefDateRow setValue(final DomainReferenceToRefDateRow index) {return (DomainReferenceToRefDateRow)_setValue(index);}

	//////////////////////////////////////////////////////////////////////////////////
	// end of get/set section
	//////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////////////
	// start of "minus" section, basic math methods
	//////////////////////////////////////////////////////////////////////////////////
	/** get the Array[index - offset] */
	public DomainReferenceToRefDateRow minus(final int ii) throws DomainInvalidReferenceException {return plus(-ii);}
	/** get the Array[index + offset] */
	public DomainReferenceToRefDateRow plus(final int ii) throws DomainInvalidReferenceException
	{
		if(array != null) return new DomainReferenceToRefDateRow((RefDateRow[])array, index + ii);
		if(ii == 0) return new DomainReferenceToRefDateRow((RefDateRow)value);
		throw new DomainInvalidReferenceException();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// end of "minus"
	//////////////////////////////////////////////////////////////////////////////////
	
	/** to create a new instance over a DV array and index */
	@Override
	public DomainVariable getNewInstance(final DomainVariable[] arrayv, final int indexv)
	{
		return new DomainReferenceToRefDateRow((DomainReferenceToRefDateRow[])arrayv, indexv);
	}
	
	/** to make a copy of the value */
	@Override
	public DomainVariable copy() {return new DomainReferenceToRefDateRow().setValue(this);}

}
