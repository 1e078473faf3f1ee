/*
 * Typed reference to SevenCharShortRecordTable objects, standing either for one table or for a
 * position in an array of them, with storage and lookup done by the DomainReference base. Each
 * typed accessor forwards to _getValue or _setValue and narrows the returned type. plus and minus
 * step through the backing array by creating new handles. getNewInstance builds a handle bound to
 * a slot of a DomainReferenceToSevenCharShortRecordTable array.
 */
package com.ralmemex.domain;

public class DomainReferenceToSevenCharShortRecordTable extends DomainReference {

    public DomainReferenceToSevenCharShortRecordTable() {
    }

    public DomainReferenceToSevenCharShortRecordTable(SevenCharShortRecordTable value) {
        super(value);
    }

    public DomainReferenceToSevenCharShortRecordTable(SevenCharShortRecordTable[] array, int beginIndex) {
        super(array, beginIndex);
    }

    public DomainReferenceToSevenCharShortRecordTable(DomainReferenceToSevenCharShortRecordTable[] DVArray,
                                                      int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    /**
     * The index goes to the base lookup, which may throw DomainInvalidReferenceException, and the
     * result is cast to SevenCharShortRecordTable.
     */
    public SevenCharShortRecordTable getValue(int index) throws DomainInvalidReferenceException {
        return (SevenCharShortRecordTable)super._getValue(index);
    }

    public SevenCharShortRecordTable getValue0() {
        return (SevenCharShortRecordTable)value;
    }

    public DomainReferenceToSevenCharShortRecordTable setValue(SevenCharShortRecordTable value) {
        return (DomainReferenceToSevenCharShortRecordTable)(super._setValue(value));
    }

    public DomainReferenceToSevenCharShortRecordTable setValue(SevenCharShortRecordTable[] array, int beginIndex) {
        return (DomainReferenceToSevenCharShortRecordTable)(super._setValue(array, beginIndex));
    }

    public DomainReferenceToSevenCharShortRecordTable setValue(DomainReferenceToSevenCharShortRecordTable reference) {
        return (DomainReferenceToSevenCharShortRecordTable)(super._setValue(reference));
    }

    /**
     * Because this calls plus(-size), minus(Integer.MIN_VALUE) passes Integer.MIN_VALUE again,
     * since negating that int overflows back to itself.
     */
    public DomainReferenceToSevenCharShortRecordTable minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    /**
     * index + size is plain int arithmetic, so very large steps wrap around instead of failing
     * here.
     */
    public DomainReferenceToSevenCharShortRecordTable plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToSevenCharShortRecordTable((SevenCharShortRecordTable[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToSevenCharShortRecordTable((SevenCharShortRecordTable)value);
        else
            throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToSevenCharShortRecordTable((DomainReferenceToSevenCharShortRecordTable[])variables,
                index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToSevenCharShortRecordTable().setValue(this);
    }

}
