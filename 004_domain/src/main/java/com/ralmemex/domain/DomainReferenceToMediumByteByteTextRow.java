/*
 * Typed wrapper over DomainReference that points at a MediumByteByteTextRow, either as one held
 * value or as a slot in a MediumByteByteTextRow array. Typed getters and setters hand off to the
 * untyped base methods and cast the result back. plus and minus build new references and leave
 * this one where it was.
 */
package com.ralmemex.domain;

public class DomainReferenceToMediumByteByteTextRow extends DomainReference {
    public DomainReferenceToMediumByteByteTextRow() { }
    public DomainReferenceToMediumByteByteTextRow(MediumByteByteTextRow value) { super(value); }
    public DomainReferenceToMediumByteByteTextRow(MediumByteByteTextRow[] array, int index) { super(array, index); }
    /**
     * Sets DVArray and DVIndex directly instead of calling super, which places this reference as
     * element index of an array of references; getNewInstance uses this form.
     */
    public DomainReferenceToMediumByteByteTextRow(DomainReferenceToMediumByteByteTextRow[] array, int index) { DVArray = array; DVIndex = index; }
    
    public MediumByteByteTextRow getValue(int offset) throws DomainInvalidReferenceException { return (MediumByteByteTextRow) super._getValue(offset); }
    public MediumByteByteTextRow getValue0() { return (MediumByteByteTextRow) value; }
    
    public DomainReferenceToMediumByteByteTextRow setValue(MediumByteByteTextRow value) { return (DomainReferenceToMediumByteByteTextRow) _setValue(value); }
    public DomainReferenceToMediumByteByteTextRow setValue(MediumByteByteTextRow[] array, int index) { return (DomainReferenceToMediumByteByteTextRow) _setValue(array, index); }
    public DomainReferenceToMediumByteByteTextRow setValue(DomainReferenceToMediumByteByteTextRow variable) { return (DomainReferenceToMediumByteByteTextRow) _setValue(variable); }

    public DomainReferenceToMediumByteByteTextRow minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    /**
     * For an array-backed reference at index 2, plus(3) gives a new reference at index 5 of the
     * same array; the new index is not range-checked here.
     */
    public DomainReferenceToMediumByteByteTextRow plus(int offset) throws DomainInvalidReferenceException {
        if (array != null)
            return new DomainReferenceToMediumByteByteTextRow((MediumByteByteTextRow[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToMediumByteByteTextRow((MediumByteByteTextRow) value);
    }

    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToMediumByteByteTextRow((DomainReferenceToMediumByteByteTextRow[]) array, index); }
    /**
     * Starts from an empty reference and fills it through setValue(this), so the copy holds
     * whatever _setValue takes over from a variable.
     */
    public DomainVariable copy() { return new DomainReferenceToMediumByteByteTextRow().setValue(this); }
}
