/*
 * Typed view over DomainReference whose target is either one _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S
 * value or a slot in an array of them. Constructors and setValue overloads forward to the
 * superclass and cast its result back to this class, so callers need no casts. plus and minus
 * derive new references by index arithmetic.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S extends DomainReference {
    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S() {
    }

    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S value) {
        super(value);
    }

    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S[] values, int index) {
        super(values, index);
    }

    /**
     * Fills DVArray and DVIndex directly instead of calling the superclass array constructor, so
     * this form indexes an array of references rather than values; getNewInstance builds through
     * it.
     */
    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S( DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S[] values, int index) {
        DVArray = values;
        DVIndex = index;
    }

    public _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S getValue( int index) throws DomainInvalidReferenceException {
        return ( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S) super._getValue(index);
    }

    public _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S getValue0() {
        return ( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S) value;
    }

    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S setValue( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S value) {
        return ( DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S) _setValue(value);
    }

    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S setValue( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S[] values, int index) {
        return ( DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S) _setValue(values, index);
    }

    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S setValue( DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S value) {
        return ( DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S) _setValue(value);
    }

    /**
     * Because int negation wraps, minus(Integer.MIN_VALUE) acts exactly like
     * plus(Integer.MIN_VALUE).
     */
    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S minus( int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    public DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S plus( int offset) throws DomainInvalidReferenceException {
        // Array-backed case: a new reference into the same array at index + offset, e.g. index 2
        // and offset -2 give index 0; the sum is not range-checked in this method.
        if (array != null) {
            return new DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S(( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S[]) array, index + offset);
        } else if (offset == 0) {
            return new DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S(( _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S) value);
        } else {
            throw new DomainInvalidReferenceException();
        }
    }

    /**
     * Throws ClassCastException unless variables is, at runtime, an array of this class or a
     * subtype.
     */
    public DomainVariable getNewInstance( DomainVariable []variables, int index) {
        return new DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S(( DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S []) variables, index);
    }

    /**
     * Builds an empty reference and loads this one's state into it through the reference-taking
     * setValue, so the result is a separate object.
     */
    public DomainVariable copy() {
        return new  DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S().setValue(this);
    }

}
