/*
 * Wraps DateRangeRecord values in a typed DomainReference that either holds one record or points
 * at a position in a DateRangeRecord array. Each accessor delegates to the base class's _getValue
 * or _setValue and casts the result back to DateRangeRecord or to this class, so callers get typed
 * results. plus and minus return a new reference and leave this one unchanged.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_DateRangeRecord extends com.ralmemex.domain.DomainReference
{
  public DomainReferenceTo_DateRangeRecord ()
  {
  }


  
  public DomainReferenceTo_DateRangeRecord (com.ralmemex.domain.DateRangeRecord v)
  {
    super (v);
  }


  public DomainReferenceTo_DateRangeRecord (com.ralmemex.domain.DateRangeRecord[] a, int i)
  {
    super (a, i);
  }


  /**
   * Stores this reference's own slot in an array of references in DVArray and DVIndex, and leaves
   * the array and index fields that plus steps through untouched; getNewInstance builds references
   * this way.
   */
  public DomainReferenceTo_DateRangeRecord(DomainReferenceTo_DateRangeRecord[] a, int i)
  {
    DVArray = a;
    DVIndex = i;
  }
  
  
  public com.ralmemex.domain.DateRangeRecord getValue (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return (com.ralmemex.domain.DateRangeRecord) super._getValue (i);
  }

  public com.ralmemex.domain.DateRangeRecord getValue0 ()
  {
    return (com.ralmemex.domain.DateRangeRecord)value;
  }
  
  public DomainReferenceTo_DateRangeRecord setValue (com.ralmemex.domain.DateRangeRecord v)
  {
    return (DomainReferenceTo_DateRangeRecord) _setValue (v);
  }

  public DomainReferenceTo_DateRangeRecord setValue (com.ralmemex.domain.DateRangeRecord[] a, int i)
  {
    return (DomainReferenceTo_DateRangeRecord) _setValue (a, i);
  }
  
  public DomainReferenceTo_DateRangeRecord setValue (DomainReferenceTo_DateRangeRecord v)
  {
    return (DomainReferenceTo_DateRangeRecord) _setValue (v);
  }

  public DomainReferenceTo_DateRangeRecord minus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    return plus (-i);
  }

  public DomainReferenceTo_DateRangeRecord plus (int i)
    throws com.ralmemex.domain.DomainInvalidReferenceException
  {
    // Example: an array-backed reference at index 4 gives index 6 for plus(2) and index 3 for
    // minus(1), and this method does not check whether that position exists. A lone value accepts
    // only a step of zero.
    if (array != null)
      return new DomainReferenceTo_DateRangeRecord ((com.ralmemex.domain.DateRangeRecord[])array, index + i);
    else if (i == 0)
      return new DomainReferenceTo_DateRangeRecord ((com.ralmemex.domain.DateRangeRecord)value);
    else
      throw new com.ralmemex.domain.DomainInvalidReferenceException ();
  }

  @Override
  public com.ralmemex.domain.DomainVariable getNewInstance(com.ralmemex.domain.DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_DateRangeRecord((DomainReferenceTo_DateRangeRecord[])array, index);
  }
  
  @Override
  public com.ralmemex.domain.DomainVariable copy ()
  {
    return new DomainReferenceTo_DateRangeRecord ().setValue (this);
  }
}
