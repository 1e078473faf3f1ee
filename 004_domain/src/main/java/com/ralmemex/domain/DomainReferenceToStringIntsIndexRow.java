/*
 * Lets callers hold and move a typed reference to StringIntsIndexRow on top of the inherited
 * DomainReference fields, with each typed method casting a base result. A reference either wraps
 * one row or indexes into a StringIntsIndexRow array; plus and minus derive new references from
 * it, and copy and getNewInstance make new instances of this same class.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringIntsIndexRow extends DomainReference {

    public DomainReferenceToStringIntsIndexRow() {
        super();
    }

    public DomainReferenceToStringIntsIndexRow(StringIntsIndexRow x) {
        super(x);
    }

    public DomainReferenceToStringIntsIndexRow(StringIntsIndexRow[] array, int index) {
        super(array, index);
    }

    /**
     * Sets DVArray and DVIndex, the array of references holding this object and its slot, after
     * the implicit no-argument super constructor; the array and index that offsets use stay as
     * super() left them.
     */
    public DomainReferenceToStringIntsIndexRow(DomainReferenceToStringIntsIndexRow[] array, int index) {
        DVArray = array;
        DVIndex = index;
    }

    public StringIntsIndexRow getValue(int subIndex) throws DomainInvalidReferenceException {
        return (StringIntsIndexRow)super._getValue(subIndex);
    }

    public StringIntsIndexRow getValue0() {
        // Returns the value field cast to StringIntsIndexRow, without the subIndex or checked
        // exception of getValue.
        return (StringIntsIndexRow) value;
    }

    public DomainReferenceToStringIntsIndexRow setValue(StringIntsIndexRow x) {
        return (DomainReferenceToStringIntsIndexRow) _setValue(x);
    }

    public DomainReferenceToStringIntsIndexRow setValue(StringIntsIndexRow[] array, int index) {
        return (DomainReferenceToStringIntsIndexRow) _setValue(array,index);
    }

    public DomainReferenceToStringIntsIndexRow setValue(DomainReferenceToStringIntsIndexRow x) {
        return (DomainReferenceToStringIntsIndexRow) _setValue(x);
    }

    public DomainReferenceToStringIntsIndexRow minus(int x) throws DomainInvalidReferenceException {
        // Computes 0 - x and delegates, so minus(3) on index 3 gives index 0.
        return plus(0 - x);
    }

    // Offsets move within an array; a reference to a single value only allows offset 0.
    public DomainReferenceToStringIntsIndexRow plus(int x) throws DomainInvalidReferenceException {
        if (array != null) {
            // A new reference is returned and this one keeps its index; the sum is not
            // bounds-checked here.
            return new DomainReferenceToStringIntsIndexRow((StringIntsIndexRow[]) array, this.index + x);
        }
        else if (x == 0) {
            return new DomainReferenceToStringIntsIndexRow((StringIntsIndexRow) value);
        }
        else throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        // Throws ClassCastException when the array's runtime type is not
        // DomainReferenceToStringIntsIndexRow[].
        return new DomainReferenceToStringIntsIndexRow((DomainReferenceToStringIntsIndexRow[])array, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToStringIntsIndexRow().setValue(this);
    }
}
