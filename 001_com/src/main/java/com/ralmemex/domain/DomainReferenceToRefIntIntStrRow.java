package com.ralmemex.domain;

/** 
 * To store the reference to RefIntIntStrRow
 */ 
public class DomainReferenceToRefIntIntStrRow extends DomainReference
{
	/** no argument constructor */
	public DomainReferenceToRefIntIntStrRow()
	{
		super();
	}
	
	/** constructor to store a value */
	public DomainReferenceToRefIntIntStrRow(final RefIntIntStrRow v)
	{
		super(v);
	}
	
	/** constructor to store a value array and index, primarily used for directly create an array */
	public DomainReferenceToRefIntIntStrRow(final RefIntIntStrRow[] arrayv, final int indexv)
	{
		super(arrayv, indexv);
	}
	
	/** constructor to store a DV array and an index, primarily used for directly create an array */
	public DomainReferenceToRefIntIntStrRow(DomainReferenceToRefIntIntStrRow[] DVArrayv, int DVIndexv)
	{
		DVArray = DVArrayv;
		DVIndex = DVIndexv;
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// start of get/set section
	//////////////////////////////////////////////////////////////////////////////////
	/** to get a value at a specified index */
	public RefIntIntStrRow getValue(final int ind) throws DomainInvalidReferenceException {return (RefIntIntStrRow)super._getValue(ind);}
	/** to get the value itself, not throwing any exception */
	public RefIntIntStrRow getValue0() {return (RefIntIntStrRow)value;}
	
	/** to set the value itself, can chain the calling */
	public DomainReferenceToRefIntIntStrRow setValue(final RefIntIntStrRow vv) {return (DomainReferenceToRefIntIntStrRow)_setValue(vv);}
	/** to set an array and index to it,
	  * do not check array validity */
	public DomainReferenceToRefIntIntStrRow setValue(final RefIntIntStrRow[] arrayv, final int indexv) {return (DomainReferenceToRefIntIntStrRow)_setValue(arrayv, indexv);}
	/** to set the value from another reference */
	public DomainReferenceToRefIntIntStrRow setValue(final DomainReferenceToRefIntIntStrRow index) {return (DomainReferenceToRefIntIntStrRow)_setValue(index);}

	//////////////////////////////////////////////////////////////////////////////////
	// end of get/set section
	//////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////////////
	// start of "minus" section, basic math methods
	//////////////////////////////////////////////////////////////////////////////////
	/** get the Array[index - offset] */
	public DomainReferenceToRefIntIntStrRow minus(final int ii) throws DomainInvalidReferenceException {return plus(-ii);}
	/** get the Array[index + offset] */
	public DomainReferenceToRefIntIntStrRow plus(final int ii) throws DomainInvalidReferenceException
	{
		if(array != null) return new DomainReferenceToRefIntIntStrRow((RefIntIntStrRow[])array, index + ii);
		if(ii == 0) return new DomainReferenceToRefIntIntStrRow((RefIntIntStrRow)value);
		throw new DomainInvalidReferenceException();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// end of "minus"
	//////////////////////////////////////////////////////////////////////////////////
	
	/** to create a new instance over a DV array and index */
	@Override
	public DomainVariable getNewInstance(final DomainVariable[] arrayv, final int indexv)
	{
		return new DomainReferenceToRefIntIntStrRow((DomainReferenceToRefIntIntStrRow[])arrayv, indexv);
	}
	
	/** to make a copy of the value */
	@Override
	public DomainVariable copy() {return new DomainReferenceToRefIntIntStrRow().setValue(this);}

}
