/*
 * Wraps a FullRecordWithBitRow target by specializing the generic DomainReference, pointing either
 * at one record or at an offset in an array of them. Reads and writes go through the inherited
 * _getValue and _setValue, and each result is cast to the concrete type. plus and minus either
 * throw or return a new handle, and they leave this one unchanged.
 */
package com.ralmemex.domain;

public class DomainReferenceToFullRecordWithBitRow extends DomainReference {

    public DomainReferenceToFullRecordWithBitRow() {
    }

    public DomainReferenceToFullRecordWithBitRow(FullRecordWithBitRow value) {
        super(value);
    }

    public DomainReferenceToFullRecordWithBitRow(FullRecordWithBitRow[] array, int beginIndex) {
        super(array, beginIndex);
    }

    public DomainReferenceToFullRecordWithBitRow(DomainReferenceToFullRecordWithBitRow[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    public FullRecordWithBitRow getValue(int index) throws DomainInvalidReferenceException {
        return (FullRecordWithBitRow)super._getValue(index);
    }

    /**
     * Returns the stored single object directly. It skips the index lookup and the
     * DomainInvalidReferenceException that getValue(int) declares.
     */
    public FullRecordWithBitRow getValue0() {
        return (FullRecordWithBitRow)value;
    }

    public DomainReferenceToFullRecordWithBitRow setValue(FullRecordWithBitRow value) {
        return (DomainReferenceToFullRecordWithBitRow)(super._setValue(value));
    }

    public DomainReferenceToFullRecordWithBitRow setValue(FullRecordWithBitRow[] array, int beginIndex) {
        return (DomainReferenceToFullRecordWithBitRow)(super._setValue(array, beginIndex));
    }

    public DomainReferenceToFullRecordWithBitRow setValue(DomainReferenceToFullRecordWithBitRow reference) {
        return (DomainReferenceToFullRecordWithBitRow)(super._setValue(reference));
    }

    /**
     * Negates the offset and reuses plus, so minus(2) on a handle at index 5 gives index 3.
     */
    public DomainReferenceToFullRecordWithBitRow minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    public DomainReferenceToFullRecordWithBitRow plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToFullRecordWithBitRow((FullRecordWithBitRow[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToFullRecordWithBitRow((FullRecordWithBitRow)value);
        else
            throw new DomainInvalidReferenceException();
    }

    /**
     * The incoming array must really be a DomainReferenceToFullRecordWithBitRow array at run time,
     * or the cast throws ClassCastException.
     */
    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToFullRecordWithBitRow((DomainReferenceToFullRecordWithBitRow[])variables, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToFullRecordWithBitRow().setValue(this);
    }

}
