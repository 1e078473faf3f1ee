package com.ralmemex.domain;

public class DomainReferenceTo_QuadByteIndexRow extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_QuadByteIndexRow ()
  {
  }


  /**
   * @param v the initial tuple to be stored in the domain reference
   */
  public DomainReferenceTo_QuadByteIndexRow (com.ralmemex.domain.QuadByteIndexRow v)
  {
    super (v);
  }


  /**
   * @param a array of tuple from which initial value will be copied 
   * @param i position of initial value in array
   */
  public DomainReferenceTo_QuadByteIndexRow (com.ralmemex.domain.QuadByteIndexRow[] a, int i)
  {
    super (a, i);
  }


  public DomainReferenceTo_QuadByteIndexRow(DomainReferenceTo_QuadByteIndexRow[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.QuadByteIndexRow getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return (com.ralmemex.domain.QuadByteIndexRow) super._getValue (i);
  }

  public com.ralmemex.domain.QuadByteIndexRow getValue0 ()
  {
    return (com.ralmemex.domain.QuadByteIndexRow)value;
  }
  
  public DomainReferenceTo_QuadByteIndexRow setValue (com.ralmemex.domain.QuadByteIndexRow v)
  {
    return (DomainReferenceTo_QuadByteIndexRow) _setValue (v);
  }

  /**
   * Set the designated value.
   */
  public DomainReferenceTo_QuadByteIndexRow setValue (com.ralmemex.domain.QuadByteIndexRow[] a, int i)
  {
    return (DomainReferenceTo_QuadByteIndexRow) _setValue (a, i);
  }
  
  public DomainReferenceTo_QuadByteIndexRow setValue (DomainReferenceTo_QuadByteIndexRow v)
  {
    return (DomainReferenceTo_QuadByteIndexRow) _setValue (v);
  }


  /**
   * Return a reference to an element whose index is less than that of the 
   * given reference.
   * @param i the number of elements to step
   * @return a reference to a tuple whose position is less than that of the 
   *         given reference by the given number of elements 
   * @throws DomainInvalidReferenceException if the reference is not backed
   *         by an array and the step is not zero
   * @see plus(int)
   */
  public DomainReferenceTo_QuadByteIndexRow minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  /**
   * Return a reference to an element whose index is greater than that of 
   * the given reference.
   * @param i the number of elements to step
   * @return a reference to an tuple whose position is greater than that 
   *         of the given reference by the given number of elements
   * @throws DomainInvalidReferenceException if the reference is not backed
   *         by an array and the step is not zero
   * @see minus(int)
   */
  public DomainReferenceTo_QuadByteIndexRow plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    if (array != null)
      return new DomainReferenceTo_QuadByteIndexRow ((com.ralmemex.domain.QuadByteIndexRow[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_QuadByteIndexRow ((com.ralmemex.domain.QuadByteIndexRow)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_QuadByteIndexRow((DomainReferenceTo_QuadByteIndexRow[])array, index);
  }
  
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    return new DomainReferenceTo_QuadByteIndexRow ().setValue (this);
  }
}
