/*
 * Typed reference to a ShortByteByteTextBitRow on top of DomainReference. It points either at one
 * stored value or at an index within a ShortByteByteTextBitRow array. setValue overloads accept a
 * value, an array and index, or another reference of this type, and they return the result of
 * _setValue cast back so calls can be chained.
 */
package com.ralmemex.domain;

public class DomainReferenceToShortByteByteTextBitRow extends DomainReference {
    public DomainReferenceToShortByteByteTextBitRow() { }
    public DomainReferenceToShortByteByteTextBitRow(ShortByteByteTextBitRow value) { super(value); }
    public DomainReferenceToShortByteByteTextBitRow(ShortByteByteTextBitRow[] array, int index) { super(array, index); }
    /**
     * Used by getNewInstance: the reference becomes element index of a reference array through
     * DVArray and DVIndex, not a pointer to a row.
     */
    public DomainReferenceToShortByteByteTextBitRow(DomainReferenceToShortByteByteTextBitRow[] array, int index) { DVArray = array; DVIndex = index; }
    
    public ShortByteByteTextBitRow getValue(int offset) throws DomainInvalidReferenceException { return (ShortByteByteTextBitRow) super._getValue(offset); }
    /**
     * Returns the value field cast without any offset, so it needs no exception handling.
     */
    public ShortByteByteTextBitRow getValue0() { return (ShortByteByteTextBitRow) value; }
    
    public DomainReferenceToShortByteByteTextBitRow setValue(ShortByteByteTextBitRow value) { return (DomainReferenceToShortByteByteTextBitRow) _setValue(value); }
    public DomainReferenceToShortByteByteTextBitRow setValue(ShortByteByteTextBitRow[] array, int index) { return (DomainReferenceToShortByteByteTextBitRow) _setValue(array, index); }
    public DomainReferenceToShortByteByteTextBitRow setValue(DomainReferenceToShortByteByteTextBitRow variable) { return (DomainReferenceToShortByteByteTextBitRow) _setValue(variable); }

    public DomainReferenceToShortByteByteTextBitRow minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    /**
     * Never changes this object: every branch either returns a new reference or throws.
     */
    public DomainReferenceToShortByteByteTextBitRow plus(int offset) throws DomainInvalidReferenceException {
        // The cast to ShortByteByteTextBitRow[] fails with ClassCastException if array holds
        // another element type.
        if (array != null)
            return new DomainReferenceToShortByteByteTextBitRow((ShortByteByteTextBitRow[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToShortByteByteTextBitRow((ShortByteByteTextBitRow) value);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToShortByteByteTextBitRow((DomainReferenceToShortByteByteTextBitRow[]) array, index); }
    /**
     * The empty constructor is followed by setValue(this), so the copy's state is whatever
     * _setValue carries over from this variable.
     */
    public DomainVariable copy() { return new DomainReferenceToShortByteByteTextBitRow().setValue(this); }
}
