/*
 * Holds a reference to a DomainVariable, either as an array slot (array plus index) or, with no
 * array, as one stored value. Array-backed references read the live slot, so offsets walk the
 * array; plain references answer only offset zero. Assignment copies all three fields from another
 * reference or from a variable's DVArray and DVIndex, and comparison checks the referenced objects
 * by identity.
 */
package com.ralmemex.domain;

/**
 * Implements an abstract variable containing a data variable reference (i.e. an untyped pointer)
 **/
public class DomainReference extends DomainVariable
{
  /**
   * When non-null, reads go through array[index + offset] instead of value.
   */
  protected DomainVariable[] array;
  protected int index;
  protected DomainVariable value;

  /**
   * Construct a new, empty reference.
   **/
  public DomainReference() {}

  /**
   * Construct a new reference by referencing a variable.
   *
   * @param v DomainVariable - The variable to construct with.
   **/
  public DomainReference(DomainVariable v)
  {
    if (v != null)
    {
      // A variable held in an array carries its slot, so the reference records that location as
      // well as the object.
      array = v.DVArray;
      index = v.DVIndex;
    }
    value = v;
  }

  /**
   * Construct a new reference by referencing an array.
   *
   * @param array DomainVariable[] - The array to construct with.
   * @param index int - The index to construct with.
   **/
  public DomainReference(DomainVariable array[], int index)
  {
    this.array = array;
    this.index = index;
    this.value = array[index];
  }

  public void reset()
  {
    array = null;
    index = 0;
    value = null;
  }

  public DomainVariable _getValue(int offset) throws DomainInvalidReferenceException
  {
    if (array != null)
    {
      // Nothing checks bounds here, so an index plus offset outside the array throws
      // ArrayIndexOutOfBoundsException.
      return array[index + offset];
    }
    if (offset == 0)
    {
      return value;
    }
    throw new DomainInvalidReferenceException();
  }

  public DomainReference _setValue(DomainReference r)
  {
    array = r.array;
    index = r.index;
    value = r.value;
    return this;
  }

  public DomainReference _setValue(DomainVariable v)
  {
    array = v.DVArray;
    index = v.DVIndex;
    value = v;
    return this;
  }

  public DomainReference _setValue(DomainVariable[] array, int index)
  {
    this.array = array;
    this.index = index;
    this.value = array[index];
    return this;
  }

  public DomainVariable setValue(DomainVariable v)
  {
    return _setValue((DomainReference)v);
  }

  public DomainVariable setValue(DomainEnvironment _env, String s)
  {
    return this;
  }

  public DomainVariable setValue(DomainEnvironment _env, DomainString s)
  {
    return this;
  }

  public boolean equals(Object o)
  {
    return 0 == compareTo(o);
  }

  public int compareTo(Object o)
  {
    try
    {
	    if (array != null)
	    {
	      // Gives 0 for the same object and 1 otherwise, so only equality is meaningful; an
	      // invalid other reference yields -1.
	      return (array[index] == ((DomainReference)o)._getValue(0)) ? 0 : 1 ;
	    }
	    else
	    {
	      return (value != ((DomainReference)o)._getValue(0)) ? 1 : 0 ;
	    }
		}
		catch (DomainInvalidReferenceException e)
		{
    	return -1;
		}
  }

  public boolean isTrue()
  {
    // For array-backed references this tests the element captured when the reference was set, not
    // a fresh read of the slot.
    return (value != null);
  }

  public DomainVariable copy()
  {
    return new DomainReference()._setValue(this);
  }

  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new DomainReference(array, index);
  }

  public int count()
  {
    if (array != null)
    {
	    // Counts the whole array, not just the slots from index on.
	    return array.length;
    }
    if (value != null)
    {
	    return 1;
    }
    return 0;
  }

  public int getIndex()
  {
    if (array != null)
    {
	    return index;
    }
    throw new DomainInvalidReferenceException();
  }

  public DomainVariable[] getArray()
  {
  	DomainVariable[] ra;

    if (array != null)
    {
      // Copies the slots from index to the end: length 5 and index 2 give the elements at 2, 3 and
      // 4.
      ra = new DomainVariable[array.length - index];
      System.arraycopy(array, index, ra, 0, ra.length);
    }
    else
    {
    	ra = new DomainVariable[1];
    	ra[0] = value;
    }

    return ra;
  }
}
