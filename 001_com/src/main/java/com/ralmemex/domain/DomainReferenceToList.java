package com.ralmemex.domain;

/**
 * Reference to a DomainList, such as the environment's current list or the list a code belongs
 * to.
 */
public class DomainReferenceToList extends DomainReference
{
  /**
   * Construct a new reference to a list.
   *
   * @param list DomainList - The list to reference.
   */
  public DomainReferenceToList(DomainList list)
  {
    super(list);
  }
}
