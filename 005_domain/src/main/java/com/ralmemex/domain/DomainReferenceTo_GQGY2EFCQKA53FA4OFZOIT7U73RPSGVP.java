/*
 * Typed wrapper around DomainReference for _GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP elements. Each method
 * forwards to a base routine or field and casts the result, so callers need no casts. A reference
 * holds a single value or a position in an array. plus and minus create new references at shifted
 * positions. Because setValue returns a reference, copy can build and fill a new one in one
 * expression.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP extends DomainReference {
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP() { }
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP(_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP value) { super(value); }
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP(_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP[] values, int index) { super(values, index); }
  /**
   * Writes DVArray and DVIndex straight from the given reference array rather than using a base
   * constructor.
   */
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP(DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP[] values, int index) {
    this.DVArray = values;
    this.DVIndex = index;
  }
  public _GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP getValue(int aIndex) throws DomainInvalidReferenceException {
    return (_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP) super._getValue(aIndex);
  }
  /**
   * Casts the value field and returns it; unlike getValue(int), no exception can arise.
   */
  public _GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP getValue0() {
    return (_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP) value;
  }
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP setValue(_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP aValue) {
    return (DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP) _setValue(aValue);
  }
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP setValue(_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP[] aValues, int aInd) {
    return (DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP) _setValue(aValues, aInd);
  }
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP setValue(DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP aV) {
    return (DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP) _setValue(aV);
  }
  /**
   * Forwards to plus(-shift); for Integer.MIN_VALUE the negation overflows, so plus sees the same
   * value.
   */
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP minus(int shift) throws DomainInvalidReferenceException { return plus(-shift); }
  /**
   * With an array, index 1 and shift 3 produce a reference to slot 4 of the same array, unchecked
   * against its length here.
   */
  public DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP plus(int shift) throws DomainInvalidReferenceException {
    // without an array only a zero shift is valid; it yields a new ref to the same value.
    if (array != null) return new DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP((_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP[])array, index + shift);
    else if (shift == 0) return new DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP((_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP)value);
    else throw new DomainInvalidReferenceException();
  }
  /**
   * The cast throws ClassCastException unless mArray is an array of this reference class.
   */
  public DomainVariable getNewInstance(DomainVariable[] mArray, int mIndex) {
    return new DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP((DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP[])mArray, mIndex);
  }
  /**
   * Fills a new empty reference from this one and returns the result of setValue.
   */
  public DomainVariable copy() {
    return new DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP().setValue(this);
  }
}
