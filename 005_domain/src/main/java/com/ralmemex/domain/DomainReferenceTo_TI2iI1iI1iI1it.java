/*
 * Typed reference over DomainReference: it holds either one _TI2iI1iI1iI1it or an array plus
 * index, and each method casts the base class's untyped result back to that type.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_TI2iI1iI1iI1it extends DomainReference {
    public DomainReferenceTo_TI2iI1iI1iI1it() { }
    public DomainReferenceTo_TI2iI1iI1iI1it(_TI2iI1iI1iI1it v) { super(v); }
    public DomainReferenceTo_TI2iI1iI1iI1it(_TI2iI1iI1iI1it[] array, int index) {
        super(array, index);
    }
    /**
     * Records where this reference itself sits in an array of references, using DVArray and
     * DVIndex, which are separate from the array and index it points into.
     */
    public DomainReferenceTo_TI2iI1iI1iI1it(DomainReferenceTo_TI2iI1iI1iI1it[] array, int index) {
        this.DVArray = array; this.DVIndex = index;
    }

    public _TI2iI1iI1iI1it getValue(int offset) throws DomainInvalidReferenceException {
        return (_TI2iI1iI1iI1it) _getValue(offset);
    }

    public _TI2iI1iI1iI1it getValue0() { return (_TI2iI1iI1iI1it) value; }

    public DomainReferenceTo_TI2iI1iI1iI1it setValue(_TI2iI1iI1iI1it v) {
        return (DomainReferenceTo_TI2iI1iI1iI1it) super._setValue(v);
    }
    public DomainReferenceTo_TI2iI1iI1iI1it setValue(_TI2iI1iI1iI1it[] array, int index) {
        return (DomainReferenceTo_TI2iI1iI1iI1it) super._setValue(array, index);
    }
    public DomainReferenceTo_TI2iI1iI1iI1it setValue(DomainReferenceTo_TI2iI1iI1iI1it v) {
        return (DomainReferenceTo_TI2iI1iI1iI1it) super._setValue(v);
    }

    public DomainReferenceTo_TI2iI1iI1iI1it minus(int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    /**
     * An array-backed reference yields a new one at index plus offset, so index 2 plus 3 gives 5;
     * a single-value reference allows only offset zero and throws for anything else.
     */
    public DomainReferenceTo_TI2iI1iI1iI1it plus(int offset) throws DomainInvalidReferenceException {
        if (array != null) {
            return new DomainReferenceTo_TI2iI1iI1iI1it((_TI2iI1iI1iI1it[]) array, index + offset);
        }
        else if (offset == 0) {
            return new DomainReferenceTo_TI2iI1iI1iI1it((_TI2iI1iI1iI1it) value);
        }
        else {
            throw new DomainInvalidReferenceException();
        }
    }

    /**
     * The cast throws ClassCastException unless the array really holds this reference type.
     */
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceTo_TI2iI1iI1iI1it((DomainReferenceTo_TI2iI1iI1iI1it[]) array, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceTo_TI2iI1iI1iI1it().setValue(this);
    }

}
