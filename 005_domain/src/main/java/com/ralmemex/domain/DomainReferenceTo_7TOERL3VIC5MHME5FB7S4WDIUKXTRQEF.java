/*
 * Typed wrapper around DomainReference for _7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF elements. Every
 * method delegates to a base routine or field and casts what comes back, so callers get the
 * element or reference type directly. A reference stands for one value or for a position in an
 * array. plus and minus make new references at shifted positions. setValue returns a reference,
 * and copy chains on that.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF extends DomainReference {
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF() { }
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF(_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF value) { super(value); }
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF(_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF[] values, int index) { super(values, index); }
  /**
   * Puts the array of references and its index directly into DVArray and DVIndex, bypassing the
   * base constructors.
   */
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF(DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF[] values, int index) {
    this.DVArray = values;
    this.DVIndex = index;
  }
  public _7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF getValue(int aIndex) throws DomainInvalidReferenceException {
    return (_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF) super._getValue(aIndex);
  }
  /**
   * A plain cast of the value field, with no exception path, unlike getValue(int).
   */
  public _7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF getValue0() {
    return (_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF) value;
  }
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF setValue(_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF aValue) {
    return (DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF) _setValue(aValue);
  }
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF setValue(_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF[] aValues, int aInd) {
    return (DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF) _setValue(aValues, aInd);
  }
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF setValue(DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF aV) {
    return (DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF) _setValue(aV);
  }
  /**
   * Same as plus(-shift); shift Integer.MIN_VALUE overflows on negation and arrives at plus
   * unchanged.
   */
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF minus(int shift) throws DomainInvalidReferenceException { return plus(-shift); }
  /**
   * With an array, index 0 and shift 4 make a reference to slot 4 of that array; bounds are not
   * checked here.
   */
  public DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF plus(int shift) throws DomainInvalidReferenceException {
    // without an array only a zero shift is valid; it yields a new ref to the same value.
    if (array != null) return new DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF((_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF[])array, index + shift);
    else if (shift == 0) return new DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF((_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF)value);
    else throw new DomainInvalidReferenceException();
  }
  /**
   * ClassCastException results unless mArray was created as an array of this reference type.
   */
  public DomainVariable getNewInstance(DomainVariable[] mArray, int mIndex) {
    return new DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF((DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF[])mArray, mIndex);
  }
  /**
   * Builds a blank reference and fills it from this one; the setValue result is what gets
   * returned.
   */
  public DomainVariable copy() {
    return new DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF().setValue(this);
  }
}
