package com.ralmemex.domain;

public class DomainReferenceToShortByteByteStringStringBitTable extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToShortByteByteStringStringBitTable() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToShortByteByteStringStringBitTable(ShortByteByteStringStringBitTable value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToShortByteByteStringStringBitTable[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToShortByteByteStringStringBitTable(ShortByteByteStringStringBitTable[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToShortByteByteStringStringBitTable objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToShortByteByteStringStringBitTable(DomainReferenceToShortByteByteStringStringBitTable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public ShortByteByteStringStringBitTable getValue(int index) throws DomainInvalidReferenceException {
        return (ShortByteByteStringStringBitTable) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public ShortByteByteStringStringBitTable getValue0() {
        return (ShortByteByteStringStringBitTable) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortByteByteStringStringBitTable setValue(ShortByteByteStringStringBitTable value) {
        return (DomainReferenceToShortByteByteStringStringBitTable) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortByteByteStringStringBitTable setValue(ShortByteByteStringStringBitTable[] DVArray, int DVIndex) {
        return (DomainReferenceToShortByteByteStringStringBitTable) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortByteByteStringStringBitTable setValue(DomainReferenceToShortByteByteStringStringBitTable DVReference) {
        return (DomainReferenceToShortByteByteStringStringBitTable) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToShortByteByteStringStringBitTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToShortByteByteStringStringBitTable minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToShortByteByteStringStringBitTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToShortByteByteStringStringBitTable plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToShortByteByteStringStringBitTable((ShortByteByteStringStringBitTable[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToShortByteByteStringStringBitTable((ShortByteByteStringStringBitTable)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToShortByteByteStringStringBitTable given DVArray to look at and creates a new DomainReferenceToShortByteByteStringStringBitTable
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToShortByteByteStringStringBitTable((DomainReferenceToShortByteByteStringStringBitTable[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToShortByteByteStringStringBitTable().setValue(this);
    }
}
