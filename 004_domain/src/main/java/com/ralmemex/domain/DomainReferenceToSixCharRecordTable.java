/*
 * Refers to a SixCharRecordTable held alone or inside a SixCharRecordTable array, specializing the
 * generic DomainReference for that one type. Callers use the typed getValue, getValue0 and
 * setValue overloads, which forward to the base's untyped methods and cast back. Moving the
 * reference with plus or minus, or cloning it with copy, produces a separate handle object
 * whenever the call succeeds.
 */
package com.ralmemex.domain;

public class DomainReferenceToSixCharRecordTable extends DomainReference {

    public DomainReferenceToSixCharRecordTable() {
    }

    public DomainReferenceToSixCharRecordTable(SixCharRecordTable value) {
        super(value);
    }

    public DomainReferenceToSixCharRecordTable(SixCharRecordTable[] array, int beginIndex) {
        super(array, beginIndex);
    }

    /**
     * Binds the handle to a slot of a DomainReferenceToSixCharRecordTable array without giving it
     * a target, so value and array stay at their defaults.
     */
    public DomainReferenceToSixCharRecordTable(DomainReferenceToSixCharRecordTable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    public SixCharRecordTable getValue(int index) throws DomainInvalidReferenceException {
        return (SixCharRecordTable)super._getValue(index);
    }

    public SixCharRecordTable getValue0() {
        return (SixCharRecordTable)value;
    }

    public DomainReferenceToSixCharRecordTable setValue(SixCharRecordTable value) {
        return (DomainReferenceToSixCharRecordTable)(super._setValue(value));
    }

    public DomainReferenceToSixCharRecordTable setValue(SixCharRecordTable[] array, int beginIndex) {
        return (DomainReferenceToSixCharRecordTable)(super._setValue(array, beginIndex));
    }

    public DomainReferenceToSixCharRecordTable setValue(DomainReferenceToSixCharRecordTable reference) {
        return (DomainReferenceToSixCharRecordTable)(super._setValue(reference));
    }

    public DomainReferenceToSixCharRecordTable minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    /**
     * Example: a handle at index 1 of a four-element array points at index 3 of the same array
     * after plus(2). A handle made from one SixCharRecordTable accepts only plus(0).
     */
    public DomainReferenceToSixCharRecordTable plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToSixCharRecordTable((SixCharRecordTable[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToSixCharRecordTable((SixCharRecordTable)value);
        else
            throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToSixCharRecordTable((DomainReferenceToSixCharRecordTable[])variables, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToSixCharRecordTable().setValue(this);
    }

}
