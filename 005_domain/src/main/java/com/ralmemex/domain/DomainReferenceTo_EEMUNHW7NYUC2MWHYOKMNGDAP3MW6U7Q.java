/*
 * Typed wrapper around DomainReference for _EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q elements. Its methods
 * forward to a base routine or field and cast the result so that no caller has to cast. A
 * reference holds one value or an array slot. plus and minus produce new references by moving the
 * slot index. The setValue overloads return a reference, so copy can chain its call.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q extends DomainReference {
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q() { }
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q(_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q value) { super(value); }
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q(_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q[] values, int index) { super(values, index); }
  /**
   * Assigns the reference array and index directly to DVArray and DVIndex instead of going through
   * super.
   */
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q(DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q[] values, int index) {
    this.DVArray = values;
    this.DVIndex = index;
  }
  public _EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q getValue(int aIndex) throws DomainInvalidReferenceException {
    return (_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q) super._getValue(aIndex);
  }
  /**
   * Only casts the value field and declares no exception, so it ignores any array and index.
   */
  public _EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q getValue0() {
    return (_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q) value;
  }
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q setValue(_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q aValue) {
    return (DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q) _setValue(aValue);
  }
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q setValue(_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q[] aValues, int aInd) {
    return (DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q) _setValue(aValues, aInd);
  }
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q setValue(DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q aV) {
    return (DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q) _setValue(aV);
  }
  /**
   * Delegates to plus with -shift; since -Integer.MIN_VALUE overflows, that shift reaches plus as
   * is.
   */
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q minus(int shift) throws DomainInvalidReferenceException { return plus(-shift); }
  /**
   * When an array is set, index 2 with shift -2 gives a reference to slot 0; this method does no
   * range check.
   */
  public DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q plus(int shift) throws DomainInvalidReferenceException {
    // without an array only a zero shift is valid; it yields a new ref to the same value.
    if (array != null) return new DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q((_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q[])array, index + shift);
    else if (shift == 0) return new DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q((_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q)value);
    else throw new DomainInvalidReferenceException();
  }
  /**
   * Throws ClassCastException if mArray is not really an array of this reference type.
   */
  public DomainVariable getNewInstance(DomainVariable[] mArray, int mIndex) {
    return new DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q((DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q[])mArray, mIndex);
  }
  /**
   * Starts from an empty reference, copies this one into it via setValue, and returns that.
   */
  public DomainVariable copy() {
    return new DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q().setValue(this);
  }
}
