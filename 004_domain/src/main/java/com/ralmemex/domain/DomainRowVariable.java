/*
 * Variable holding a row of three columns: a row-record reference and two integers, plus the
 * environment used to parse text into them. Assignment, reset and string parsing all act on the
 * three columns in the same order: reference, then the first integer, then the second. getColumns
 * exposes those same column objects as a lazily built array, so changes made through it change
 * this variable.
 */
package com.ralmemex.domain;

public class DomainRowVariable extends DomainVariable
{
    DomainEnvironment environment;
    /**
     * Cache built by getColumns; it holds the column objects themselves, not copies.
     */
    DomainVariable [] values;
    public DomainReferenceToRowRecord reference;
    public DomainInteger firstInteger;
    public DomainInteger secondInteger;
    public DomainRowVariable (DomainEnvironment environment)
    {
        this.environment = environment;
        reference = new DomainReferenceToRowRecord ();
        firstInteger = new DomainInteger ();
        secondInteger = new DomainInteger ();
    }
    /**
     * Keeps this variable's slot in an array of rows in DVArray and DVIndex, the form
     * getNewInstance uses.
     */
    public DomainRowVariable (DomainEnvironment environment, DomainRowVariable [] array, int index)
    {
        this.environment = environment;
        DVArray = array;
        DVIndex = index;
        reference = new DomainReferenceToRowRecord ();
        firstInteger = new DomainInteger ();
        secondInteger = new DomainInteger ();
    }

    public void reset ()
    {
        // Clears only the columns; the environment and the column cache are kept.
        reference.reset ();
        firstInteger.reset ();
        secondInteger.reset ();
    }

    public String toString ()
    {
        StringBuffer sb = new StringBuffer ("{");

        sb.append (reference.toString ()).append (",");
        sb.append (firstInteger.toString ()).append (",");
        sb.append (secondInteger.toString ()).append (",");

        // Each column is followed by a comma, so the last one is removed before closing, giving
        // "{" + reference + "," + first + "," + second + "}".
        sb.deleteCharAt (sb.length ()-1).append ("}");
        return sb.toString ();
    }

    /*
     * 变量赋值
     */
    public DomainRowVariable setValue (DomainRowVariable other)
    {
        environment = other.environment;
        // Copies into the existing column objects instead of replacing them, so a cached columns
        // array stays in step with this variable.
        reference.setValue (other.reference);
        firstInteger.setValue (other.firstInteger);
        secondInteger.setValue (other.secondInteger);
        return this;
    }
    public DomainVariable setValue (DomainVariable other)
    {
        return setValue ((DomainRowVariable) other);
    }

    public DomainVariable setValue (DomainEnvironment env, String s)
    {
        // The target array lists the columns in row order, and env fills them from the text in
        // that order.
        env.setValueFromString (s, new Object [] {reference, firstInteger, secondInteger});
        return this;
    }

    public DomainVariable setValue (DomainEnvironment env, DomainString other)
    {
        env.setValueFromString (other, new Object [] {reference, firstInteger, secondInteger});
        return this;
    }

    public DomainVariable copy ()
    {
        // The new row gets fresh column objects from its constructor, then takes their values from
        // this.
        return new DomainRowVariable (environment).setValue (this);
    }

    public DomainVariable getNewInstance (DomainVariable [] array, int index)
    {
        return new DomainRowVariable (environment, (DomainRowVariable[]) array, index);
    }

    public int compareTo (Object var)
    {
        return 0;
    }

    public boolean isTrue ()
    {
        return false;
    }

    public DomainVariable [] getColumns ()
    {
        // Built once on first call; the public column fields must not be reassigned afterwards, or
        // the cached array would keep pointing at the old objects.
        if (values == null)
        {
            values = new DomainVariable [3];
            values [0] = reference;
            values [1] = firstInteger;
            values [2] = secondInteger;
        }

        return values;
    }
}
