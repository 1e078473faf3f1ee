package com.ralmemex.domain;

/**
 * Implements a typed reference to _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT values.
 */
public class DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT extends DomainReference
{
  /**
   * Construct a new, empty reference.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT() {}

  /**
   * Construct a new reference to the given item.
   *
   * @param item _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT - The item to initialize to.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT(_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT item)
  {
    super(item);
  }

  /**
   * Construct a new reference by referencing an array location.
   *
   * @param items _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[] - The items to construct with.
   * @param index int - The item in the array to use.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT(_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[] items, int index)
  {
    super(items, index);
  }

  /**
   * Constructs a new reference stored at the given location of an array of references.
   *
   * @param items DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[] - The array holding this reference.
   * @param index int - The location in the array.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT(DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[] items, int index)
  {
    this.DVArray = items;
    this.DVIndex = index;
  }

  /**
   * Gets the value at the optional array index of the reference.
   *
   * @param offset int - The offset to get.
   * @return _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT The resulting offset value.
   *
   * @exception DomainInvalidReferenceException When an invalid/null reference is detected.
   */
  public _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT getValue(int offset) throws DomainInvalidReferenceException
  {
    return (_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT)super._getValue(offset);
  }

  /**
   * Get the value of the reference.
   *
   * @return _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT The value of the reference.
   */
  public _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT getValue0()
  {
    return (_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT)value;
  }

  /**
   * Sets the reference to the given item.
   *
   * @param item _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT - The item to reference.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT setValue(_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT item)
  {
    return (DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT)_setValue(item);
  }

  /**
   * Sets the reference to an array location.
   *
   * @param items _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[] - The array to reference.
   * @param index int - The item in the array to assign.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT setValue(_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[] items, int index)
  {
    return (DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT)_setValue(items, index);
  }

  /**
   * Sets the value of the reference to the value of another.
   *
   * @param item DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT - The reference to assign.
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT setValue(DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT item)
  {
    return (DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT)_setValue(item);
  }

  /**
   * Gets a reference offset elements to the left of this reference.
   *
   * @param offset int - The offset in the array.
   * @return DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT The found reference.
   *
   * @exception DomainInvalidReferenceException When an invalid/null reference is detected.
   *
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT minus(int offset) throws DomainInvalidReferenceException
  {
    return plus(-offset);
  }

  /**
   * Gets a reference offset elements to the right of this reference.
   *
   * @param offset int - The offset in the array.
   * @return DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT The found reference.
   *
   * @exception DomainInvalidReferenceException When an invalid/null reference is detected.
   *
   */
  public DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT plus(int offset) throws DomainInvalidReferenceException
  {
    if (array != null)
    {
	    return new DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT((_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[])array, index + offset);
    }
    if (offset == 0)
    {
	    return new DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT((_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT)value);
    }
    throw new DomainInvalidReferenceException();
  }

  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT((DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT[])array, index);
  }

  public DomainVariable copy()
  {
    return new DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT().setValue(this);
  }
}
