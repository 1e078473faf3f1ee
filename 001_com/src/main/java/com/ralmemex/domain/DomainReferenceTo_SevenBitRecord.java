/*
 * Exposes SevenBitRecord values through a typed DomainReference that either keeps one record or
 * refers to an element of a SevenBitRecord array. The base class's _getValue and _setValue do the
 * work, and results are cast back to SevenBitRecord or to this class. Arithmetic through plus and
 * minus yields a new reference instead of changing this one.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_SevenBitRecord extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_SevenBitRecord ()
  {
  }


  
  public DomainReferenceTo_SevenBitRecord (com.ralmemex.domain.SevenBitRecord v)
  {
    // A reference made this way has no backing array, so plus and minus accept only a step of
    // zero.
    super (v);
  }


  public DomainReferenceTo_SevenBitRecord (com.ralmemex.domain.SevenBitRecord[] a, int i)
  {
    // The position i becomes the starting point from which plus and minus count elements in the
    // array.
    super (a, i);
  }


  public DomainReferenceTo_SevenBitRecord(DomainReferenceTo_SevenBitRecord[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.SevenBitRecord getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return (com.ralmemex.domain.SevenBitRecord) super._getValue (i);
  }


  public com.ralmemex.domain.SevenBitRecord getValue0 ()
  {
    return (com.ralmemex.domain.SevenBitRecord)value;
  }
  

  public DomainReferenceTo_SevenBitRecord setValue (com.ralmemex.domain.SevenBitRecord v)
  {
    return (DomainReferenceTo_SevenBitRecord) _setValue (v);
  }


  public DomainReferenceTo_SevenBitRecord setValue (com.ralmemex.domain.SevenBitRecord[] a, int i)
  {
    return (DomainReferenceTo_SevenBitRecord) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_SevenBitRecord setValue (DomainReferenceTo_SevenBitRecord v)
  {
    // Takes its state from another reference of the same type through _setValue; copy depends on
    // this overload.
    return (DomainReferenceTo_SevenBitRecord) _setValue (v);
  }


  public DomainReferenceTo_SevenBitRecord minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  public DomainReferenceTo_SevenBitRecord plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    if (array != null)
      return new DomainReferenceTo_SevenBitRecord ((com.ralmemex.domain.SevenBitRecord[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_SevenBitRecord ((com.ralmemex.domain.SevenBitRecord)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    // Used to create a reference for a given slot in an array of references; the cast fails at run
    // time if the array is not of this class's array type.
    return new DomainReferenceTo_SevenBitRecord((DomainReferenceTo_SevenBitRecord[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    return new DomainReferenceTo_SevenBitRecord ().setValue (this);
  }
}
