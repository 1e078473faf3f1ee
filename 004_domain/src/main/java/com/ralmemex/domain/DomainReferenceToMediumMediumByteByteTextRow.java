/*
 * Reference type for MediumMediumByteByteTextRow targets, built on DomainReference and its untyped
 * _getValue and _setValue. It covers two forms: a reference to a single value, or a reference to
 * an element of a MediumMediumByteByteTextRow array. Pointer-style arithmetic through plus and
 * minus works only in the array form and returns new objects.
 */
package com.ralmemex.domain;

public class DomainReferenceToMediumMediumByteByteTextRow extends DomainReference {
    public DomainReferenceToMediumMediumByteByteTextRow() { }
    public DomainReferenceToMediumMediumByteByteTextRow(MediumMediumByteByteTextRow value) { super(value); }
    public DomainReferenceToMediumMediumByteByteTextRow(MediumMediumByteByteTextRow[] array, int index) { super(array, index); }
    public DomainReferenceToMediumMediumByteByteTextRow(DomainReferenceToMediumMediumByteByteTextRow[] array, int index) { DVArray = array; DVIndex = index; }
    
    public MediumMediumByteByteTextRow getValue(int offset) throws DomainInvalidReferenceException { return (MediumMediumByteByteTextRow) super._getValue(offset); }
    /**
     * Reads the value field directly and takes no offset, so unlike getValue(int) it declares no
     * DomainInvalidReferenceException.
     */
    public MediumMediumByteByteTextRow getValue0() { return (MediumMediumByteByteTextRow) value; }
    
    public DomainReferenceToMediumMediumByteByteTextRow setValue(MediumMediumByteByteTextRow value) { return (DomainReferenceToMediumMediumByteByteTextRow) _setValue(value); }
    public DomainReferenceToMediumMediumByteByteTextRow setValue(MediumMediumByteByteTextRow[] array, int index) { return (DomainReferenceToMediumMediumByteByteTextRow) _setValue(array, index); }
    /**
     * The cast back to this class succeeds only if _setValue returns an object of this type;
     * otherwise a ClassCastException is raised.
     */
    public DomainReferenceToMediumMediumByteByteTextRow setValue(DomainReferenceToMediumMediumByteByteTextRow variable) { return (DomainReferenceToMediumMediumByteByteTextRow) _setValue(variable); }

    /**
     * Routes through plus with the sign flipped, so minus(2) from index 4 gives index 2.
     */
    public DomainReferenceToMediumMediumByteByteTextRow minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    public DomainReferenceToMediumMediumByteByteTextRow plus(int offset) throws DomainInvalidReferenceException {
        if (array != null)
            return new DomainReferenceToMediumMediumByteByteTextRow((MediumMediumByteByteTextRow[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToMediumMediumByteByteTextRow((MediumMediumByteByteTextRow) value);
    }

    /**
     * The cast requires the runtime array to be a DomainReferenceToMediumMediumByteByteTextRow
     * array; any other array type fails with ClassCastException.
     */
    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToMediumMediumByteByteTextRow((DomainReferenceToMediumMediumByteByteTextRow[]) array, index); }
    public DomainVariable copy() { return new DomainReferenceToMediumMediumByteByteTextRow().setValue(this); }
}
