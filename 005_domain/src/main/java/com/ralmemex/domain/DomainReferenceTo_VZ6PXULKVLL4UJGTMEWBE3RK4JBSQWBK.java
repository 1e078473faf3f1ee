/*
 * Typed wrapper over DomainReference for _VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK targets: the inherited
 * state either holds one value or an array and index. Each accessor casts what the base class
 * returns. plus and minus make new references shifted along the backing array, and getNewInstance
 * with the reference-array constructor lets the reference be placed as an element of a reference
 * array.
 */
package com.ralmemex.domain;

public class DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK extends DomainReference {
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK() { }
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK(_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK v) { super(v); }
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK(_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK[] array, int index) {
        super(array, index);
    }
    /**
     * Sets the slot this reference occupies (DVArray, DVIndex), not the target it points to, so
     * array and value are left unset here.
     */
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK(DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK[] array, int index) {
        this.DVArray = array; this.DVIndex = index;
    }

    public _VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK getValue(int offset) throws DomainInvalidReferenceException {
        return (_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK) _getValue(offset);
    }

    public _VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK getValue0() { return (_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK) value; }

    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK setValue(_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK v) {
        return (DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK) super._setValue(v);
    }
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK setValue(_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK[] array, int index) {
        return (DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK) super._setValue(array, index);
    }
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK setValue(DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK v) {
        return (DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK) super._setValue(v);
    }

    /**
     * Negates and delegates, so minus(3) is plus(-3) and follows the same array and single-value
     * rules.
     */
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK minus(int offset) throws DomainInvalidReferenceException {
        return plus(-offset);
    }

    /**
     * array being non-null picks array mode; a lone value can only be re-wrapped at offset zero,
     * and any other offset throws DomainInvalidReferenceException.
     */
    public DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK plus(int offset) throws DomainInvalidReferenceException {
        if (array != null) {
            return new DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK((_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK[]) array, index + offset);
        }
        else if (offset == 0) {
            return new DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK((_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK) value);
        }
        else {
            throw new DomainInvalidReferenceException();
        }
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK((DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK[]) array, index);
    }

    /**
     * Builds an empty reference and copies this one's target into it through _setValue, so the
     * copy points where this one does.
     */
    public DomainVariable copy() {
        return new DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK().setValue(this);
    }

}
