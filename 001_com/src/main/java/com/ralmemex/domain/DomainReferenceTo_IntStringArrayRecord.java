/*
 * Provides a typed DomainReference for IntStringArrayRecord that either holds one record or points
 * into an IntStringArrayRecord array at a given index. The base class does the storage work
 * through _getValue and _setValue; the methods here cast the results to IntStringArrayRecord or to
 * this class. Pointer-style stepping is done by plus, with minus as its negated form, and both
 * return fresh references.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_IntStringArrayRecord extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_IntStringArrayRecord ()
  {
  }


  
  public DomainReferenceTo_IntStringArrayRecord (com.ralmemex.domain.IntStringArrayRecord v)
  {
    super (v);
  }


  public DomainReferenceTo_IntStringArrayRecord (com.ralmemex.domain.IntStringArrayRecord[] a, int i)
  {
    super (a, i);
  }


  public DomainReferenceTo_IntStringArrayRecord(DomainReferenceTo_IntStringArrayRecord[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.IntStringArrayRecord getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return (com.ralmemex.domain.IntStringArrayRecord) super._getValue (i);
  }


  public com.ralmemex.domain.IntStringArrayRecord getValue0 ()
  {
    return (com.ralmemex.domain.IntStringArrayRecord)value;
  }
  

  public DomainReferenceTo_IntStringArrayRecord setValue (com.ralmemex.domain.IntStringArrayRecord v)
  {
    return (DomainReferenceTo_IntStringArrayRecord) _setValue (v);
  }


  public DomainReferenceTo_IntStringArrayRecord setValue (com.ralmemex.domain.IntStringArrayRecord[] a, int i)
  {
    return (DomainReferenceTo_IntStringArrayRecord) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_IntStringArrayRecord setValue (DomainReferenceTo_IntStringArrayRecord v)
  {
    return (DomainReferenceTo_IntStringArrayRecord) _setValue (v);
  }


  public DomainReferenceTo_IntStringArrayRecord minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // Negating the step and reusing plus keeps one set of rules for both directions: array-backed
    // references move, and single-value references allow only zero.
    return plus (-i);
  }


  public DomainReferenceTo_IntStringArrayRecord plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // For example, index 0 with minus(1) gives a reference at index -1; whether that position
    // exists is not checked in this method.
    if (array != null)
      return new DomainReferenceTo_IntStringArrayRecord ((com.ralmemex.domain.IntStringArrayRecord[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_IntStringArrayRecord ((com.ralmemex.domain.IntStringArrayRecord)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    // The cast throws ClassCastException unless the array's runtime type is an array of this class
    // or of a subclass.
    return new DomainReferenceTo_IntStringArrayRecord((DomainReferenceTo_IntStringArrayRecord[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    return new DomainReferenceTo_IntStringArrayRecord ().setValue (this);
  }
}
