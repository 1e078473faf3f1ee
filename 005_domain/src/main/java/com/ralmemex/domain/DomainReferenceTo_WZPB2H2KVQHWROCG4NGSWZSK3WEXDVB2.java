/*
 * Typed wrapper over DomainReference for _WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 targets, keeping either
 * a single value or an array with an index in inherited fields. Typed getters and setters cast to
 * and from the base class's untyped methods. Pointer-style arithmetic through plus and minus
 * returns new references rather than moving this one, and getNewInstance builds references that
 * live as elements of a reference array.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 extends DomainReference {
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2() { }
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2(_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 v) { super(v); }
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2(_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2[] array, int index) {
        super(array, index);
    }
    /**
     * Only fills DVArray and DVIndex, the slot holding this reference, leaving the pointed-to
     * array, index and value untouched.
     */
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2(DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2[] array, int index) {
        this.DVArray = array; this.DVIndex = index;
    }

    public _WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 getValue(int offset) throws DomainInvalidReferenceException {
        return (_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2) _getValue(offset);
    }

    public _WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 getValue0() { return (_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2) value; }

    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 setValue(_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 v) {
        return (DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2) super._setValue(v);
    }
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 setValue(_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2[] array, int index) {
        return (DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2) super._setValue(array, index);
    }
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 setValue(DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 v) {
        return (DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2) super._setValue(v);
    }

    /**
     * Delegates with the offset negated, so minus(4) behaves exactly like plus(-4).
     */
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 minus(int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    /**
     * With a backing array the result points at index plus offset, for example 1 plus 4 gives 4
     * steps further at 5; without one, only offset zero works, returning a fresh reference to the
     * same value.
     */
    public DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 plus(int offset) throws DomainInvalidReferenceException {
        if (array != null) {
            return new DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2((_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2[]) array, index + offset);
        }
        else if (offset == 0) {
            return new DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2((_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2) value);
        }
        else {
            throw new DomainInvalidReferenceException();
        }
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2((DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2[]) array, index);
    }

    /**
     * Returns a new reference targeting the same value or array slot, copied through _setValue
     * from this one.
     */
    public DomainVariable copy() {
        return new DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2().setValue(this);
    }

}
