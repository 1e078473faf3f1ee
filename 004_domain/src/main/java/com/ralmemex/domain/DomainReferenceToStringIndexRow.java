/*
 * Wraps the generic DomainReference so it reads and writes StringIndexRow values, each typed
 * method being a cast over a base _getValue or _setValue call. A reference targets either one row
 * or a slot in a StringIndexRow array; plus and minus derive new references in that array, and
 * copy and getNewInstance return new instances of this class.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIndexRow extends DomainReference {

    public DomainReferenceToStringIndexRow() {
        super();
    }

    public DomainReferenceToStringIndexRow(StringIndexRow x) {
        super(x);
    }

    public DomainReferenceToStringIndexRow(StringIndexRow[] array, int index) {
        super(array, index);
    }

    /**
     * The implicit super() runs first; the array and index given here go into DVArray and DVIndex,
     * which plus never reads.
     */
    public DomainReferenceToStringIndexRow(DomainReferenceToStringIndexRow[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringIndexRow getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringIndexRow)super._getValue(subIndex);
    }

    public StringIndexRow getValue0() {
        // Reads the stored value field directly, with no subIndex and without the checked
        // exception that getValue declares.
        return (StringIndexRow) value;
    }

    public DomainReferenceToStringIndexRow setValue(StringIndexRow x) {
        return (DomainReferenceToStringIndexRow) _setValue(x);
    }

    public DomainReferenceToStringIndexRow setValue(StringIndexRow[] array, int index) {
        return (DomainReferenceToStringIndexRow) _setValue(array,index);
    }

    public DomainReferenceToStringIndexRow setValue(DomainReferenceToStringIndexRow x) {
        return (DomainReferenceToStringIndexRow) _setValue(x);
    }

    public DomainReferenceToStringIndexRow minus(int x) throws DomainInvalidReferenceException {
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringIndexRow plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            // Index 4 with plus(3) gives a new reference at index 7 in the same array; the sum is
            // not checked against the array length here.
            return new DomainReferenceToStringIndexRow((StringIndexRow[]) array, this.index + x);
        }
        else if (x == 0) {
            return new DomainReferenceToStringIndexRow((StringIndexRow) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToStringIndexRow((DomainReferenceToStringIndexRow[])array, index);
    }

    public DomainVariable copy() {
        // Starts from an empty reference and fills it through the overload that takes a reference
        // of this class.
        return new DomainReferenceToStringIndexRow().setValue(this);
    }
}
