package com.ralmemex.domain;

public class DomainReferenceToShortShortByteByteTable extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToShortShortByteByteTable() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToShortShortByteByteTable(ShortShortByteByteTable value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToShortShortByteByteTable[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToShortShortByteByteTable(ShortShortByteByteTable[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToShortShortByteByteTable objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToShortShortByteByteTable(DomainReferenceToShortShortByteByteTable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public ShortShortByteByteTable getValue(int index) throws DomainInvalidReferenceException {
        return (ShortShortByteByteTable) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public ShortShortByteByteTable getValue0() {
        return (ShortShortByteByteTable) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortShortByteByteTable setValue(ShortShortByteByteTable value) {
        return (DomainReferenceToShortShortByteByteTable) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortShortByteByteTable setValue(ShortShortByteByteTable[] DVArray, int DVIndex) {
        return (DomainReferenceToShortShortByteByteTable) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToShortShortByteByteTable setValue(DomainReferenceToShortShortByteByteTable DVReference) {
        return (DomainReferenceToShortShortByteByteTable) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToShortShortByteByteTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToShortShortByteByteTable minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToShortShortByteByteTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToShortShortByteByteTable plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToShortShortByteByteTable((ShortShortByteByteTable[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToShortShortByteByteTable((ShortShortByteByteTable)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToShortShortByteByteTable given DVArray to look at and creates a new DomainReferenceToShortShortByteByteTable
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToShortShortByteByteTable((DomainReferenceToShortShortByteByteTable[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToShortShortByteByteTable().setValue(this);
    }
}
