/*
 * Reference to a ShortShortByteByteByteRow, held as a single value or as an index in a
 * ShortShortByteByteByteRow array. Access is delegated to the untyped _getValue and _setValue of
 * DomainReference, with casts back to the row type. plus and minus step through the array by
 * returning new references. For a single value, nonzero steps are refused.
 */
package com.ralmemex.domain;

public class DomainReferenceToShortShortByteByteByteRow extends DomainReference {
    public DomainReferenceToShortShortByteByteByteRow() { }
    public DomainReferenceToShortShortByteByteByteRow(ShortShortByteByteByteRow value) { super(value); }
    public DomainReferenceToShortShortByteByteByteRow(ShortShortByteByteByteRow[] array, int index) { super(array, index); }
    /**
     * Fills DVArray and DVIndex, which place this reference inside an array of references; it does
     * not set the referenced row.
     */
    public DomainReferenceToShortShortByteByteByteRow(DomainReferenceToShortShortByteByteByteRow[] array, int index) { DVArray = array; DVIndex = index; }
    
    public ShortShortByteByteByteRow getValue(int offset) throws DomainInvalidReferenceException { return (ShortShortByteByteByteRow) super._getValue(offset); }
    public ShortShortByteByteByteRow getValue0() { return (ShortShortByteByteByteRow) value; }
    
    /**
     * The return is cast from _setValue's result, so chaining works only when that result is of
     * this class.
     */
    public DomainReferenceToShortShortByteByteByteRow setValue(ShortShortByteByteByteRow value) { return (DomainReferenceToShortShortByteByteByteRow) _setValue(value); }
    public DomainReferenceToShortShortByteByteByteRow setValue(ShortShortByteByteByteRow[] array, int index) { return (DomainReferenceToShortShortByteByteByteRow) _setValue(array, index); }
    public DomainReferenceToShortShortByteByteByteRow setValue(DomainReferenceToShortShortByteByteByteRow variable) { return (DomainReferenceToShortShortByteByteByteRow) _setValue(variable); }

    /**
     * Negates the offset and calls plus: index 3 with minus(1) gives index 2, and minus(0) behaves
     * like plus(0).
     */
    public DomainReferenceToShortShortByteByteByteRow minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    public DomainReferenceToShortShortByteByteByteRow plus(int offset) throws DomainInvalidReferenceException {
        if (array != null)
            return new DomainReferenceToShortShortByteByteByteRow((ShortShortByteByteByteRow[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToShortShortByteByteByteRow((ShortShortByteByteByteRow) value);
    }

    /**
     * Creates a reference for a slot in an existing array of references; the array must be of this
     * exact reference type at runtime.
     */
    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToShortShortByteByteByteRow((DomainReferenceToShortShortByteByteByteRow[]) array, index); }
    public DomainVariable copy() { return new DomainReferenceToShortShortByteByteByteRow().setValue(this); }
}
