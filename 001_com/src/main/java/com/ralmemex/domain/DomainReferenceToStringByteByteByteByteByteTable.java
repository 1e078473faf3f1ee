package com.ralmemex.domain;

public class DomainReferenceToStringByteByteByteByteByteTable extends DomainReference {

    /**
     * Creates a reference that does not yet point to anything.
     */
    public DomainReferenceToStringByteByteByteByteByteTable() {
        super();
    }

    /**
     * To be run when you supply the initial value that this refers to
     * @param value
     */
    public DomainReferenceToStringByteByteByteByteByteTable(StringByteByteByteByteByteTable value) {
        super(value);
    }

    /**
     * Used for de-referencing. this does not allow editing of the DomainReference per se, as
     * this does not provide access to the DomainReferenceToStringByteByteByteByteByteTable[] array
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStringByteByteByteByteByteTable(StringByteByteByteByteByteTable[] DVArray, int DVIndex) {
        super(DVArray, DVIndex);
    }

    /**
     * Used for the creation of new instances of the DomainReferenceToStringByteByteByteByteByteTable objects
     * @param DVArray
     * @param DVIndex
     */
    public DomainReferenceToStringByteByteByteByteByteTable(DomainReferenceToStringByteByteByteByteByteTable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    /**
     * @param index
     * @return the value at the input index, or throw an exception if index is invalid
     * @throws DomainInvalidReferenceException
     */
    public StringByteByteByteByteByteTable getValue(int index) throws DomainInvalidReferenceException {
        return (StringByteByteByteByteByteTable) super._getValue(index);
    }

    /**
     * @return the value at index 0
     */
    public StringByteByteByteByteByteTable getValue0() {
        return (StringByteByteByteByteByteTable) value;
    }

    /**
     * @param value
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStringByteByteByteByteByteTable setValue(StringByteByteByteByteByteTable value) {
        return (DomainReferenceToStringByteByteByteByteByteTable) _setValue(value);
    }

    /**
     * @param DVArray
     * @param DVIndex
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStringByteByteByteByteByteTable setValue(StringByteByteByteByteByteTable[] DVArray, int DVIndex) {
        return (DomainReferenceToStringByteByteByteByteByteTable) _setValue(DVArray, DVIndex);
    }

    /**
     * @param DVReference
     * @return the DVReference that have value set to the input
     */
    public DomainReferenceToStringByteByteByteByteByteTable setValue(DomainReferenceToStringByteByteByteByteByteTable DVReference) {
        return (DomainReferenceToStringByteByteByteByteByteTable) _setValue(DVReference);
    }

    /**
     * @param incr
     * @return the decremented DomainReferenceToStringByteByteByteByteByteTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStringByteByteByteByteByteTable minus(int incr) throws DomainInvalidReferenceException{
        return plus(-incr);
    }

    /**
     * @param incr
     * @return the incremented DomainReferenceToStringByteByteByteByteByteTable
     * @throws DomainInvalidReferenceException if not using array and incr !=0
     */
    public DomainReferenceToStringByteByteByteByteByteTable plus(int incr) throws DomainInvalidReferenceException {

        // Seeing if array method is used
        if (array != null) {
            // Using array
            return new DomainReferenceToStringByteByteByteByteByteTable((StringByteByteByteByteByteTable[])array, index+incr);
        } else {
            // Using single value
            if (incr==0) {
                return new DomainReferenceToStringByteByteByteByteByteTable((StringByteByteByteByteByteTable)value);
            } else {
                throw new DomainInvalidReferenceException();
            }
        }
    }

    /**
     * @param DVArray DVArray to reference
     * @param DVIndex DVIndex to reference
     * @return DomainReferenceToStringByteByteByteByteByteTable given DVArray to look at and creates a new DomainReferenceToStringByteByteByteByteByteTable
     */
    @Override
    public DomainVariable getNewInstance(DomainVariable[] DVArray, int DVIndex) {
        return new DomainReferenceToStringByteByteByteByteByteTable((DomainReferenceToStringByteByteByteByteByteTable[]) DVArray, DVIndex);
    }

    /**
     * @return a copy of self (as DomainVariable instance)
     */
    @Override
    public DomainVariable copy() {
        return new DomainReferenceToStringByteByteByteByteByteTable().setValue(this);
    }
}
