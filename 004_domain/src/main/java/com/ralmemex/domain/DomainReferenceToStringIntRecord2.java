/*
 * Points at a StringIntRecord2 through the inherited DomainReference fields, either a lone value
 * or an element of a StringIntRecord2 array, and casts each base result to that type. Offsets
 * yield new references rather than moving this one, and getNewInstance and copy produce further
 * references of this class for generic callers.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIntRecord2 extends DomainReference {

    public DomainReferenceToStringIntRecord2() {
        super();
    }

    public DomainReferenceToStringIntRecord2(StringIntRecord2 x) {
        super(x);
    }

    public DomainReferenceToStringIntRecord2(StringIntRecord2[] array, int index) {
        super(array, index);
    }

    /**
     * Unlike the other constructors, this one does not pass its arguments to super; it sets
     * DVArray and DVIndex, the array of references holding this object and its position.
     */
    public DomainReferenceToStringIntRecord2(DomainReferenceToStringIntRecord2[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringIntRecord2 getValue(int subIndex) throws DomainInvalidReferenceException {
        // The checked exception comes from the base _getValue, which receives the subIndex
        // unchanged.
        return (StringIntRecord2)super._getValue(subIndex);
    }

    public StringIntRecord2 getValue0() {
        return (StringIntRecord2) value;
    }

    public DomainReferenceToStringIntRecord2 setValue(StringIntRecord2 x) {
        return (DomainReferenceToStringIntRecord2) _setValue(x);
    }

    public DomainReferenceToStringIntRecord2 setValue(StringIntRecord2[] array, int index) {
        return (DomainReferenceToStringIntRecord2) _setValue(array,index);
    }

    public DomainReferenceToStringIntRecord2 setValue(DomainReferenceToStringIntRecord2 x) {
        return (DomainReferenceToStringIntRecord2) _setValue(x);
    }

    public DomainReferenceToStringIntRecord2 minus(int x) throws DomainInvalidReferenceException {
        // minus(1) on a reference at index 2 becomes plus(-1) and yields index 1.
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringIntRecord2 plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            // The array field is cast back to StringIntRecord2[] and the offset is added without
            // any range check.
            return new DomainReferenceToStringIntRecord2((StringIntRecord2[]) array, this.index + x);
        }
        else if (x == 0) {
            return new DomainReferenceToStringIntRecord2((StringIntRecord2) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        // A ClassCastException follows if the array passed in is not really a
        // DomainReferenceToStringIntRecord2[].
        return new DomainReferenceToStringIntRecord2((DomainReferenceToStringIntRecord2[])array, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToStringIntRecord2().setValue(this);
    }
}
