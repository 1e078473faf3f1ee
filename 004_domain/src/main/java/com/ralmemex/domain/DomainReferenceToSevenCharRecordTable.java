/*
 * Provides a SevenCharRecordTable-typed view over the generic DomainReference, addressing either
 * one table or an index into an array of tables. Lookups and assignments pass through the base's
 * _getValue and _setValue, and the results are cast to SevenCharRecordTable or to this class. plus
 * and minus build new handles from the array and index fields. getNewInstance and copy give
 * generic callers a way to make more handles of this type.
 */
package com.ralmemex.domain;

public class DomainReferenceToSevenCharRecordTable extends DomainReference {

    public DomainReferenceToSevenCharRecordTable() {
    }

    public DomainReferenceToSevenCharRecordTable(SevenCharRecordTable value) {
        super(value);
    }

    public DomainReferenceToSevenCharRecordTable(SevenCharRecordTable[] array, int beginIndex) {
        super(array, beginIndex);
    }

    /**
     * This is the slot form that getNewInstance creates, and it stores only DVArray and DVIndex.
     */
    public DomainReferenceToSevenCharRecordTable(DomainReferenceToSevenCharRecordTable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    public SevenCharRecordTable getValue(int index) throws DomainInvalidReferenceException {
        return (SevenCharRecordTable)super._getValue(index);
    }

    public SevenCharRecordTable getValue0() {
        return (SevenCharRecordTable)value;
    }

    public DomainReferenceToSevenCharRecordTable setValue(SevenCharRecordTable value) {
        return (DomainReferenceToSevenCharRecordTable)(super._setValue(value));
    }

    public DomainReferenceToSevenCharRecordTable setValue(SevenCharRecordTable[] array, int beginIndex) {
        return (DomainReferenceToSevenCharRecordTable)(super._setValue(array, beginIndex));
    }

    public DomainReferenceToSevenCharRecordTable setValue(DomainReferenceToSevenCharRecordTable reference) {
        return (DomainReferenceToSevenCharRecordTable)(super._setValue(reference));
    }

    public DomainReferenceToSevenCharRecordTable minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    public DomainReferenceToSevenCharRecordTable plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToSevenCharRecordTable((SevenCharRecordTable[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToSevenCharRecordTable((SevenCharRecordTable)value);
        else
            throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToSevenCharRecordTable((DomainReferenceToSevenCharRecordTable[])variables, index);
    }

    /**
     * Starts from an empty handle and passes this handle to setValue(reference). What the copy
     * shares with this handle is therefore decided by the base's _setValue.
     */
    public DomainVariable copy() {
        return new DomainReferenceToSevenCharRecordTable().setValue(this);
    }

}
