package com.ralmemex.domain;

public class DomainReferenceToStrIntIntStrDateBitRow extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToStrIntIntStrDateBitRow() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToStrIntIntStrDateBitRow(StrIntIntStrDateBitRow value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToStrIntIntStrDateBitRow[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStrIntIntStrDateBitRow(StrIntIntStrDateBitRow[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToStrIntIntStrDateBitRow objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStrIntIntStrDateBitRow(DomainReferenceToStrIntIntStrDateBitRow[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public StrIntIntStrDateBitRow getValue(int index) throws DomainInvalidReferenceException {
        return (StrIntIntStrDateBitRow) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public StrIntIntStrDateBitRow getValue0() {
        return (StrIntIntStrDateBitRow) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrIntIntStrDateBitRow setValue(StrIntIntStrDateBitRow value) {
        return (DomainReferenceToStrIntIntStrDateBitRow) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrIntIntStrDateBitRow setValue(StrIntIntStrDateBitRow[] DVArray, int DVIndex) {
        return (DomainReferenceToStrIntIntStrDateBitRow) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrIntIntStrDateBitRow setValue(DomainReferenceToStrIntIntStrDateBitRow DVReference) {
        return (DomainReferenceToStrIntIntStrDateBitRow) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToStrIntIntStrDateBitRow
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStrIntIntStrDateBitRow minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToStrIntIntStrDateBitRow
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStrIntIntStrDateBitRow plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToStrIntIntStrDateBitRow((StrIntIntStrDateBitRow[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToStrIntIntStrDateBitRow((StrIntIntStrDateBitRow)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToStrIntIntStrDateBitRow given DVArray to look at and creates a new DomainReferenceToStrIntIntStrDateBitRow
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToStrIntIntStrDateBitRow((DomainReferenceToStrIntIntStrDateBitRow[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToStrIntIntStrDateBitRow().setValue(this);
    }
}
