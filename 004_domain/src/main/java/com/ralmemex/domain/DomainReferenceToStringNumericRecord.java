/*
 * Reference to a StringNumericRecord, over either one record or a StringNumericRecord array at a
 * given index. All typed operations delegate to DomainReference and narrow the result by casting.
 * Offsetting through plus or minus produces a fresh reference, and only the array form accepts a
 * nonzero offset.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringNumericRecord extends DomainReference {
    public DomainReferenceToStringNumericRecord() { }
    public DomainReferenceToStringNumericRecord(StringNumericRecord value) { super(value); }
    public DomainReferenceToStringNumericRecord(StringNumericRecord[] array, int index) { super(array, index); }
    /**
     * Sets DVArray and DVIndex so the new reference occupies slot index of a reference array, as
     * getNewInstance requires.
     */
    public DomainReferenceToStringNumericRecord(DomainReferenceToStringNumericRecord[] array, int index) { DVArray = array; DVIndex = index; }
    
    public StringNumericRecord getValue(int offset) throws DomainInvalidReferenceException { return (StringNumericRecord) super._getValue(offset); }
    /**
     * Reads the value field directly, with no offset and no DomainInvalidReferenceException.
     */
    public StringNumericRecord getValue0() { return (StringNumericRecord) value; }
    
    public DomainReferenceToStringNumericRecord setValue(StringNumericRecord value) { return (DomainReferenceToStringNumericRecord) _setValue(value); }
    public DomainReferenceToStringNumericRecord setValue(StringNumericRecord[] array, int index) { return (DomainReferenceToStringNumericRecord) _setValue(array, index); }
    public DomainReferenceToStringNumericRecord setValue(DomainReferenceToStringNumericRecord variable) { return (DomainReferenceToStringNumericRecord) _setValue(variable); }

    /**
     * minus(n) equals plus(-n); from index 5, minus(2) gives index 3.
     */
    public DomainReferenceToStringNumericRecord minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    public DomainReferenceToStringNumericRecord plus(int offset) throws DomainInvalidReferenceException {
        // The array branch is checked first, so value is consulted only when no array is attached.
        if (array != null)
            return new DomainReferenceToStringNumericRecord((StringNumericRecord[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToStringNumericRecord((StringNumericRecord) value);
    }

    /**
     * The cast needs the runtime array to be an array of this reference class; otherwise a
     * ClassCastException is raised.
     */
    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToStringNumericRecord((DomainReferenceToStringNumericRecord[]) array, index); }
    public DomainVariable copy() { return new DomainReferenceToStringNumericRecord().setValue(this); }
}
