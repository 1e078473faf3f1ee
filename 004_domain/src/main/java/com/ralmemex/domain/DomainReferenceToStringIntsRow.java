/*
 * Uses the inherited DomainReference state to refer to a StringIntsRow, either alone or as an
 * element of a StringIntsRow array, and returns StringIntsRow by casting base results. plus and
 * minus build new references moved within the array, and copy and getNewInstance create further
 * references of this class.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIntsRow extends DomainReference {

    public DomainReferenceToStringIntsRow() {
        super();
    }

    public DomainReferenceToStringIntsRow(StringIntsRow x) {
        super(x);
    }

    public DomainReferenceToStringIntsRow(StringIntsRow[] array, int index) {
        super(array, index);
    }

    /**
     * Sets DVArray and DVIndex to the array of references containing this one and its position,
     * leaving the array and index that plus reads as the implicit super() set them.
     */
    public DomainReferenceToStringIntsRow(DomainReferenceToStringIntsRow[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringIntsRow getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringIntsRow)super._getValue(subIndex);
    }

    public StringIntsRow getValue0() {
        return (StringIntsRow) value;
    }

    public DomainReferenceToStringIntsRow setValue(StringIntsRow x) {
        return (DomainReferenceToStringIntsRow) _setValue(x);
    }

    public DomainReferenceToStringIntsRow setValue(StringIntsRow[] array, int index) {
        // Which setValue overload runs depends on the compile-time argument type; this one stores
        // an array and index.
        return (DomainReferenceToStringIntsRow) _setValue(array,index);
    }

    public DomainReferenceToStringIntsRow setValue(DomainReferenceToStringIntsRow x) {
        return (DomainReferenceToStringIntsRow) _setValue(x);
    }

    public DomainReferenceToStringIntsRow minus(int x) throws DomainInvalidReferenceException {
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringIntsRow plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            // Index 2 with plus(-2) gives a new reference at index 0; index 2 with plus(-3) gives
            // index -1, unchecked here.
            return new DomainReferenceToStringIntsRow((StringIntsRow[]) array, this.index + x);
        }
        else if (x == 0) {
            return new DomainReferenceToStringIntsRow((StringIntsRow) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        // The cast fails with ClassCastException for any other runtime array type.
        return new DomainReferenceToStringIntsRow((DomainReferenceToStringIntsRow[])array, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToStringIntsRow().setValue(this);
    }
}
