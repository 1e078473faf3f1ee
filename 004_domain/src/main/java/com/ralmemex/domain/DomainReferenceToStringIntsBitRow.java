/*
 * Adapts DomainReference to StringIntsBitRow: getters and setters cast the results of the base
 * _getValue and _setValue, and a reference holds either one row or an array plus index. plus and
 * minus return new references at shifted positions, while copy and getNewInstance create new
 * objects of this class.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIntsBitRow extends DomainReference {

    public DomainReferenceToStringIntsBitRow() {
        super();
    }

    public DomainReferenceToStringIntsBitRow(StringIntsBitRow x) {
        super(x);
    }

    public DomainReferenceToStringIntsBitRow(StringIntsBitRow[] array, int index) {
        super(array, index);
    }

    /**
     * Places this reference inside an array of references of the same class by setting DVArray and
     * DVIndex after the implicit super().
     */
    public DomainReferenceToStringIntsBitRow(DomainReferenceToStringIntsBitRow[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringIntsBitRow getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringIntsBitRow)super._getValue(subIndex);
    }

    public StringIntsBitRow getValue0() {
        return (StringIntsBitRow) value;
    }

    public DomainReferenceToStringIntsBitRow setValue(StringIntsBitRow x) {
        return (DomainReferenceToStringIntsBitRow) _setValue(x);
    }

    public DomainReferenceToStringIntsBitRow setValue(StringIntsBitRow[] array, int index) {
        // The array and index are handed to the base as given; the index is not checked in this
        // class.
        return (DomainReferenceToStringIntsBitRow) _setValue(array,index);
    }

    public DomainReferenceToStringIntsBitRow setValue(DomainReferenceToStringIntsBitRow x) {
        return (DomainReferenceToStringIntsBitRow) _setValue(x);
    }

    public DomainReferenceToStringIntsBitRow minus(int x) throws DomainInvalidReferenceException {
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringIntsBitRow plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            // With array set, index 0 and plus(5) gives a new reference at index 5; this reference
            // keeps index 0.
            return new DomainReferenceToStringIntsBitRow((StringIntsBitRow[]) array, this.index + x);
        }
        else if (x == 0) {
            // A zero offset on a single-value reference returns a new reference to the same
            // StringIntsBitRow object.
            return new DomainReferenceToStringIntsBitRow((StringIntsBitRow) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToStringIntsBitRow((DomainReferenceToStringIntsBitRow[])array, index);
    }

    public DomainVariable copy() {
        // The copy is built empty and then set from this reference through the reference-taking
        // setValue overload.
        return new DomainReferenceToStringIntsBitRow().setValue(this);
    }
}
