/*
 * Gives typed access to a CompositeVariable held either as one object or as a position inside a
 * CompositeVariable array, built on the generic DomainReference base. The typed getters and
 * setters forward to the base's _getValue and _setValue and cast the result, so callers never cast
 * themselves. plus and minus build new handles by shifting the array position, and getNewInstance
 * and copy let generic code create more handles of this same type.
 */
package com.ralmemex.domain;

public class DomainReferenceToCompositeVariable extends DomainReference {

    public DomainReferenceToCompositeVariable() {
    }

    public DomainReferenceToCompositeVariable(CompositeVariable value) {
        super(value);
    }

    public DomainReferenceToCompositeVariable(CompositeVariable[] array, int beginIndex) {
        super(array, beginIndex);
    }

    /**
     * Sets only the slot pair DVArray and DVIndex, so value, array and index keep their defaults.
     */
    public DomainReferenceToCompositeVariable(DomainReferenceToCompositeVariable[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    public CompositeVariable getValue(int index) throws DomainInvalidReferenceException {
        return (CompositeVariable)super._getValue(index);
    }

    public CompositeVariable getValue0() {
        return (CompositeVariable)value;
    }

    public DomainReferenceToCompositeVariable setValue(CompositeVariable value) {
        return (DomainReferenceToCompositeVariable)(super._setValue(value));
    }

    public DomainReferenceToCompositeVariable setValue(CompositeVariable[] array, int beginIndex) {
        return (DomainReferenceToCompositeVariable)(super._setValue(array, beginIndex));
    }

    public DomainReferenceToCompositeVariable setValue(DomainReferenceToCompositeVariable reference) {
        return (DomainReferenceToCompositeVariable)(super._setValue(reference));
    }

    public DomainReferenceToCompositeVariable minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    /**
     * A handle backed by an array moves within that same array: index 4 plus -1 gives index 3, and
     * no bounds check is made here. A single-object handle allows only an offset of 0 and throws
     * otherwise.
     */
    public DomainReferenceToCompositeVariable plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToCompositeVariable((CompositeVariable[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToCompositeVariable((CompositeVariable)value);
        else
            throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToCompositeVariable((DomainReferenceToCompositeVariable[])variables, index);
    }

    public DomainVariable copy() {
        return new DomainReferenceToCompositeVariable().setValue(this);
    }

}
