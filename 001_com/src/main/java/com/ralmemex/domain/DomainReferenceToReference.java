package com.ralmemex.domain;

/**
 * Reference to a reference: the rows of a multi-dimensional array (DomainArray) point at the
 * arrays of references of the next dimension.
 */
public class DomainReferenceToReference extends DomainReference
{
  /**
   * Sets the reference to an array location.
   *
   * @param array DomainReference[] - The references to point into.
   * @param index int - The location in the array.
   * @return DomainReferenceToReference This reference.
   */
  public DomainReferenceToReference setValue(DomainReference[] array, int index)
  {
    return (DomainReferenceToReference)_setValue(array, index);
  }
}
