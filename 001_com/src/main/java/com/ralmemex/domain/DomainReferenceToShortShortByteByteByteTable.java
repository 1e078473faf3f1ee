package com.ralmemex.domain;

public class DomainReferenceToShortShortByteByteByteTable extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToShortShortByteByteByteTable() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToShortShortByteByteByteTable(ShortShortByteByteByteTable value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToShortShortByteByteByteTable[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToShortShortByteByteByteTable(ShortShortByteByteByteTable[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToShortShortByteByteByteTable objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToShortShortByteByteByteTable(DomainReferenceToShortShortByteByteByteTable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public ShortShortByteByteByteTable getValue(int index) throws DomainInvalidReferenceException {
        return (ShortShortByteByteByteTable) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public ShortShortByteByteByteTable getValue0() {
        return (ShortShortByteByteByteTable) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortShortByteByteByteTable setValue(ShortShortByteByteByteTable value) {
        return (DomainReferenceToShortShortByteByteByteTable) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortShortByteByteByteTable setValue(ShortShortByteByteByteTable[] DVArray, int DVIndex) {
        return (DomainReferenceToShortShortByteByteByteTable) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortShortByteByteByteTable setValue(DomainReferenceToShortShortByteByteByteTable DVReference) {
        return (DomainReferenceToShortShortByteByteByteTable) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToShortShortByteByteByteTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToShortShortByteByteByteTable minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToShortShortByteByteByteTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToShortShortByteByteByteTable plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToShortShortByteByteByteTable((ShortShortByteByteByteTable[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToShortShortByteByteByteTable((ShortShortByteByteByteTable)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToShortShortByteByteByteTable given DVArray to look at and creates a new DomainReferenceToShortShortByteByteByteTable
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToShortShortByteByteByteTable((DomainReferenceToShortShortByteByteByteTable[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToShortShortByteByteByteTable().setValue(this);
    }
}
