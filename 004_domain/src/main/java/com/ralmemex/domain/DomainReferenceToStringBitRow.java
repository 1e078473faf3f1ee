/*
 * Gives typed access to a StringBitRow held in the inherited DomainReference state, either as one
 * value or as a slot in a StringBitRow array, by casting what the base _getValue and _setValue
 * return. plus and minus build new references shifted within that array, and getNewInstance and
 * copy create fresh references of this class.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringBitRow extends DomainReference {

    public DomainReferenceToStringBitRow() {
        super();
    }

    public DomainReferenceToStringBitRow(StringBitRow x) {
        super(x);
    }

    public DomainReferenceToStringBitRow(StringBitRow[] array, int index) {
        super(array, index);
    }

    /**
     * Runs the implicit no-argument super constructor, then stores the reference array and
     * position in DVArray and DVIndex, not in the array and index that plus reads.
     */
    public DomainReferenceToStringBitRow(DomainReferenceToStringBitRow[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringBitRow getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringBitRow)super._getValue(subIndex);
    }

    public StringBitRow getValue0() {
        return (StringBitRow) value;
    }

    public DomainReferenceToStringBitRow setValue(StringBitRow x) {
        return (DomainReferenceToStringBitRow) _setValue(x);
    }

    public DomainReferenceToStringBitRow setValue(StringBitRow[] array, int index) {
        return (DomainReferenceToStringBitRow) _setValue(array,index);
    }

    public DomainReferenceToStringBitRow setValue(DomainReferenceToStringBitRow x) {
        return (DomainReferenceToStringBitRow) _setValue(x);
    }

    public DomainReferenceToStringBitRow minus(int x) throws DomainInvalidReferenceException {
        // Negates the offset and delegates, so minus(2) from index 5 becomes plus(-2) and gives
        // index 3.
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringBitRow plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            // Builds a new reference and leaves this one unchanged; no bounds check happens here,
            // so index 1 with plus(-3) gives index -2.
            return new DomainReferenceToStringBitRow((StringBitRow[]) array, this.index + x);
        }
        else if (x == 0) {
            return new DomainReferenceToStringBitRow((StringBitRow) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToStringBitRow((DomainReferenceToStringBitRow[])array, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToStringBitRow().setValue(this);
    }
}
