/*
 * Specialises DomainReference to StringPair targets, letting a reference name one StringPair or an
 * element of a StringPair array and step through that array with plus and minus.
 */
package com.ralmemex.domain;

public class DomainReferenceToStringPair extends DomainReference {
    public DomainReferenceToStringPair() {
        super();
    }

    public DomainReferenceToStringPair(StringPair value) {
        super(value);
    }

    public DomainReferenceToStringPair(StringPair[] array, int index) {
        super(array, index);
    }

    /**
     * Unlike the other constructors, this one passes no target to the superclass; it records the
     * reference array and slot after the implicit super() call.
     */
    public DomainReferenceToStringPair(DomainReferenceToStringPair[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;
    }

    public StringPair getValue(int i) throws DomainInvalidReferenceException {
        return (StringPair) (super._getValue(i));
    }

    public StringPair getValue0() {
        return (StringPair) (value);
    }

    public DomainReferenceToStringPair setValue(StringPair v) {
        return (DomainReferenceToStringPair) (_setValue(v));
    }

    public DomainReferenceToStringPair setValue(StringPair[] array, int i) {
        return (DomainReferenceToStringPair) (_setValue(array, i));
    }

    public DomainReferenceToStringPair setValue(DomainReferenceToStringPair v) {
        return (DomainReferenceToStringPair) (_setValue(v));
    }

    public DomainReferenceToStringPair minus(int i) throws DomainInvalidReferenceException {
        return plus(-i);
    }

    public DomainReferenceToStringPair plus(int i) throws DomainInvalidReferenceException {

        if (array != null)
            return new DomainReferenceToStringPair((StringPair[]) array, index + i);
        // Without an array there is nothing to step over, so plus(0) returns a new reference to
        // the same StringPair and plus(1) throws DomainInvalidReferenceException.
        if (i == 0)
            return new DomainReferenceToStringPair((StringPair) value);
        throw new DomainInvalidReferenceException();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainReferenceToStringPair((DomainReferenceToStringPair[]) array, index);
    }

    @Override
    public DomainVariable copy() {
        // The new instance starts empty and takes its target from this one through setValue.
        return (DomainVariable) new DomainReferenceToStringPair().setValue(this);
    }
}
