/*
 * Gives DomainReference a DomainRecord-typed face, where each instance points either at one
 * DomainRecord or at a slot in a DomainRecord array. Typed getters cast what the superclass
 * stores, and plus and minus build new references rather than moving this one.
 */
package com.ralmemex.domain;

public class DomainReferenceToDomainRecord extends DomainReference {
    public DomainReferenceToDomainRecord() {
        super();
    }

    public DomainReferenceToDomainRecord(DomainRecord value) {
        super(value);
    }

    public DomainReferenceToDomainRecord(DomainRecord[] array, int index) {
        super(array, index);
    }

    /**
     * Binds this reference to slot DVIndex of an array of references instead of to a target; the
     * implicit no-argument super constructor runs first, and then only DVArray and DVIndex are
     * set.
     */
    public DomainReferenceToDomainRecord(DomainReferenceToDomainRecord[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    public DomainRecord getValue(int i) throws DomainInvalidReferenceException {
        return (DomainRecord) (super._getValue(i));
    }

    /**
     * Reads the value field directly, skipping the offset handling and exception path of
     * getValue(int).
     */
    public DomainRecord getValue0() {
        return (DomainRecord) (value);
    }

    public DomainReferenceToDomainRecord setValue(DomainRecord v) {
        return (DomainReferenceToDomainRecord) (_setValue(v));
    }

    public DomainReferenceToDomainRecord setValue(DomainRecord[] array, int i) {
        return (DomainReferenceToDomainRecord) (_setValue(array, i));
    }

    public DomainReferenceToDomainRecord setValue(DomainReferenceToDomainRecord v) {
        return (DomainReferenceToDomainRecord) (_setValue(v));
    }

    public DomainReferenceToDomainRecord minus(int i) throws DomainInvalidReferenceException {
        return plus(-i);
    }

    public DomainReferenceToDomainRecord plus(int i) throws DomainInvalidReferenceException {

        if (array != null)
            return new DomainReferenceToDomainRecord((DomainRecord[]) array, index + i);
        if (i == 0)
            return new DomainReferenceToDomainRecord((DomainRecord) value);
        throw new DomainInvalidReferenceException();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        // The cast throws ClassCastException unless the array really is a
        // DomainReferenceToDomainRecord array.
        return new DomainReferenceToDomainRecord((DomainReferenceToDomainRecord[]) array, index);
    }

    @Override
    public DomainVariable copy() {
        return (DomainVariable) new DomainReferenceToDomainRecord().setValue(this);
    }
}
