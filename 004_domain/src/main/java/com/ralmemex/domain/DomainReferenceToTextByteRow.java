/*
 * Holds a TextByteRow by reference, either a single row or a position inside a TextByteRow array,
 * using the generic DomainReference for storage. The overloads here forward to the base's
 * _getValue and _setValue and cast the results to TextByteRow or to this class. plus and minus
 * return new handles at a shifted position, and getNewInstance and copy create more handles of the
 * same type.
 */
package com.ralmemex.domain;

public class DomainReferenceToTextByteRow extends DomainReference {

    public DomainReferenceToTextByteRow() {
    }

    public DomainReferenceToTextByteRow(TextByteRow value) {
        super(value);
    }

    public DomainReferenceToTextByteRow(TextByteRow[] array, int beginIndex) {
        super(array, beginIndex);
    }

    public DomainReferenceToTextByteRow(DomainReferenceToTextByteRow[] DVArray, int DVIndex) {
        this.DVArray = DVArray;
        this.DVIndex = DVIndex;

    }

    public TextByteRow getValue(int index) throws DomainInvalidReferenceException {
        return (TextByteRow)super._getValue(index);
    }

    public TextByteRow getValue0() {
        return (TextByteRow)value;
    }

    public DomainReferenceToTextByteRow setValue(TextByteRow value) {
        return (DomainReferenceToTextByteRow)(super._setValue(value));
    }

    public DomainReferenceToTextByteRow setValue(TextByteRow[] array, int beginIndex) {
        return (DomainReferenceToTextByteRow)(super._setValue(array, beginIndex));
    }

    /**
     * Takes its target from another handle of the same type through the base's _setValue.
     */
    public DomainReferenceToTextByteRow setValue(DomainReferenceToTextByteRow reference) {
        return (DomainReferenceToTextByteRow)(super._setValue(reference));
    }

    public DomainReferenceToTextByteRow minus(int size) throws DomainInvalidReferenceException{
        return plus(-size);
    }

    public DomainReferenceToTextByteRow plus(int size) throws DomainInvalidReferenceException{
        if ( array != null )
            return new DomainReferenceToTextByteRow((TextByteRow[])array, index + size);
        else if ( size == 0 )
            return new DomainReferenceToTextByteRow((TextByteRow)value);
        else
            throw new DomainInvalidReferenceException();
    }

    public DomainVariable getNewInstance(DomainVariable[] variables, int index) {
        return new DomainReferenceToTextByteRow((DomainReferenceToTextByteRow[])variables, index);
    }

    /**
     * Builds an empty handle first and then fills it from this one, so the result is a distinct
     * object of the same class.
     */
    public DomainVariable copy() {
        return new DomainReferenceToTextByteRow().setValue(this);
    }

}
