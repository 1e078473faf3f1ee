/*
 * Typed pointer to a StringDateBitRecord, stored either as one record or as an index into a
 * StringDateBitRecord array. Getters and setters call the base class and cast the result. plus and
 * minus create new references over the same array, so the original position is kept.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringDateBitRecord extends DomainReference {
    public DomainReferenceToStringDateBitRecord() { }
    public DomainReferenceToStringDateBitRecord(StringDateBitRecord value) { super(value); }
    public DomainReferenceToStringDateBitRecord(StringDateBitRecord[] array, int index) { super(array, index); }
    public DomainReferenceToStringDateBitRecord(DomainReferenceToStringDateBitRecord[] array, int index) { DVArray = array; DVIndex = index; }
    
    /**
     * Passes the offset to _getValue and casts the record it returns; failures there surface as
     * DomainInvalidReferenceException.
     */
    public StringDateBitRecord getValue(int offset) throws DomainInvalidReferenceException { return (StringDateBitRecord) super._getValue(offset); }
    public StringDateBitRecord getValue0() { return (StringDateBitRecord) value; }
    
    public DomainReferenceToStringDateBitRecord setValue(StringDateBitRecord value) { return (DomainReferenceToStringDateBitRecord) _setValue(value); }
    /**
     * Rebinds this reference to a slot in the given array; the result of _setValue is cast back to
     * this type.
     */
    public DomainReferenceToStringDateBitRecord setValue(StringDateBitRecord[] array, int index) { return (DomainReferenceToStringDateBitRecord) _setValue(array, index); }
    public DomainReferenceToStringDateBitRecord setValue(DomainReferenceToStringDateBitRecord variable) { return (DomainReferenceToStringDateBitRecord) _setValue(variable); }

    public DomainReferenceToStringDateBitRecord minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    public DomainReferenceToStringDateBitRecord plus(int offset) throws DomainInvalidReferenceException {
        // Array form: a reference at index 1 with plus(2) yields a reference at index 3 of the
        // same array, and the index is not checked against the length here.
        if (array != null)
            return new DomainReferenceToStringDateBitRecord((StringDateBitRecord[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToStringDateBitRecord((StringDateBitRecord) value);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToStringDateBitRecord((DomainReferenceToStringDateBitRecord[]) array, index); }
    /**
     * Builds a separate object, so later setValue calls on the copy do not rebind this reference.
     */
    public DomainVariable copy() { return new DomainReferenceToStringDateBitRecord().setValue(this); }
}
