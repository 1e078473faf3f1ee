/*
 * Specialises DomainReference to CompositeDomainRecord targets. A reference holds either one
 * record or a position in a CompositeDomainRecord array, and plus and minus move that position
 * like a pointer. Setters and arithmetic return this subclass, so callers need no casts.
 * getNewInstance and copy let generic DomainVariable code create references of the same kind.
 */
package com.ralmemex.domain;

public class DomainReferenceToCompositeDomainRecord extends DomainReference {
    public DomainReferenceToCompositeDomainRecord() {
        super();
    }

    public DomainReferenceToCompositeDomainRecord(CompositeDomainRecord value) {
        super(value);
    }

    public DomainReferenceToCompositeDomainRecord(CompositeDomainRecord[] array, int index) {
        super(array, index);
    }

    public DomainReferenceToCompositeDomainRecord(DomainReferenceToCompositeDomainRecord[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    public CompositeDomainRecord getValue(int i) throws DomainInvalidReferenceException {
        return (CompositeDomainRecord) (super._getValue(i));
    }

    public CompositeDomainRecord getValue0() {
        return (CompositeDomainRecord) (value);
    }

    public DomainReferenceToCompositeDomainRecord setValue(CompositeDomainRecord v) {
        return (DomainReferenceToCompositeDomainRecord) (_setValue(v));
    }

    public DomainReferenceToCompositeDomainRecord setValue(CompositeDomainRecord[] array, int i) {
        return (DomainReferenceToCompositeDomainRecord) (_setValue(array, i));
    }

    public DomainReferenceToCompositeDomainRecord setValue(DomainReferenceToCompositeDomainRecord v) {
        return (DomainReferenceToCompositeDomainRecord) (_setValue(v));
    }

    public DomainReferenceToCompositeDomainRecord minus(int i) throws DomainInvalidReferenceException {
        // Negates the offset and delegates, so minus(2) from index 5 lands on 3.
        return plus(-i);
    }

    public DomainReferenceToCompositeDomainRecord plus(int i) throws DomainInvalidReferenceException {

        // In the array-backed case this returns a new reference into the same array at index + i,
        // so index 3 with plus(2) gives 5; this reference is not changed.
        if (array != null)
            return new DomainReferenceToCompositeDomainRecord((CompositeDomainRecord[]) array, index + i);
        // A single held value allows only a zero offset, which yields a fresh reference to the
        // same record; any other offset throws.
        if (i == 0)
            return new DomainReferenceToCompositeDomainRecord((CompositeDomainRecord) value);
        throw new DomainInvalidReferenceException();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToCompositeDomainRecord((DomainReferenceToCompositeDomainRecord[]) array, index);
    }

    @Override
    public DomainVariable copy() {
        return (DomainVariable) new DomainReferenceToCompositeDomainRecord().setValue(this);
    }
}
