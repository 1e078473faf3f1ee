/*
 * Casts the untyped DomainReference operations to StringPairBitRow, so one reference can stand for
 * a single row or a slot in a StringPairBitRow array. Offset arithmetic returns new references
 * instead of changing this one, and getNewInstance and copy give generic code new references of
 * the same class.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringPairBitRow extends DomainReference {

    public DomainReferenceToStringPairBitRow() {
        super();
    }

    public DomainReferenceToStringPairBitRow(StringPairBitRow x) {
        super(x);
    }

    public DomainReferenceToStringPairBitRow(StringPairBitRow[] array, int index) {
        super(array, index);
    }

    /**
     * After the implicit super(), stores the array of references and the position of this one in
     * DVArray and DVIndex; plus does not read these.
     */
    public DomainReferenceToStringPairBitRow(DomainReferenceToStringPairBitRow[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringPairBitRow getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringPairBitRow)super._getValue(subIndex);
    }

    public StringPairBitRow getValue0() {
        // Returns the value field directly cast, with no subIndex and no declared checked
        // exception.
        return (StringPairBitRow) value;
    }

    public DomainReferenceToStringPairBitRow setValue(StringPairBitRow x) {
        return (DomainReferenceToStringPairBitRow) _setValue(x);
    }

    public DomainReferenceToStringPairBitRow setValue(StringPairBitRow[] array, int index) {
        return (DomainReferenceToStringPairBitRow) _setValue(array,index);
    }

    public DomainReferenceToStringPairBitRow setValue(DomainReferenceToStringPairBitRow x) {
        return (DomainReferenceToStringPairBitRow) _setValue(x);
    }

    public DomainReferenceToStringPairBitRow minus(int x) throws DomainInvalidReferenceException {
        // minus(4) from index 6 becomes plus(-4) and gives index 2.
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringPairBitRow plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            return new DomainReferenceToStringPairBitRow((StringPairBitRow[]) array, this.index + x);
        }
        else if (x == 0) {
            // Only reached without an array; a zero offset yields a new reference to the same row
            // object.
            return new DomainReferenceToStringPairBitRow((StringPairBitRow) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToStringPairBitRow((DomainReferenceToStringPairBitRow[])array, index);
    }

    public DomainVariable copy() {
        // Fills a new empty reference through the overload that takes a reference of this class.
        return new DomainReferenceToStringPairBitRow().setValue(this);
    }
}
