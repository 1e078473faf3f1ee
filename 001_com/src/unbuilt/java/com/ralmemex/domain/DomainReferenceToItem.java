/*
 * Typed DomainReference for Item values: a reference designates one Item or a position in an Item
 * array, and plus and minus produce new references at other positions.
 */
package com.ralmemex.domain;

public class DomainReferenceToItem extends DomainReference {
    public DomainReferenceToItem() {
        super();
    }

    public DomainReferenceToItem(Item value) {
        super(value);
    }

    public DomainReferenceToItem(Item[] array, int index) {
        // The superclass keeps array and index; plus later reads both to step through the array.
        super(array, index);
    }

    public DomainReferenceToItem(DomainReferenceToItem[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * Only casts here; any DomainInvalidReferenceException and the handling of offset i come from
     * _getValue.
     */
    public Item getValue(int i) throws DomainInvalidReferenceException {
        return (Item) (super._getValue(i));
    }

    public Item getValue0() {
        return (Item) (value);
    }

    public DomainReferenceToItem setValue(Item v) {
        return (DomainReferenceToItem) (_setValue(v));
    }

    public DomainReferenceToItem setValue(Item[] array, int i) {
        return (DomainReferenceToItem) (_setValue(array, i));
    }

    public DomainReferenceToItem setValue(DomainReferenceToItem v) {
        return (DomainReferenceToItem) (_setValue(v));
    }

    public DomainReferenceToItem minus(int i) throws DomainInvalidReferenceException {
        return plus(-i);
    }

    public DomainReferenceToItem plus(int i) throws DomainInvalidReferenceException {

        // Returns a new reference at index + i in the same Item array, so index 2 with minus(2)
        // gives 0; this instance keeps its own index.
        if (array != null)
            return new DomainReferenceToItem((Item[]) array, index + i);
        if (i == 0)
            return new DomainReferenceToItem((Item) value);
        throw new DomainInvalidReferenceException();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToItem((DomainReferenceToItem[]) array, index);
    }

    @Override
    public DomainVariable copy() {
        return (DomainVariable) new DomainReferenceToItem().setValue(this);
    }
}
