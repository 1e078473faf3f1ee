/*
 * Typed view over DomainReference whose target is either one _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2
 * value or a slot in an array of them. Constructors and setValue overloads forward to the
 * superclass and cast its result back to this class, so callers need no casts. plus and minus
 * derive new references by index arithmetic.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 extends DomainReference {
    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2() {
    }

    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 value) {
        super(value);
    }

    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2[] values, int index) {
        super(values, index);
    }

    /**
     * Fills DVArray and DVIndex directly instead of calling the superclass array constructor, so
     * this form indexes an array of references rather than values; getNewInstance builds through
     * it.
     */
    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2( DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2[] values, int index) {
        DVArray = values;
        DVIndex = index;
    }

    public _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 getValue( int index) throws DomainInvalidReferenceException {
        return ( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2) super._getValue(index);
    }

    public _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 getValue0() {
        return ( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2) value;
    }

    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 setValue( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 value) {
        return ( DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2) _setValue(value);
    }

    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 setValue( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2[] values, int index) {
        return ( DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2) _setValue(values, index);
    }

    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 setValue( DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 value) {
        return ( DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2) _setValue(value);
    }

    /**
     * Because int negation wraps, minus(Integer.MIN_VALUE) acts exactly like
     * plus(Integer.MIN_VALUE).
     */
    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 minus( int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    public DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 plus( int offset) throws DomainInvalidReferenceException {
        // Array-backed case: a new reference into the same array at index + offset, e.g. index 5
        // and offset 2 give index 7; the sum is not range-checked in this method.
        if (array != null) {
            return new DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2(( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2[]) array, index + offset);
        } else if (offset == 0) {
            return new DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2(( _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2) value);
        } else {
            throw new DomainInvalidReferenceException();
        }
    }

    /**
     * Throws ClassCastException unless variables is, at runtime, an array of this class or a
     * subtype.
     */
    public DomainVariable getNewInstance( DomainVariable []variables, int index) {
        return new DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2(( DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 []) variables, index);
    }

    /**
     * Builds an empty reference and loads this one's state into it through the reference-taking
     * setValue, so the result is a separate object.
     */
    public DomainVariable copy() {
        return new  DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2().setValue(this);
    }

}
