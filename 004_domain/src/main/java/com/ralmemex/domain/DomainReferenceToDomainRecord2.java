/*
 * Typed reference to DomainRecord2 values, built on DomainReference. It can target a single record
 * or a slot of a DomainRecord2 array, and it narrows the base class's untyped getters and setters
 * to this record type. Offsets through plus and minus build new references and leave this one
 * unchanged, while getNewInstance and copy let generic code create or duplicate references without
 * knowing the record type.
 */
package com.ralmemex.domain;

public class DomainReferenceToDomainRecord2 extends DomainReference
{
    public DomainReferenceToDomainRecord2 ()
    {
        super ();
    }

    public DomainReferenceToDomainRecord2 (DomainRecord2 value)
    {
        super (value);
    }

    public DomainReferenceToDomainRecord2 (DomainRecord2 [] array, int index)
    {
        super (array, index);
    }

    /**
     * Records where this reference variable itself sits in an array of references, which
     * getNewInstance depends on; the base class gets no target here.
     */
    public DomainReferenceToDomainRecord2 (DomainReferenceToDomainRecord2 [] array, int index)
    {
        DVArray = array;
        DVIndex = index;
    }

    public DomainRecord2 getValue (int i) throws DomainInvalidReferenceException
    {
        return (DomainRecord2) super._getValue (i);
    }

    public DomainRecord2 getValue0 ()
    {
        return (DomainRecord2) value;
    }

    public DomainReferenceToDomainRecord2 setValue (DomainRecord2 value)
    {
        return (DomainReferenceToDomainRecord2) _setValue (value);
    }

    public DomainReferenceToDomainRecord2 setValue (DomainRecord2 [] array, int index)
    {
        return (DomainReferenceToDomainRecord2) _setValue (array, index);
    }

    public DomainReferenceToDomainRecord2 setValue (DomainReferenceToDomainRecord2 var)
    {
        return (DomainReferenceToDomainRecord2) _setValue (var);
    }

    public DomainReferenceToDomainRecord2 minus (int i)
            throws DomainInvalidReferenceException
    {
        return plus (-i);
    }

    public DomainReferenceToDomainRecord2 plus (int i)
            throws DomainInvalidReferenceException
    {
        // An array target yields index + i in the same array with no bounds check, so index 3 with
        // plus(2) gives 5 and minus(2) gives 1; a single value accepts only offset 0.
        if (array != null)
            return new DomainReferenceToDomainRecord2
                 ((DomainRecord2 []) array, index + i);
        else if (i == 0)
        {
            DomainRecord2 rv = (DomainRecord2) value;
            return new DomainReferenceToDomainRecord2 (rv);
        }
        else
            throw new DomainInvalidReferenceException ();
    }

    public DomainVariable getNewInstance (DomainVariable [] arrayOfU, int i)
    {
        return new DomainReferenceToDomainRecord2 ((DomainReferenceToDomainRecord2 []) arrayOfU, i);
    }

    public DomainVariable copy ()
    {
        // Starts empty and takes its target from this through setValue.
        return new DomainReferenceToDomainRecord2 ().setValue (this);
    }
}
