/*
 * Typed reference to SessionRecord values, layered on DomainReference. It holds either one record
 * or a position inside a SessionRecord array, and its getters and setters cast the base class's
 * untyped results to SessionRecord. Arithmetic through plus and minus returns a fresh reference
 * each time, and getNewInstance and copy let generic code build or duplicate references without
 * knowing the record type.
 */
package com.ralmemex.domain;

public class DomainReferenceToSessionRecord extends DomainReference
{
    public DomainReferenceToSessionRecord ()
    {
        super ();
    }

    public DomainReferenceToSessionRecord (SessionRecord value)
    {
        super (value);
    }

    public DomainReferenceToSessionRecord (SessionRecord [] array, int index)
    {
        super (array, index);
    }

    /**
     * Stores this variable's own position in an array of reference variables for later use by
     * getNewInstance; no target is set, since the implicit base constructor takes no arguments.
     */
    public DomainReferenceToSessionRecord (DomainReferenceToSessionRecord [] array, int index)
    {
        DVArray = array;
        DVIndex = index;
    }

    public SessionRecord getValue (int i) throws DomainInvalidReferenceException
    {
        return (SessionRecord) super._getValue (i);
    }

    /**
     * Reads the value field directly, without the offset lookup that getValue(int) goes through.
     */
    public SessionRecord getValue0 ()
    {
        return (SessionRecord) value;
    }

    public DomainReferenceToSessionRecord setValue (SessionRecord value)
    {
        return (DomainReferenceToSessionRecord) _setValue (value);
    }

    public DomainReferenceToSessionRecord setValue (SessionRecord [] array, int index)
    {
        return (DomainReferenceToSessionRecord) _setValue (array, index);
    }

    public DomainReferenceToSessionRecord setValue (DomainReferenceToSessionRecord var)
    {
        return (DomainReferenceToSessionRecord) _setValue (var);
    }

    public DomainReferenceToSessionRecord minus (int i)
            throws DomainInvalidReferenceException
    {
        return plus (-i);
    }

    public DomainReferenceToSessionRecord plus (int i)
            throws DomainInvalidReferenceException
    {
        // Array targets shift by i in the same array, unchecked, so index 2 with minus(1) points
        // at index 1; a single record only allows i equal to 0.
        if (array != null)
            return new DomainReferenceToSessionRecord
                 ((SessionRecord []) array, index + i);
        else if (i == 0)
        {
            SessionRecord rv = (SessionRecord) value;
            return new DomainReferenceToSessionRecord (rv);
        }
        else
            throw new DomainInvalidReferenceException ();
    }

    public DomainVariable getNewInstance (DomainVariable [] arrayOfU, int i)
    {
        return new DomainReferenceToSessionRecord ((DomainReferenceToSessionRecord []) arrayOfU, i);
    }

    public DomainVariable copy ()
    {
        return new DomainReferenceToSessionRecord ().setValue (this);
    }
}
