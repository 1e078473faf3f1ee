/*
 * Typed wrapper around DomainReference for _5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH elements, where each
 * method forwards to a base routine or field and casts the result to the element or reference
 * type. A reference points at a single value or at a slot in an array. plus and minus derive new
 * references by shifting that slot. The setValue overloads hand back a reference, which copy
 * chains on.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH extends DomainReference {
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH() { }
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH(_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH value) { super(value); }
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH(_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH[] values, int index) { super(values, index); }
  /**
   * Unlike the element-array constructor, this one writes DVArray and DVIndex directly instead of
   * calling super.
   */
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH(DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH[] values, int index) {
    this.DVArray = values;
    this.DVIndex = index;
  }
  public _5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH getValue(int aIndex) throws DomainInvalidReferenceException {
    return (_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH) super._getValue(aIndex);
  }
  /**
   * Returns the value field cast to the element type; no index or array is consulted, so nothing
   * is thrown.
   */
  public _5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH getValue0() {
    return (_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH) value;
  }
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH setValue(_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH aValue) {
    return (DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH) _setValue(aValue);
  }
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH setValue(_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH[] aValues, int aInd) {
    return (DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH) _setValue(aValues, aInd);
  }
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH setValue(DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH aV) {
    return (DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH) _setValue(aV);
  }
  /**
   * Negates shift and calls plus; for Integer.MIN_VALUE the negation overflows and the same value
   * is passed on.
   */
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH minus(int shift) throws DomainInvalidReferenceException { return plus(-shift); }
  /**
   * Given an array, index 5 with shift 2 yields a new reference to slot 7; the range is not
   * checked in this method.
   */
  public DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH plus(int shift) throws DomainInvalidReferenceException {
    // without an array only a zero shift is valid; it yields a new ref to the same value.
    if (array != null) return new DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH((_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH[])array, index + shift);
    else if (shift == 0) return new DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH((_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH)value);
    else throw new DomainInvalidReferenceException();
  }
  /**
   * Throws ClassCastException if mArray is not actually an array of this reference class.
   */
  public DomainVariable getNewInstance(DomainVariable[] mArray, int mIndex) {
    return new DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH((DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH[])mArray, mIndex);
  }
  /**
   * Creates an empty reference, loads it from this one through setValue, and returns that result.
   */
  public DomainVariable copy() {
    return new DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH().setValue(this);
  }
}
