/*
 * Reference to a NumericBitRecord, held either as one value or as a position in a NumericBitRecord
 * array. Reads and writes go through the base class and are narrowed by casts. Offsets produce new
 * reference objects, and nonzero offsets are only possible in the array form.
 */
package com.ralmemex.domain;

public class DomainReferenceToNumericBitRecord extends DomainReference {
    public DomainReferenceToNumericBitRecord() { }
    public DomainReferenceToNumericBitRecord(NumericBitRecord value) { super(value); }
    public DomainReferenceToNumericBitRecord(NumericBitRecord[] array, int index) { super(array, index); }
    public DomainReferenceToNumericBitRecord(DomainReferenceToNumericBitRecord[] array, int index) { DVArray = array; DVIndex = index; }
    
    /**
     * The offset is handed to _getValue unchanged; any DomainInvalidReferenceException comes from
     * there.
     */
    public NumericBitRecord getValue(int offset) throws DomainInvalidReferenceException { return (NumericBitRecord) super._getValue(offset); }
    public NumericBitRecord getValue0() { return (NumericBitRecord) value; }
    
    public DomainReferenceToNumericBitRecord setValue(NumericBitRecord value) { return (DomainReferenceToNumericBitRecord) _setValue(value); }
    public DomainReferenceToNumericBitRecord setValue(NumericBitRecord[] array, int index) { return (DomainReferenceToNumericBitRecord) _setValue(array, index); }
    public DomainReferenceToNumericBitRecord setValue(DomainReferenceToNumericBitRecord variable) { return (DomainReferenceToNumericBitRecord) _setValue(variable); }

    public DomainReferenceToNumericBitRecord minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    public DomainReferenceToNumericBitRecord plus(int offset) throws DomainInvalidReferenceException {
        // The array form wins whenever array is set: the result shares that array with index plus
        // offset, for example index 0 with plus(1) gives index 1.
        if (array != null)
            return new DomainReferenceToNumericBitRecord((NumericBitRecord[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToNumericBitRecord((NumericBitRecord) value);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToNumericBitRecord((DomainReferenceToNumericBitRecord[]) array, index); }
    /**
     * The copy is a new object, so moving it with plus or minus leaves this one unchanged.
     */
    public DomainVariable copy() { return new DomainReferenceToNumericBitRecord().setValue(this); }
}
