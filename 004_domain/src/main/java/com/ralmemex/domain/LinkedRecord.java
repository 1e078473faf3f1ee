package com.ralmemex.domain;

/**
 * A record of five fields: a link to another record, two item references and two integers. Field
 * order is fixed by getColumns, toString and the string setters.
 */
public class LinkedRecord extends DomainVariable
{
    DomainEnvironment _env;
    DomainVariable []values;
    public DomainReferenceToLinkedRecord next;
    public DomainReferenceToItem refA;
    public DomainReferenceToItem refB;
    public DomainInteger intA;
    public DomainInteger intB;

    public LinkedRecord(DomainEnvironment env)
    {
        _env = env;
        next = new DomainReferenceToLinkedRecord();
        refA = new DomainReferenceToItem();
        refB = new DomainReferenceToItem();
        intA = new DomainInteger();
        intB = new DomainInteger();
    }

    /**
     * Used for array elements; DVArray and DVIndex tie this instance to its slot.
     */
    public LinkedRecord(DomainEnvironment env, LinkedRecord []arrays, int index)
    {
        _env = env;
        DVArray = arrays;
        DVIndex = index;
        next = new DomainReferenceToLinkedRecord();
        refA = new DomainReferenceToItem();
        refB = new DomainReferenceToItem();
        intA = new DomainInteger();
        intB = new DomainInteger();
    }

    public void reset()
    {
        next.reset();
        refA.reset();
        refB.reset();
        intA.reset();
        intB.reset();
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append(next.toString()).append(",");
        buf.append(refA.toString()).append(",");
        buf.append(refB.toString()).append(",");
        buf.append(intA.toString()).append(",");
        buf.append(intB.toString()).append(",");
        // drop the trailing comma
        buf.deleteCharAt(buf.length() - 1);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Copies field by field into the existing field objects, so columns cached by getColumns stay
     * valid.
     */
    public LinkedRecord setValue(LinkedRecord v)
    {
        _env = v._env;
        next.setValue(v.next);
        refA.setValue(v.refA);
        refB.setValue(v.refB);
        intA.setValue(v.intA);
        intB.setValue(v.intB);
        return this;
    }

    public DomainVariable setValue(DomainVariable v)
    {
        return setValue((LinkedRecord) v);
    }

    /**
     * The string is parsed into the fields in the order next, refA, refB, intA, intB; the other
     * string setter uses the same order.
     */
    public DomainVariable setValue(DomainEnvironment env, String v) 
    {
        env.setValueFromString(v, new Object [] {next, refA, refB, intA, intB});
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString v) 
    {
        env.setValueFromString(v, new Object [] {next, refA, refB, intA, intB});
        return this;
    }

    public DomainVariable copy()
    {
        LinkedRecord v = new LinkedRecord(_env);
        v.setValue(this);
        return v;
    }

    public DomainVariable getNewInstance(DomainVariable []array, int idx)
    {
        // The array must hold LinkedRecord elements or the cast throws ClassCastException.
        return new LinkedRecord(_env, (LinkedRecord[])array, idx);
    }

    /**
     * Every pair of records compares equal.
     */
    public int compareTo(Object other)
    {
        return 0;
    }

    public boolean isTrue()
    {
        return false;
    }

    /**
     * Built once on first call, then the same array is returned, so later field replacement would
     * not show here.
     */
    public DomainVariable[] getColumns()
    {
        if (values == null)
        {
            values = new DomainVariable[5];
            values[0] = next;
            values[1] = refA;
            values[2] = refB;
            values[3] = intA;
            values[4] = intB;
        }
        return values;
    }
}
