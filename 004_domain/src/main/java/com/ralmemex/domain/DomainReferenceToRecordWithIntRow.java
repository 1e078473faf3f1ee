/*
 * Lets code hold a RecordWithIntRow by reference, either as one record or as an element position
 * in a RecordWithIntRow array, using the shared DomainReference machinery. Typed overloads of
 * getValue and setValue hide the casts that the base's untyped methods need. plus, minus,
 * getNewInstance and copy each build a new handle instead of altering this one.
 */
package com.ralmemex.domain;

public class DomainReferenceToRecordWithIntRow extends DomainReference {

    public DomainReferenceToRecordWithIntRow() {
    }

    public DomainReferenceToRecordWithIntRow(RecordWithIntRow value) {
        super(value);
    }

    public DomainReferenceToRecordWithIntRow(RecordWithIntRow[] array, int beginIndex) {
        super(array, beginIndex);
    }

    public DomainReferenceToRecordWithIntRow(DomainReferenceToRecordWithIntRow[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    public RecordWithIntRow getValue(int index) throws DomainInvalidReferenceException {
        return (RecordWithIntRow)super._getValue(index);
    }

    public RecordWithIntRow getValue0() {
        return (RecordWithIntRow)value;
    }

    /**
     * Returns the base setter's result cast to this class, so the call can be chained.
     */
    public DomainReferenceToRecordWithIntRow setValue(RecordWithIntRow value) {
        return (DomainReferenceToRecordWithIntRow)(super._setValue(value));
    }

    public DomainReferenceToRecordWithIntRow setValue(RecordWithIntRow[] array, int beginIndex) {
        return (DomainReferenceToRecordWithIntRow)(super._setValue(array, beginIndex));
    }

    public DomainReferenceToRecordWithIntRow setValue(DomainReferenceToRecordWithIntRow reference) {
        return (DomainReferenceToRecordWithIntRow)(super._setValue(reference));
    }

    public DomainReferenceToRecordWithIntRow minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    /**
     * A null array marks a single-object handle. Any nonzero step there has nowhere to go and
     * raises DomainInvalidReferenceException, while a zero step wraps the same object in a fresh
     * handle.
     */
    public DomainReferenceToRecordWithIntRow plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToRecordWithIntRow((RecordWithIntRow[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToRecordWithIntRow((RecordWithIntRow)value);
        else
            throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToRecordWithIntRow((DomainReferenceToRecordWithIntRow[])variables, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToRecordWithIntRow().setValue(this);
    }

}
