/*
 * Typed view over DomainReference whose target is either one _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN
 * value or a slot in an array of them. Constructors and setValue overloads forward to the
 * superclass and cast its result back to this class, so callers need no casts. plus and minus
 * derive new references by index arithmetic.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN extends DomainReference {
    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN() {
    }

    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN value) {
        super(value);
    }

    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN[] values, int index) {
        super(values, index);
    }

    /**
     * Fills DVArray and DVIndex directly instead of calling the superclass array constructor, so
     * this form indexes an array of references rather than values; getNewInstance builds through
     * it.
     */
    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN( DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN[] values, int index) {
        DVArray = values;
        DVIndex = index;
    }

    public _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN getValue( int index) throws DomainInvalidReferenceException {
        return ( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN) super._getValue(index);
    }

    public _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN getValue0() {
        return ( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN) value;
    }

    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN setValue( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN value) {
        return ( DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN) _setValue(value);
    }

    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN setValue( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN[] values, int index) {
        return ( DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN) _setValue(values, index);
    }

    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN setValue( DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN value) {
        return ( DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN) _setValue(value);
    }

    /**
     * Because int negation wraps, minus(Integer.MIN_VALUE) acts exactly like
     * plus(Integer.MIN_VALUE).
     */
    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN minus( int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    public DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN plus( int offset) throws DomainInvalidReferenceException {
        // Array-backed case: a new reference into the same array at index + offset, e.g. index 3
        // and offset -2 give index 1; the sum is not range-checked in this method.
        if (array != null) {
            return new DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN(( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN[]) array, index + offset);
        } else if (offset == 0) {
            return new DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN(( _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN) value);
        } else {
            throw new DomainInvalidReferenceException();
        }
    }

    /**
     * Throws ClassCastException unless variables is, at runtime, an array of this class or a
     * subtype.
     */
    public DomainVariable getNewInstance( DomainVariable []variables, int index) {
        return new DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN(( DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN []) variables, index);
    }

    /**
     * Builds an empty reference and loads this one's state into it through the reference-taking
     * setValue, so the result is a separate object.
     */
    public DomainVariable copy() {
        return new  DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN().setValue(this);
    }

}
