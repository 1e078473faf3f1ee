package com.ralmemex.domain;

public class DomainReferenceToStrIntIntStrRow extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToStrIntIntStrRow() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToStrIntIntStrRow(StrIntIntStrRow value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToStrIntIntStrRow[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStrIntIntStrRow(StrIntIntStrRow[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToStrIntIntStrRow objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStrIntIntStrRow(DomainReferenceToStrIntIntStrRow[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public StrIntIntStrRow getValue(int index) throws DomainInvalidReferenceException {
        return (StrIntIntStrRow) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public StrIntIntStrRow getValue0() {
        return (StrIntIntStrRow) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrIntIntStrRow setValue(StrIntIntStrRow value) {
        return (DomainReferenceToStrIntIntStrRow) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrIntIntStrRow setValue(StrIntIntStrRow[] DVArray, int DVIndex) {
        return (DomainReferenceToStrIntIntStrRow) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStrIntIntStrRow setValue(DomainReferenceToStrIntIntStrRow DVReference) {
        return (DomainReferenceToStrIntIntStrRow) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToStrIntIntStrRow
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStrIntIntStrRow minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToStrIntIntStrRow
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStrIntIntStrRow plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToStrIntIntStrRow((StrIntIntStrRow[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToStrIntIntStrRow((StrIntIntStrRow)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToStrIntIntStrRow given DVArray to look at and creates a new DomainReferenceToStrIntIntStrRow
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToStrIntIntStrRow((DomainReferenceToStrIntIntStrRow[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToStrIntIntStrRow().setValue(this);
    }
}
