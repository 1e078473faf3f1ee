package com.ralmemex.domain;

public class DomainReferenceToStrStrIntIntRow extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToStrStrIntIntRow() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToStrStrIntIntRow(StrStrIntIntRow value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToStrStrIntIntRow[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStrStrIntIntRow(StrStrIntIntRow[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToStrStrIntIntRow objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStrStrIntIntRow(DomainReferenceToStrStrIntIntRow[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public StrStrIntIntRow getValue(int index) throws DomainInvalidReferenceException {
        return (StrStrIntIntRow) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public StrStrIntIntRow getValue0() {
        return (StrStrIntIntRow) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrStrIntIntRow setValue(StrStrIntIntRow value) {
        return (DomainReferenceToStrStrIntIntRow) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrStrIntIntRow setValue(StrStrIntIntRow[] DVArray, int DVIndex) {
        return (DomainReferenceToStrStrIntIntRow) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrStrIntIntRow setValue(DomainReferenceToStrStrIntIntRow DVReference) {
        return (DomainReferenceToStrStrIntIntRow) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToStrStrIntIntRow
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStrStrIntIntRow minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToStrStrIntIntRow
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStrStrIntIntRow plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToStrStrIntIntRow((StrStrIntIntRow[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToStrStrIntIntRow((StrStrIntIntRow)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToStrStrIntIntRow given DVArray to look at and creates a new DomainReferenceToStrStrIntIntRow
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToStrStrIntIntRow((DomainReferenceToStrStrIntIntRow[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToStrStrIntIntRow().setValue(this);
    }
}
