/*
 * Typed view over DomainReference whose target is either one _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD
 * value or a slot in an array of them. Constructors and setValue overloads forward to the
 * superclass and cast its result back to this class, so callers need no casts. plus and minus
 * derive new references by index arithmetic.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD extends DomainReference {
    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD() {
    }

    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD value) {
        super(value);
    }

    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD[] values, int index) {
        super(values, index);
    }

    /**
     * Fills DVArray and DVIndex directly instead of calling the superclass array constructor, so
     * this form indexes an array of references rather than values; getNewInstance builds through
     * it.
     */
    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD( DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD[] values, int index) {
        DVArray = values;
        DVIndex = index;
    }

    public _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD getValue( int index) throws DomainInvalidReferenceException {
        return ( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD) super._getValue(index);
    }

    public _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD getValue0() {
        return ( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD) value;
    }

    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD setValue( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD value) {
        return ( DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD) _setValue(value);
    }

    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD setValue( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD[] values, int index) {
        return ( DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD) _setValue(values, index);
    }

    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD setValue( DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD value) {
        return ( DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD) _setValue(value);
    }

    /**
     * Because int negation wraps, minus(Integer.MIN_VALUE) acts exactly like
     * plus(Integer.MIN_VALUE).
     */
    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD minus( int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    public DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD plus( int offset) throws DomainInvalidReferenceException {
        // Array-backed case: a new reference into the same array at index + offset, e.g. index 0
        // and offset 3 give index 3; the sum is not range-checked in this method.
        if (array != null) {
            return new DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD(( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD[]) array, index + offset);
        } else if (offset == 0) {
            return new DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD(( _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD) value);
        } else {
            throw new DomainInvalidReferenceException();
        }
    }

    /**
     * Throws ClassCastException unless variables is, at runtime, an array of this class or a
     * subtype.
     */
    public DomainVariable getNewInstance( DomainVariable []variables, int index) {
        return new DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD(( DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD []) variables, index);
    }

    /**
     * Builds an empty reference and loads this one's state into it through the reference-taking
     * setValue, so the result is a separate object.
     */
    public DomainVariable copy() {
        return new  DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD().setValue(this);
    }

}
