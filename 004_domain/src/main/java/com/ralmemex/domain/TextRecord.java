/*
 * Holds one text slot of six columns, a reference, two integers, two strings and a bit field, with
 * the same in-place update pattern as its parent record: field objects are made once in the
 * constructor, changed by reset and setValue, and cached by getColumns in the order that toString
 * and both string setters share.
 */
package com.ralmemex.domain;

public class TextRecord extends DomainVariable
{
    DomainEnvironment _env;
    DomainVariable []values;
    public DomainReferenceToItem ref;
    public DomainInteger intA;
    public DomainInteger intB;
    public DomainString textA;
    public DomainString textB;
    public DomainBit bits;

    public TextRecord(DomainEnvironment env)
    {
        _env = env;
        ref = new DomainReferenceToItem();
        intA = new DomainInteger();
        intB = new DomainInteger();
        textA = new DomainString();
        textB = new DomainString();
        bits = new DomainBit(7);
    }

    /**
     * Slot constructor used by the parent's group loops; DVArray and DVIndex record the group
     * array and position.
     */
    public TextRecord(DomainEnvironment env, TextRecord []arrays, int index)
    {
        _env = env;
        DVArray = arrays;
        DVIndex = index;
        ref = new DomainReferenceToItem();
        intA = new DomainInteger();
        intB = new DomainInteger();
        textA = new DomainString();
        textB = new DomainString();
        bits = new DomainBit(7);
    }

    public void reset()
    {
        ref.reset();
        intA.reset();
        intB.reset();
        textA.reset();
        textB.reset();
        bits.reset();
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append(ref.toString()).append(",");
        buf.append(intA.toString()).append(",");
        buf.append(intB.toString()).append(",");
        // Only the two text columns are wrapped in double quotes; the others are written bare,
        // e.g. {r,1,2,"a","b",bits}.
        buf.append("\"").append(textA.toString()).append("\"").append(",");
        buf.append("\"").append(textB.toString()).append("\"").append(",");
        buf.append(bits.toString()).append(",");
        // drop the trailing comma
        buf.deleteCharAt(buf.length() - 1);
        buf.append("}");
        return buf.toString();
    }

    public TextRecord setValue(TextRecord v)
    {
        // The source environment is copied along with the six columns; DVArray and DVIndex keep
        // this slot's own position.
        _env = v._env;
        ref.setValue(v.ref);
        intA.setValue(v.intA);
        intB.setValue(v.intB);
        textA.setValue(v.textA);
        textB.setValue(v.textB);
        bits.setValue(v.bits);
        return this;
    }

    public DomainVariable setValue(DomainVariable v)
    {
        return setValue((TextRecord) v);
    }

    public DomainVariable setValue(DomainEnvironment env, String v) 
    {
        // Parses into the columns in getColumns order using the env argument rather than _env.
        env.setValueFromString(v, new Object [] {ref, intA, intB, textA, textB, bits});
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString v) 
    {
        env.setValueFromString(v, new Object [] {ref, intA, intB, textA, textB, bits});
        return this;
    }

    public DomainVariable copy()
    {
        // The copy comes from the standalone constructor, so it is not attached to any slot group.
        TextRecord v = new TextRecord(_env);
        v.setValue(this);
        return v;
    }

    public DomainVariable getNewInstance(DomainVariable []array, int idx)
    {
        return new TextRecord(_env, (TextRecord[])array, idx);
    }

    public int compareTo(Object other)
    {
        return 0;
    }

    public boolean isTrue()
    {
        return false;
    }

    public DomainVariable[] getColumns()
    {
        // Built on the first call only; because setValue and reset work in place, the six cached
        // entries stay the live field objects.
        if (values == null)
        {
            values = new DomainVariable[6];
            values[0] = ref;
            values[1] = intA;
            values[2] = intB;
            values[3] = textA;
            values[4] = textB;
            values[5] = bits;
        }
        return values;
    }
}
