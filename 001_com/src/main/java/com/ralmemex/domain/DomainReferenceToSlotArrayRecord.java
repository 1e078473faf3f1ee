/*
 * Wraps DomainReference for SlotArrayRecord, so an instance refers to one SlotArrayRecord or to an
 * element of a SlotArrayRecord array. Offset calls derive new references in the style of pointer
 * arithmetic.
 */
package com.ralmemex.domain;

public class DomainReferenceToSlotArrayRecord extends DomainReference {
    public DomainReferenceToSlotArrayRecord() {
        super();
    }

    public DomainReferenceToSlotArrayRecord(SlotArrayRecord value) {
        super(value);
    }

    public DomainReferenceToSlotArrayRecord(SlotArrayRecord[] array, int index) {
        super(array, index);
    }

    public DomainReferenceToSlotArrayRecord(DomainReferenceToSlotArrayRecord[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    public SlotArrayRecord getValue(int i) throws DomainInvalidReferenceException {
        return (SlotArrayRecord) (super._getValue(i));
    }

    public SlotArrayRecord getValue0() {
        return (SlotArrayRecord) (value);
    }

    public DomainReferenceToSlotArrayRecord setValue(SlotArrayRecord v) {
        return (DomainReferenceToSlotArrayRecord) (_setValue(v));
    }

    public DomainReferenceToSlotArrayRecord setValue(SlotArrayRecord[] array, int i) {
        return (DomainReferenceToSlotArrayRecord) (_setValue(array, i));
    }

    public DomainReferenceToSlotArrayRecord setValue(DomainReferenceToSlotArrayRecord v) {
        return (DomainReferenceToSlotArrayRecord) (_setValue(v));
    }

    /**
     * Implemented as plus(-i), so both follow the same rules; minus(Integer.MIN_VALUE) passes
     * Integer.MIN_VALUE on, since its negation overflows to itself.
     */
    public DomainReferenceToSlotArrayRecord minus(int i) throws DomainInvalidReferenceException {
        return plus(-i);
    }

    public DomainReferenceToSlotArrayRecord plus(int i) throws DomainInvalidReferenceException {

        // When an array is set, the offset is simply added to index and not range-checked here, so
        // index 0 with minus(1) gives -1.
        if (array != null)
            return new DomainReferenceToSlotArrayRecord((SlotArrayRecord[]) array, index + i);
        if (i == 0)
            return new DomainReferenceToSlotArrayRecord((SlotArrayRecord) value);
        throw new DomainInvalidReferenceException();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        // Generic code uses this to make a reference for slot index of an existing reference
        // array; the array must be of this class's array type or the cast fails.
        return new DomainReferenceToSlotArrayRecord((DomainReferenceToSlotArrayRecord[]) array, index);
    }

    @Override
    public DomainVariable copy() {
        return (DomainVariable) new DomainReferenceToSlotArrayRecord().setValue(this);
    }
}
