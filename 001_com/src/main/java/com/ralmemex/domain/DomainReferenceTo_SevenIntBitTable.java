/*
 * Gives SevenIntBitTable a typed DomainReference that stores one table or indexes into a
 * SevenIntBitTable array. Every read and write goes through the base class's _getValue or
 * _setValue, with the result cast to the element type or to this class. plus and minus create new
 * references shifted by whole elements; only array-backed references can shift by a non-zero
 * amount.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_SevenIntBitTable extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_SevenIntBitTable ()
  {
  }


  
  public DomainReferenceTo_SevenIntBitTable (com.ralmemex.domain.SevenIntBitTable v)
  {
    super (v);
  }


  public DomainReferenceTo_SevenIntBitTable (com.ralmemex.domain.SevenIntBitTable[] a, int i)
  {
    super (a, i);
  }


  public DomainReferenceTo_SevenIntBitTable(DomainReferenceTo_SevenIntBitTable[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.SevenIntBitTable getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // Any DomainInvalidReferenceException comes from _getValue; this method adds only the cast to
    // SevenIntBitTable.
    return (com.ralmemex.domain.SevenIntBitTable) super._getValue (i);
  }


  public com.ralmemex.domain.SevenIntBitTable getValue0 ()
  {
    // Bypasses _getValue and reads the stored value field as it is, without checks or a declared
    // exception.
    return (com.ralmemex.domain.SevenIntBitTable)value;
  }
  

  public DomainReferenceTo_SevenIntBitTable setValue (com.ralmemex.domain.SevenIntBitTable v)
  {
    return (DomainReferenceTo_SevenIntBitTable) _setValue (v);
  }


  public DomainReferenceTo_SevenIntBitTable setValue (com.ralmemex.domain.SevenIntBitTable[] a, int i)
  {
    return (DomainReferenceTo_SevenIntBitTable) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_SevenIntBitTable setValue (DomainReferenceTo_SevenIntBitTable v)
  {
    return (DomainReferenceTo_SevenIntBitTable) _setValue (v);
  }


  public DomainReferenceTo_SevenIntBitTable minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  public DomainReferenceTo_SevenIntBitTable plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // Example: index 7 with minus(7) gives index 0. For a single-value reference, a step of 0
    // returns a new reference to that value and any other step throws
    // DomainInvalidReferenceException.
    if (array != null)
      return new DomainReferenceTo_SevenIntBitTable ((com.ralmemex.domain.SevenIntBitTable[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_SevenIntBitTable ((com.ralmemex.domain.SevenIntBitTable)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_SevenIntBitTable((DomainReferenceTo_SevenIntBitTable[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    // The result is a new reference object whose state comes from this one via setValue(this).
    return new DomainReferenceTo_SevenIntBitTable ().setValue (this);
  }
}
