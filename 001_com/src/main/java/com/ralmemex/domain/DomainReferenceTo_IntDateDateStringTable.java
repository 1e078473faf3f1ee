/*
 * Gives IntDateDateStringTable objects a typed DomainReference that holds either a single table or
 * a position in an IntDateDateStringTable array. Reads and writes pass through the base class's
 * _getValue and _setValue, and every result is cast back to the element type or to this class.
 * Stepping with plus or minus produces a new reference rather than moving this one.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_IntDateDateStringTable extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_IntDateDateStringTable ()
  {
  }


  
  public DomainReferenceTo_IntDateDateStringTable (com.ralmemex.domain.IntDateDateStringTable v)
  {
    super (v);
  }


  public DomainReferenceTo_IntDateDateStringTable (com.ralmemex.domain.IntDateDateStringTable[] a, int i)
  {
    super (a, i);
  }


  public DomainReferenceTo_IntDateDateStringTable(DomainReferenceTo_IntDateDateStringTable[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.IntDateDateStringTable getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // The declared exception comes from the base class's _getValue; this method only narrows its
    // result to IntDateDateStringTable.
    return (com.ralmemex.domain.IntDateDateStringTable) super._getValue (i);
  }


  public com.ralmemex.domain.IntDateDateStringTable getValue0 ()
  {
    // Reads the inherited value field directly, so unlike getValue it declares no exception.
    return (com.ralmemex.domain.IntDateDateStringTable)value;
  }
  

  public DomainReferenceTo_IntDateDateStringTable setValue (com.ralmemex.domain.IntDateDateStringTable v)
  {
    // The cast assumes _setValue returns an object of this class, which the chained call in copy
    // also relies on.
    return (DomainReferenceTo_IntDateDateStringTable) _setValue (v);
  }


  public DomainReferenceTo_IntDateDateStringTable setValue (com.ralmemex.domain.IntDateDateStringTable[] a, int i)
  {
    return (DomainReferenceTo_IntDateDateStringTable) _setValue (a, i);
  }
  
  
  public DomainReferenceTo_IntDateDateStringTable setValue (DomainReferenceTo_IntDateDateStringTable v)
  {
    return (DomainReferenceTo_IntDateDateStringTable) _setValue (v);
  }


  public DomainReferenceTo_IntDateDateStringTable minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }


  public DomainReferenceTo_IntDateDateStringTable plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // A reference that holds one table and no array can only step by zero, which yields a new
    // reference to the same table; any other step throws DomainInvalidReferenceException.
    if (array != null)
      return new DomainReferenceTo_IntDateDateStringTable ((com.ralmemex.domain.IntDateDateStringTable[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_IntDateDateStringTable ((com.ralmemex.domain.IntDateDateStringTable)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }


  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_IntDateDateStringTable((DomainReferenceTo_IntDateDateStringTable[])array, index);
  }
  
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    return new DomainReferenceTo_IntDateDateStringTable ().setValue (this);
  }
}
