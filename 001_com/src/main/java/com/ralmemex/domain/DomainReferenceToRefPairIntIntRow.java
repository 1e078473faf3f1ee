package com.ralmemex.domain;

/** 
 * To store the reference to RefPairIntIntRow
 */ 
public class DomainReferenceToRefPairIntIntRow extends DomainReference
{
	/** no argument constructor */
	public DomainReferenceToRefPairIntIntRow()
	{
		super();
	}
	
	/** constructor to store a value */
	public DomainReferenceToRefPairIntIntRow(final RefPairIntIntRow v)
	{
		super(v);
	}
	
	/** constructor to store a value array and index, primarily used for directly create an array */
	public DomainReferenceToRefPairIntIntRow(final RefPairIntIntRow[] arrayv, final int indexv)
	{
		super(arrayv, indexv);
	}
	
	/** constructor to store a DV array and an index, primarily used for directly create an array */
	public DomainReferenceToRefPairIntIntRow(DomainReferenceToRefPairIntIntRow[] DVArrayv, int DVIndexv)
	{
		DVArray = DVArrayv;
		DVIndex = DVIndexv;
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// start of get/set section
	//////////////////////////////////////////////////////////////////////////////////
	/** to get a value at a specified index */
	public RefPairIntIntRow getValue(final int ind) throws DomainInvalidReferenceException {return (RefPairIntIntRow)super._getValue(ind);}
	/** to get the value itself, not throwing any exception */
	public RefPairIntIntRow getValue0() {return (RefPairIntIntRow)value;}
	
	/** to set the value itself, can chain the calling */
	public DomainReferenceToRefPairIntIntRow setValue(final RefPairIntIntRow vv) {return (DomainReferenceToRefPairIntIntRow)_setValue(vv);}
	/** to set an array and index to it,
	  * do not check array validity */
	public DomainReferenceToRefPairIntIntRow setValue(final RefPairIntIntRow[] arrayv, final int indexv) {return (DomainReferenceToRefPairIntIntRow)_setValue(arrayv, indexv);}
	/** to set the value from another reference */
	public DomainReferenceToRefPairIntIntRow setValue(final DomainReferenceToRefPairIntIntRow index) {return (DomainReferenceToRefPairIntIntRow)_setValue(index);}

	//////////////////////////////////////////////////////////////////////////////////
	// end of get/set section
	//////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////////////
	// start of "minus" section, basic math methods
	//////////////////////////////////////////////////////////////////////////////////
	/** get the Array[index - offset] */
	public DomainReferenceToRefPairIntIntRow minus(final int ii) throws DomainInvalidReferenceException {return plus(-ii);}
	/** get the Array[index + offset] */
	public DomainReferenceToRefPairIntIntRow plus(final int ii) throws DomainInvalidReferenceException
	{
		if(array != null) return new DomainReferenceToRefPairIntIntRow((RefPairIntIntRow[])array, index + ii);
		if(ii == 0) return new DomainReferenceToRefPairIntIntRow((RefPairIntIntRow)value);
		throw new DomainInvalidReferenceException();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// end of "minus"
	//////////////////////////////////////////////////////////////////////////////////
	
	/** to create a new instance over a DV array and index */
	@Override
	public DomainVariable getNewInstance(final DomainVariable[] arrayv, final int indexv)
	{
		return new DomainReferenceToRefPairIntIntRow((DomainReferenceToRefPairIntIntRow[])arrayv, indexv);
	}
	
	/** to make a copy of the value */
	@Override
	public DomainVariable copy() {return new DomainReferenceToRefPairIntIntRow().setValue(this);}

}
