/*
 * Ties DomainReference to Entry objects, so a reference points at a single Entry or at an index in
 * an Entry array, with typed accessors and offset arithmetic that returns new references.
 */
package com.ralmemex.domain;

public class DomainReferenceToEntry extends DomainReference {
    public DomainReferenceToEntry() {
        super();
    }

    public DomainReferenceToEntry(Entry value) {
        super(value);
    }

    public DomainReferenceToEntry(Entry[] array, int index) {
        super(array, index);
    }

    public DomainReferenceToEntry(DomainReferenceToEntry[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * The superclass resolves offset i and may throw DomainInvalidReferenceException; the result
     * is only cast to Entry here.
     */
    public Entry getValue(int i) throws DomainInvalidReferenceException {
        return (Entry) (super._getValue(i));
    }

    public Entry getValue0() {
        return (Entry) (value);
    }

    public DomainReferenceToEntry setValue(Entry v) {
        return (DomainReferenceToEntry) (_setValue(v));
    }

    public DomainReferenceToEntry setValue(Entry[] array, int i) {
        return (DomainReferenceToEntry) (_setValue(array, i));
    }

    /**
     * Takes its target from another Entry reference; copy relies on this overload.
     */
    public DomainReferenceToEntry setValue(DomainReferenceToEntry v) {
        return (DomainReferenceToEntry) (_setValue(v));
    }

    public DomainReferenceToEntry minus(int i) throws DomainInvalidReferenceException {
        return plus(-i);
    }

    public DomainReferenceToEntry plus(int i) throws DomainInvalidReferenceException {

        if (array != null)
            return new DomainReferenceToEntry((Entry[]) array, index + i);
        if (i == 0)
            return new DomainReferenceToEntry((Entry) value);
        throw new DomainInvalidReferenceException();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToEntry((DomainReferenceToEntry[]) array, index);
    }

    @Override
    public DomainVariable copy() {
        // Builds an empty reference and copies this one's target into it through setValue, so the
        // copy is a separate object whose target comes from this one.
        return (DomainVariable) new DomainReferenceToEntry().setValue(this);
    }
}
