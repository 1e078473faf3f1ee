/*
 * Typed reference to SimpleRecord values on top of DomainReference. A reference either holds one
 * record or points at an index in a SimpleRecord array, and the overloads here cast the base
 * class's generic results to SimpleRecord. plus and minus build new references at an offset
 * instead of moving this one, while getNewInstance and copy create or duplicate references for
 * code that only knows DomainVariable.
 */
package com.ralmemex.domain;

public class DomainReferenceToSimpleRecord extends DomainReference
{
    public DomainReferenceToSimpleRecord ()
    {
        super ();
    }

    public DomainReferenceToSimpleRecord (SimpleRecord value)
    {
        super (value);
    }

    public DomainReferenceToSimpleRecord (SimpleRecord [] array, int index)
    {
        super (array, index);
    }

    /**
     * Fills DVArray and DVIndex with this variable's slot in an array of references, as used by
     * getNewInstance, without giving it a target.
     */
    public DomainReferenceToSimpleRecord (DomainReferenceToSimpleRecord [] array, int index)
    {
        DVArray = array;
        DVIndex = index;
    }

    public SimpleRecord getValue (int i) throws DomainInvalidReferenceException
    {
        return (SimpleRecord) super._getValue (i);
    }

    public SimpleRecord getValue0 ()
    {
        return (SimpleRecord) value;
    }

    public DomainReferenceToSimpleRecord setValue (SimpleRecord value)
    {
        return (DomainReferenceToSimpleRecord) _setValue (value);
    }

    public DomainReferenceToSimpleRecord setValue (SimpleRecord [] array, int index)
    {
        return (DomainReferenceToSimpleRecord) _setValue (array, index);
    }

    public DomainReferenceToSimpleRecord setValue (DomainReferenceToSimpleRecord var)
    {
        return (DomainReferenceToSimpleRecord) _setValue (var);
    }

    public DomainReferenceToSimpleRecord minus (int i)
            throws DomainInvalidReferenceException
    {
        // Negates the offset and reuses plus, so minus(4) equals plus(-4).
        return plus (-i);
    }

    public DomainReferenceToSimpleRecord plus (int i)
            throws DomainInvalidReferenceException
    {
        // With an array target, index 0 and plus(4) give index 4, checked only when read; without
        // one, any nonzero offset throws.
        if (array != null)
            return new DomainReferenceToSimpleRecord
                 ((SimpleRecord []) array, index + i);
        else if (i == 0)
        {
            SimpleRecord rv = (SimpleRecord) value;
            return new DomainReferenceToSimpleRecord (rv);
        }
        else
            throw new DomainInvalidReferenceException ();
    }

    public DomainVariable getNewInstance (DomainVariable [] arrayOfU, int i)
    {
        return new DomainReferenceToSimpleRecord ((DomainReferenceToSimpleRecord []) arrayOfU, i);
    }

    public DomainVariable copy ()
    {
        return new DomainReferenceToSimpleRecord ().setValue (this);
    }
}
