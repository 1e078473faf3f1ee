/*
 * Typed wrapper around DomainReference for _2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ elements: each method
 * forwards to a base routine or field and casts the result, so callers need no casts of their own.
 * A reference holds either one value or a slot in an array. plus and minus build new references by
 * moving that slot's index. The setValue overloads return a reference, which lets copy chain on
 * them.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ extends DomainReference {
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ() { }
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ(_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ value) { super(value); }
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ(_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ[] values, int index) { super(values, index); }
  /**
   * Stores the reference array straight into DVArray and DVIndex rather than handing it to a base
   * constructor.
   */
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ(DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ[] values, int index) {
    this.DVArray = values;
    this.DVIndex = index;
  }
  public _2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ getValue(int aIndex) throws DomainInvalidReferenceException {
    return (_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ) super._getValue(aIndex);
  }
  /**
   * Reads only the value field with a cast, so it never throws DomainInvalidReferenceException.
   */
  public _2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ getValue0() {
    return (_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ) value;
  }
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ setValue(_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ aValue) {
    return (DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ) _setValue(aValue);
  }
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ setValue(_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ[] aValues, int aInd) {
    return (DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ) _setValue(aValues, aInd);
  }
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ setValue(DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ aV) {
    return (DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ) _setValue(aV);
  }
  /**
   * Defers to plus with the negated shift; Integer.MIN_VALUE passes through unchanged because its
   * negation overflows.
   */
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ minus(int shift) throws DomainInvalidReferenceException { return plus(-shift); }
  /**
   * With an array, index 3 and shift -1 give a new reference to slot 2 of the same array; no
   * bounds check happens here.
   */
  public DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ plus(int shift) throws DomainInvalidReferenceException {
    // without an array only a zero shift is valid; it yields a new ref to the same value.
    if (array != null) return new DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ((_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ[])array, index + shift);
    else if (shift == 0) return new DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ((_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ)value);
    else throw new DomainInvalidReferenceException();
  }
  /**
   * The cast throws ClassCastException unless mArray really is an array of this reference type.
   */
  public DomainVariable getNewInstance(DomainVariable[] mArray, int mIndex) {
    return new DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ((DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ[])mArray, mIndex);
  }
  /**
   * Fills a fresh empty reference from this one and returns whatever setValue gives back.
   */
  public DomainVariable copy() {
    return new DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ().setValue(this);
  }
}
