/*
 * Typed reference whose target is a TwoTextDateRowTable, either as a single table or as an element
 * of a TwoTextDateRowTable array. It narrows the untyped _getValue and _setValue of
 * DomainReference through casts. Offset arithmetic returns new references over the same array, and
 * a single table rejects any nonzero offset.
 */
package com.ralmemex.domain;

public class DomainReferenceToTwoTextDateRowTable extends DomainReference {
    /**
     * Leaves all fields at their defaults; copy fills such an instance through setValue(this).
     */
    public DomainReferenceToTwoTextDateRowTable() { }
    public DomainReferenceToTwoTextDateRowTable(TwoTextDateRowTable value) { super(value); }
    public DomainReferenceToTwoTextDateRowTable(TwoTextDateRowTable[] array, int index) { super(array, index); }
    public DomainReferenceToTwoTextDateRowTable(DomainReferenceToTwoTextDateRowTable[] array, int index) { DVArray = array; DVIndex = index; }
    
    public TwoTextDateRowTable getValue(int offset) throws DomainInvalidReferenceException { return (TwoTextDateRowTable) super._getValue(offset); }
    public TwoTextDateRowTable getValue0() { return (TwoTextDateRowTable) value; }
    
    public DomainReferenceToTwoTextDateRowTable setValue(TwoTextDateRowTable value) { return (DomainReferenceToTwoTextDateRowTable) _setValue(value); }
    public DomainReferenceToTwoTextDateRowTable setValue(TwoTextDateRowTable[] array, int index) { return (DomainReferenceToTwoTextDateRowTable) _setValue(array, index); }
    /**
     * Takes over the target of another reference of this type via _setValue and returns the result
     * cast back, for chaining.
     */
    public DomainReferenceToTwoTextDateRowTable setValue(DomainReferenceToTwoTextDateRowTable variable) { return (DomainReferenceToTwoTextDateRowTable) _setValue(variable); }

    public DomainReferenceToTwoTextDateRowTable minus(int offset) throws DomainInvalidReferenceException { return plus(-offset); }
    /**
     * For an array at index 4, plus(-1) gives a new reference at index 3; with no array, offset 0
     * gives a new reference to the same table, and any other offset throws
     * DomainInvalidReferenceException.
     */
    public DomainReferenceToTwoTextDateRowTable plus(int offset) throws DomainInvalidReferenceException {
        if (array != null)
            return new DomainReferenceToTwoTextDateRowTable((TwoTextDateRowTable[]) array, index+offset);
        else
            if (offset != 0)
                throw new DomainInvalidReferenceException();
            else
                return new DomainReferenceToTwoTextDateRowTable((TwoTextDateRowTable) value);
    }

    /**
     * Unlike plus, which returns a new reference rather than changing this one, copy yields a
     * reference whose state is set by _setValue from this variable.
     */
    public DomainVariable getNewInstance(DomainVariable[] array, int index) { return new DomainReferenceToTwoTextDateRowTable((DomainReferenceToTwoTextDateRowTable[]) array, index); }
    public DomainVariable copy() { return new DomainReferenceToTwoTextDateRowTable().setValue(this); }
}
