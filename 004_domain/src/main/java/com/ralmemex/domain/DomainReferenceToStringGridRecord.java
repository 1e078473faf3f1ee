/*
 * Casts the untyped results of the inherited DomainReference operations to StringGridRecord, so a
 * reference can point at one record or at a position in a StringGridRecord array. Moving by an
 * offset always returns a new reference, and getNewInstance and copy let generic code make more
 * references of this class without knowing the record type.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringGridRecord extends DomainReference {

    public DomainReferenceToStringGridRecord() {
        super();
    }

    public DomainReferenceToStringGridRecord(StringGridRecord x) {
        super(x);
    }

    public DomainReferenceToStringGridRecord(StringGridRecord[] array, int index) {
        super(array, index);
    }

    /**
     * Records where this reference itself lives: an array of references of this class and an index
     * into it, kept in DVArray and DVIndex rather than in the array and index used for offsets.
     */
    public DomainReferenceToStringGridRecord(DomainReferenceToStringGridRecord[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringGridRecord getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringGridRecord)super._getValue(subIndex);
    }

    public StringGridRecord getValue0() {
        return (StringGridRecord) value;
    }

    public DomainReferenceToStringGridRecord setValue(StringGridRecord x) {
        return (DomainReferenceToStringGridRecord) _setValue(x);
    }

    public DomainReferenceToStringGridRecord setValue(StringGridRecord[] array, int index) {
        return (DomainReferenceToStringGridRecord) _setValue(array,index);
    }

    public DomainReferenceToStringGridRecord setValue(DomainReferenceToStringGridRecord x) {
        return (DomainReferenceToStringGridRecord) _setValue(x);
    }

    public DomainReferenceToStringGridRecord minus(int x) throws DomainInvalidReferenceException {
        // The offset is negated as 0 - x; for Integer.MIN_VALUE this wraps back to
        // Integer.MIN_VALUE, so minus then moves the same way plus would.
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringGridRecord plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            return new DomainReferenceToStringGridRecord((StringGridRecord[]) array, this.index + x);
        }
        else if (x == 0) {
            return new DomainReferenceToStringGridRecord((StringGridRecord) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        // The cast throws ClassCastException unless the runtime type of the array is
        // DomainReferenceToStringGridRecord[].
        return new DomainReferenceToStringGridRecord((DomainReferenceToStringGridRecord[])array, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToStringGridRecord().setValue(this);
    }
}
