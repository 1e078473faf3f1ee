/*
 * Wraps a StringIntegerTuple in a typed DomainReference that holds one tuple or designates an
 * element of a StringIntegerTuple array. Access is delegated to the base class's _getValue and
 * _setValue, and each result is cast back to StringIntegerTuple or to this class. plus and minus
 * derive new references a number of elements away without altering the original.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_StringIntegerTuple extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_StringIntegerTuple ()
  {
  }


  
  public DomainReferenceTo_StringIntegerTuple (com.ralmemex.domain.StringIntegerTuple v)
  {
    super (v);
  }


  public DomainReferenceTo_StringIntegerTuple (com.ralmemex.domain.StringIntegerTuple[] a, int i)
  {
    super (a, i);
  }


  public DomainReferenceTo_StringIntegerTuple(DomainReferenceTo_StringIntegerTuple[] a, int i)
  {
    DVArray = a;
    // Records where this reference itself sits in an array of references, using DVArray and
    // DVIndex and not the array and index fields that plus reads.
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.StringIntegerTuple getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return (com.ralmemex.domain.StringIntegerTuple) super._getValue (i);
  }


  public com.ralmemex.domain.StringIntegerTuple getValue0 ()
  {
    return (com.ralmemex.domain.StringIntegerTuple)value;
  }
  

  public DomainReferenceTo_StringIntegerTuple setValue (com.ralmemex.domain.StringIntegerTuple v)
  {
    // The cast requires that _setValue hand back an instance of this class.
    return (DomainReferenceTo_StringIntegerTuple) _setValue (v);
  }


  public DomainReferenceTo_StringIntegerTuple setValue (com.ralmemex.domain.StringIntegerTuple[] a, int i)
  {
    return (DomainReferenceTo_StringIntegerTuple) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_StringIntegerTuple setValue (DomainReferenceTo_StringIntegerTuple v)
  {
    return (DomainReferenceTo_StringIntegerTuple) _setValue (v);
  }


  public DomainReferenceTo_StringIntegerTuple minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  public DomainReferenceTo_StringIntegerTuple plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // An array-backed reference at index 1 becomes index 4 after plus(3). Without an array, only
    // plus(0) succeeds, and it returns a new reference to the same value.
    if (array != null)
      return new DomainReferenceTo_StringIntegerTuple ((com.ralmemex.domain.StringIntegerTuple[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_StringIntegerTuple ((com.ralmemex.domain.StringIntegerTuple)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    // The runtime array type must be an array of this class, or the cast throws
    // ClassCastException.
    return new DomainReferenceTo_StringIntegerTuple((DomainReferenceTo_StringIntegerTuple[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    return new DomainReferenceTo_StringIntegerTuple ().setValue (this);
  }
}
