/*
 * Represents a ThreeIntBitTable, or a position within a ThreeIntBitTable array, as a typed
 * DomainReference. The base class's _getValue and _setValue carry out access, and the methods here
 * cast their results to the table type or to this class. plus and minus return new references
 * offset by whole elements, and a non-zero offset works only when an array backs the reference.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_ThreeIntBitTable extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_ThreeIntBitTable ()
  {
  }


  
  public DomainReferenceTo_ThreeIntBitTable (com.ralmemex.domain.ThreeIntBitTable v)
  {
    super (v);
  }


  public DomainReferenceTo_ThreeIntBitTable (com.ralmemex.domain.ThreeIntBitTable[] a, int i)
  {
    // Starts the reference at position i of the array, the origin for later plus and minus steps.
    super (a, i);
  }


  public DomainReferenceTo_ThreeIntBitTable(DomainReferenceTo_ThreeIntBitTable[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.ThreeIntBitTable getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // Narrows the result of the base class's _getValue, which is where the declared exception is
    // raised.
    return (com.ralmemex.domain.ThreeIntBitTable) super._getValue (i);
  }


  public com.ralmemex.domain.ThreeIntBitTable getValue0 ()
  {
    return (com.ralmemex.domain.ThreeIntBitTable)value;
  }
  

  public DomainReferenceTo_ThreeIntBitTable setValue (com.ralmemex.domain.ThreeIntBitTable v)
  {
    return (DomainReferenceTo_ThreeIntBitTable) _setValue (v);
  }


  public DomainReferenceTo_ThreeIntBitTable setValue (com.ralmemex.domain.ThreeIntBitTable[] a, int i)
  {
    return (DomainReferenceTo_ThreeIntBitTable) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_ThreeIntBitTable setValue (DomainReferenceTo_ThreeIntBitTable v)
  {
    return (DomainReferenceTo_ThreeIntBitTable) _setValue (v);
  }


  public DomainReferenceTo_ThreeIntBitTable minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  public DomainReferenceTo_ThreeIntBitTable plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // For index 5, plus(-2) and minus(2) both give index 3; no check on the resulting position is
    // made here. For a reference without an array, only a zero step is accepted.
    if (array != null)
      return new DomainReferenceTo_ThreeIntBitTable ((com.ralmemex.domain.ThreeIntBitTable[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_ThreeIntBitTable ((com.ralmemex.domain.ThreeIntBitTable)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_ThreeIntBitTable((DomainReferenceTo_ThreeIntBitTable[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    // An empty reference is filled from this one through setValue(this), giving a separate
    // reference object.
    return new DomainReferenceTo_ThreeIntBitTable ().setValue (this);
  }
}
