/*
 * Holds an IntegerTuple, or a position in an IntegerTuple array, behind a typed DomainReference.
 * Getters and setters defer to the base class's _getValue and _setValue and cast what they return.
 * plus and minus give new references offset by a number of elements, which works only when the
 * reference is backed by an array.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_IntegerTuple extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_IntegerTuple ()
  {
  }


  
  public DomainReferenceTo_IntegerTuple (com.ralmemex.domain.IntegerTuple v)
  {
    super (v);
  }


  public DomainReferenceTo_IntegerTuple (com.ralmemex.domain.IntegerTuple[] a, int i)
  {
    super (a, i);
  }


  public DomainReferenceTo_IntegerTuple(DomainReferenceTo_IntegerTuple[] a, int i)
  {
    // Fills DVArray and DVIndex, the reference's own place in an array of references, and not the
    // array and index fields that plus uses.
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.IntegerTuple getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return (com.ralmemex.domain.IntegerTuple) super._getValue (i);
  }


  public com.ralmemex.domain.IntegerTuple getValue0 ()
  {
    return (com.ralmemex.domain.IntegerTuple)value;
  }
  

  public DomainReferenceTo_IntegerTuple setValue (com.ralmemex.domain.IntegerTuple v)
  {
    return (DomainReferenceTo_IntegerTuple) _setValue (v);
  }


  public DomainReferenceTo_IntegerTuple setValue (com.ralmemex.domain.IntegerTuple[] a, int i)
  {
    return (DomainReferenceTo_IntegerTuple) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_IntegerTuple setValue (DomainReferenceTo_IntegerTuple v)
  {
    return (DomainReferenceTo_IntegerTuple) _setValue (v);
  }


  public DomainReferenceTo_IntegerTuple minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  public DomainReferenceTo_IntegerTuple plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // With array set and index 2, plus(3) returns a reference at index 5. With no array, plus(0)
    // rewraps value, and plus(1) throws.
    if (array != null)
      return new DomainReferenceTo_IntegerTuple ((com.ralmemex.domain.IntegerTuple[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_IntegerTuple ((com.ralmemex.domain.IntegerTuple)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_IntegerTuple((DomainReferenceTo_IntegerTuple[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    // Builds an empty reference and loads this one's state into it with setValue(this); what the
    // two then share is decided by _setValue.
    return new DomainReferenceTo_IntegerTuple ().setValue (this);
  }
}
