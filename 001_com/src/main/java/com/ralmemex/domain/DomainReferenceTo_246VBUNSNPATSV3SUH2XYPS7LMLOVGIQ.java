package com.ralmemex.domain;

/**
 * Implements a typed reference to _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ values.
 */
public class DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ extends DomainReference
{
  /**
   * Construct a new, empty reference.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ() {}

  /**
   * Construct a new reference to the given item.
   *
   * @param item _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ - The item to initialize to.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ(_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ item)
  {
    super(item);
  }

  /**
   * Construct a new reference by referencing an array location.
   *
   * @param items _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[] - The items to construct with.
   * @param index int - The item in the array to use.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ(_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[] items, int index)
  {
    super(items, index);
  }

  /**
   * Constructs a new reference stored at the given location of an array of references.
   *
   * @param items DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[] - The array holding this reference.
   * @param index int - The location in the array.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ(DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[] items, int index)
  {
    this.DVArray = items;
    this.DVIndex = index;
  }

  /**
   * Gets the value at the optional array index of the reference.
   *
   * @param offset int - The offset to get.
   * @return _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ The resulting offset value.
   *
   * @exception DomainInvalidReferenceException When an invalid/null reference is detected.
   */
  public _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ getValue(int offset) throws DomainInvalidReferenceException
  {
    return (_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ)super._getValue(offset);
  }

  /**
   * Get the value of the reference.
   *
   * @return _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ The value of the reference.
   */
  public _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ getValue0()
  {
    return (_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ)value;
  }

  /**
   * Sets the reference to the given item.
   *
   * @param item _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ - The item to reference.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ setValue(_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ item)
  {
    return (DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ)_setValue(item);
  }

  /**
   * Sets the reference to an array location.
   *
   * @param items _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[] - The array to reference.
   * @param index int - The item in the array to assign.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ setValue(_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[] items, int index)
  {
    return (DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ)_setValue(items, index);
  }

  /**
   * Sets the value of the reference to the value of another.
   *
   * @param item DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ - The reference to assign.
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ setValue(DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ item)
  {
    return (DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ)_setValue(item);
  }

  /**
   * Gets a reference offset elements to the left of this reference.
   *
   * @param offset int - The offset in the array.
   * @return DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ The found reference.
   *
   * @exception DomainInvalidReferenceException When an invalid/null reference is detected.
   *
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ minus(int offset) throws DomainInvalidReferenceException
  {
    return plus(-offset);
  }

  /**
   * Gets a reference offset elements to the right of this reference.
   *
   * @param offset int - The offset in the array.
   * @return DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ The found reference.
   *
   * @exception DomainInvalidReferenceException When an invalid/null reference is detected.
   *
   */
  public DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ plus(int offset) throws DomainInvalidReferenceException
  {
    if (array != null)
    {
	    return new DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ((_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[])array, index + offset);
    }
    if (offset == 0)
    {
	    return new DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ((_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ)value);
    }
    throw new DomainInvalidReferenceException();
  }

  public DomainVariable getNewInstance(DomainVariable[] array, int index)
  {
    return new DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ((DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ[])array, index);
  }

  public DomainVariable copy()
  {
    return new DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ().setValue(this);
  }
}
