/*
 * Typed view over DomainReference whose target is either one _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7
 * value or a slot in an array of them. Constructors and setValue overloads forward to the
 * superclass and cast its result back to this class, so callers need no casts. plus and minus
 * derive new references by index arithmetic.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 extends DomainReference {
    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7() {
    }

    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 value) {
        super(value);
    }

    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7[] values, int index) {
        super(values, index);
    }

    /**
     * Fills DVArray and DVIndex directly instead of calling the superclass array constructor, so
     * this form indexes an array of references rather than values; getNewInstance builds through
     * it.
     */
    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7( DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7[] values, int index) {
        DVArray = values;
        DVIndex = index;
    }

    public _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 getValue( int index) throws DomainInvalidReferenceException {
        return ( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7) super._getValue(index);
    }

    public _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 getValue0() {
        return ( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7) value;
    }

    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 setValue( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 value) {
        return ( DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7) _setValue(value);
    }

    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 setValue( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7[] values, int index) {
        return ( DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7) _setValue(values, index);
    }

    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 setValue( DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 value) {
        return ( DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7) _setValue(value);
    }

    /**
     * Because int negation wraps, minus(Integer.MIN_VALUE) acts exactly like
     * plus(Integer.MIN_VALUE).
     */
    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 minus( int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    public DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 plus( int offset) throws DomainInvalidReferenceException {
        // Array-backed case: a new reference into the same array at index + offset, e.g. index 4
        // and offset -1 give index 3; the sum is not range-checked in this method.
        if (array != null) {
            return new DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7(( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7[]) array, index + offset);
        } else if (offset == 0) {
            return new DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7(( _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7) value);
        } else {
            throw new DomainInvalidReferenceException();
        }
    }

    /**
     * Throws ClassCastException unless variables is, at runtime, an array of this class or a
     * subtype.
     */
    public DomainVariable getNewInstance( DomainVariable []variables, int index) {
        return new DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7(( DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 []) variables, index);
    }

    /**
     * Builds an empty reference and loads this one's state into it through the reference-taking
     * setValue, so the result is a separate object.
     */
    public DomainVariable copy() {
        return new  DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7().setValue(this);
    }

}
