/*
 * Holds one record as twenty-one column objects that the constructors create once and that reset,
 * setValue and the string setters then change only in place, never replacing them. Because those
 * objects stay put, getColumns can build its column array on the first call and return that same
 * array afterward. toString, getColumns and both string setters walk the columns in one shared
 * order, from next through flags, so a change to the field list must be made in all four places as
 * well as in reset and setValue. Instances made for array slots also record their array and index
 * in DVArray and DVIndex.
 */
package com.ralmemex.domain;

/**
 * A record of five fields: a link to another record, two item references and two integers,
 * followed by the sixteen columns of the larger layout: two record links, four entity record
 * references, a date, integers, a reference, three groups of text slots and a bit field. Field
 * order is fixed by getColumns, toString and the string setters.
 */
public class LinkedRecord extends DomainVariable
{
    /**
     * Environment handed to every TextRecord slot at construction; setValue overwrites it with the
     * source record's environment, and copy builds its new record with it.
     */
    DomainEnvironment _env;
    /**
     * Column cache filled by getColumns on its first call; it stays null until then, and neither
     * reset nor setValue clears it.
     */
    DomainVariable []values;
    public DomainReferenceToLinkedRecord next;
    public DomainReferenceToItem refA;
    public DomainReferenceToItem refB;
    public DomainInteger intA;
    public DomainInteger intB;
public com.ralmemex.domain.DomainReferenceToLinkedRecord firstRecordRef;
public com.ralmemex.domain.DomainReferenceToLinkedRecord secondRecordRef;
public com.ralmemex.domain.DomainReferenceToEntityRecord firstObjectRef;
public com.ralmemex.domain.DomainReferenceToEntityRecord secondObjectRef;
public com.ralmemex.domain.DomainReferenceToEntityRecord thirdObjectRef;
public com.ralmemex.domain.DomainReferenceToEntityRecord fourthObjectRef;
public com.ralmemex.domain.DomainDate date;
public com.ralmemex.domain.DomainInteger counter;
public com.ralmemex.domain.DomainReferenceToReference reference;
public com.ralmemex.domain.DomainInteger amount;
public com.ralmemex.domain.DomainInteger total;
/**
 * Each slot group is created with a fixed size, 3, 3 and 6, and reset, setValue and toString loop
 * over those same literal counts rather than the array length, so resizing a group means changing
 * every one of those loops too.
 */
public com.ralmemex.domain.TextRecord[] firstSlots;
public com.ralmemex.domain.TextRecord[] secondSlots;
public com.ralmemex.domain.TextRecord[] thirdSlots;
public com.ralmemex.domain.DomainInteger rank;
public com.ralmemex.domain.DomainBit flags;

    /**
     * Creates a standalone record whose DVArray and DVIndex are not set here; copy relies on this
     * constructor, so copies are not tied to any array slot.
     */
    public LinkedRecord(DomainEnvironment env)
    {
        _env = env;
        next = new DomainReferenceToLinkedRecord();
        refA = new DomainReferenceToItem();
        refB = new DomainReferenceToItem();
        intA = new DomainInteger();
        intB = new DomainInteger();
this.firstRecordRef = new DomainReferenceToLinkedRecord();
this.secondRecordRef = new DomainReferenceToLinkedRecord();
this.firstObjectRef = new DomainReferenceToEntityRecord();
this.secondObjectRef = new DomainReferenceToEntityRecord();
this.thirdObjectRef = new DomainReferenceToEntityRecord();
this.fourthObjectRef = new DomainReferenceToEntityRecord();
this.date = new com.ralmemex.domain.DomainDate();
this.counter = new com.ralmemex.domain.DomainInteger();
this.reference = new com.ralmemex.domain.DomainReferenceToReference();
this.amount = new com.ralmemex.domain.DomainInteger();
this.total = new com.ralmemex.domain.DomainInteger();
this.firstSlots = new com.ralmemex.domain.TextRecord[3];
// Each slot receives its own group array and position, so the slot knows where it sits, the same
// way getNewInstance places records.
for (int i = 0; i < 3; i++)
firstSlots[i] = new com.ralmemex.domain.TextRecord(env, firstSlots, i);

this.secondSlots = new com.ralmemex.domain.TextRecord[3];
for (int i = 0; i < 3; i++)
secondSlots[i] = new com.ralmemex.domain.TextRecord(env, secondSlots, i);

this.thirdSlots = new com.ralmemex.domain.TextRecord[6];
for (int i = 0; i < 6; i++)
thirdSlots[i] = new com.ralmemex.domain.TextRecord(env, thirdSlots, i);

this.rank = new com.ralmemex.domain.DomainInteger();
this.flags = new com.ralmemex.domain.DomainBit(28);
    }

    /**
     * Used for array elements; DVArray and DVIndex tie this instance to its slot. The field setup
     * is the same as in the single-record constructor.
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
this.firstRecordRef = new DomainReferenceToLinkedRecord();
this.secondRecordRef = new DomainReferenceToLinkedRecord();
this.firstObjectRef = new DomainReferenceToEntityRecord();
this.secondObjectRef = new DomainReferenceToEntityRecord();
this.thirdObjectRef = new DomainReferenceToEntityRecord();
this.fourthObjectRef = new DomainReferenceToEntityRecord();
this.date = new com.ralmemex.domain.DomainDate();
this.counter = new com.ralmemex.domain.DomainInteger();
this.reference = new com.ralmemex.domain.DomainReferenceToReference();
this.amount = new com.ralmemex.domain.DomainInteger();
this.total = new com.ralmemex.domain.DomainInteger();
this.firstSlots = new com.ralmemex.domain.TextRecord[3];
for (int j = 0; j < 3; j++)
firstSlots[j] = new com.ralmemex.domain.TextRecord(env, firstSlots, j);

this.secondSlots = new com.ralmemex.domain.TextRecord[3];
for (int j = 0; j < 3; j++)
secondSlots[j] = new com.ralmemex.domain.TextRecord(env, secondSlots, j);

this.thirdSlots = new com.ralmemex.domain.TextRecord[6];
for (int j = 0; j < 6; j++)
thirdSlots[j] = new com.ralmemex.domain.TextRecord(env, thirdSlots, j);

this.rank = new com.ralmemex.domain.DomainInteger();
this.flags = new com.ralmemex.domain.DomainBit(28);
    }

    /**
     * Clears each column object in place instead of creating new ones, so the array cached by
     * getColumns and the wrappers in it still point at the live fields after a reset.
     */
    public void reset()
    {
        next.reset();
        refA.reset();
        refB.reset();
        intA.reset();
        intB.reset();
firstRecordRef.reset();
secondRecordRef.reset();
firstObjectRef.reset();
secondObjectRef.reset();
thirdObjectRef.reset();
fourthObjectRef.reset();
date.reset();
counter.reset();
reference.reset();
amount.reset();
total.reset();
for (int i = 0; i < 3; i++)
firstSlots[i].reset();

for (int i = 0; i < 3; i++)
secondSlots[i].reset();

for (int i = 0; i < 6; i++)
thirdSlots[i].reset();

rank.reset();
flags.reset();
    }

    /**
     * Writes the columns as a brace-wrapped, comma-separated list, with each slot group nested in
     * its own braces.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        buf.append(next.toString()).append(",");
        buf.append(refA.toString()).append(",");
        buf.append(refB.toString()).append(",");
        buf.append(intA.toString()).append(",");
        buf.append(intB.toString()).append(",");
buf.append(firstRecordRef.toString()).append(",");
buf.append(secondRecordRef.toString()).append(",");
buf.append(firstObjectRef.toString()).append(",");
buf.append(secondObjectRef.toString()).append(",");
buf.append(thirdObjectRef.toString()).append(",");
buf.append(fourthObjectRef.toString()).append(",");
buf.append(date.toString()).append(",");
buf.append(counter.toString()).append(",");
buf.append(reference.toString()).append(",");
buf.append(amount.toString()).append(",");
buf.append(total.toString()).append(",");
buf.append("{");
for (int i = 0; i < 3; i++)
buf.append(firstSlots[i].toString()).append(",");
// Each group loop runs at least once, so the last character is always a comma; removing it before
// appending the closing brace gives, for a three-slot group, {s0,s1,s2}, rather than {s0,s1,s2,},.
buf.deleteCharAt(buf.length()-1).append("},");
buf.append("{");
for (int i = 0; i < 3; i++)
buf.append(secondSlots[i].toString()).append(",");
buf.deleteCharAt(buf.length()-1).append("},");
buf.append("{");
for (int i = 0; i < 6; i++)
buf.append(thirdSlots[i].toString()).append(",");
buf.deleteCharAt(buf.length()-1).append("},");
buf.append(rank.toString()).append(",");
buf.append(flags.toString()).append(",");
        // drop the trailing comma, then close the outer brace, e.g. {a,b,...,{x,y,z},...,r,f}
        buf.deleteCharAt(buf.length() - 1);
        buf.append("}");
        return buf.toString();
    }

    /**
     * Copies field by field into the existing field objects, so columns cached by getColumns stay
     * valid and no field object is shared with v. DVArray and DVIndex are left unchanged.
     */
    public LinkedRecord setValue(LinkedRecord v)
    {
        // Takes the source environment too; with a null v this first dereference throws
        // NullPointerException before any field is touched.
        _env = v._env;
        next.setValue(v.next);
        refA.setValue(v.refA);
        refB.setValue(v.refB);
        intA.setValue(v.intA);
        intB.setValue(v.intB);
this.firstRecordRef.setValue(v.firstRecordRef);
this.secondRecordRef.setValue(v.secondRecordRef);
this.firstObjectRef.setValue(v.firstObjectRef);
this.secondObjectRef.setValue(v.secondObjectRef);
this.thirdObjectRef.setValue(v.thirdObjectRef);
this.fourthObjectRef.setValue(v.fourthObjectRef);
this.date.setValue(v.date);
this.counter.setValue(v.counter);
this.reference.setValue(v.reference);
this.amount.setValue(v.amount);
this.total.setValue(v.total);
// The slot groups of v are read with this record's literal sizes, so v must hold groups at least
// that long, which every LinkedRecord built by these constructors does.
for (int i = 0; i < 3; i++)
firstSlots[i].setValue(v.firstSlots[i]);

for (int i = 0; i < 3; i++)
secondSlots[i].setValue(v.secondSlots[i]);

for (int i = 0; i < 6; i++)
thirdSlots[i].setValue(v.thirdSlots[i]);

this.rank.setValue(v.rank);
this.flags.setValue(v.flags);
        return this;
    }

    /**
     * Generic entry point; an argument that is not a LinkedRecord fails the cast with
     * ClassCastException before any field is copied.
     */
    public DomainVariable setValue(DomainVariable v)
    {
        return setValue((LinkedRecord) v);
    }

    /**
     * The string is parsed into the fields in the order of getColumns and toString; the other
     * string setter uses the same order. Each slot group is passed as a single DomainArray
     * wrapper.
     */
    public DomainVariable setValue(DomainEnvironment env, String v) 
    {
        // Parsing uses the env argument, not _env, and builds fresh DomainArray wrappers on each
        // call over the same slot arrays, so values parsed into them land in the record's own
        // TextRecord objects.
        env.setValueFromString(v, new Object [] {next, refA, refB, intA, intB, firstRecordRef, secondRecordRef, firstObjectRef, secondObjectRef, thirdObjectRef, fourthObjectRef, date, counter, reference, amount, total, new DomainArray(firstSlots), new DomainArray(secondSlots), new DomainArray(thirdSlots), rank, flags});
        return this;
    }

    public DomainVariable setValue(DomainEnvironment env, DomainString v) 
    {
        env.setValueFromString(v, new Object [] {next, refA, refB, intA, intB, firstRecordRef, secondRecordRef, firstObjectRef, secondObjectRef, thirdObjectRef, fourthObjectRef, date, counter, reference, amount, total, new DomainArray(firstSlots), new DomainArray(secondSlots), new DomainArray(thirdSlots), rank, flags});
        return this;
    }

    /**
     * Builds a fresh record from _env and copies every column into it, so the copy has its own
     * field objects and no DVArray or DVIndex.
     */
    public DomainVariable copy()
    {
        LinkedRecord v = new LinkedRecord(_env);
        v.setValue(this);
        return v;
    }

    /**
     * Makes a record for slot idx of array; the array must really be a LinkedRecord[] or the cast
     * throws ClassCastException.
     */
    public DomainVariable getNewInstance(DomainVariable []array, int idx)
    {
        return new LinkedRecord(_env, (LinkedRecord[])array, idx);
    }

    public int compareTo(Object other)
    {
        return 0;
    }

    public boolean isTrue()
    {
        return false;
    }

    /**
     * Built once on first call, then the same array is returned, with the same DomainArray
     * wrappers, so later field replacement would not show here. The column order matches the
     * order used by toString and by both string setters.
     */
    public DomainVariable[] getColumns()
    {
        // First call only: later calls skip this block and return the cached array, so every
        // caller shares one column array, and replacing an entry would be seen by all of them.
        if (values == null)
        {
            values = new DomainVariable[21];
            values[0] = next;
            values[1] = refA;
            values[2] = refB;
            values[3] = intA;
            values[4] = intB;
// valuesTop counts on from the five fixed columns; the sixteen further stores end at index 20,
// filling all 21 slots, with the three slot-group wrappers at 16, 17 and 18, rank at 19 and flags
// at 20.
int valuesTop = 5;
values[valuesTop++] = firstRecordRef;
values[valuesTop++] = secondRecordRef;
values[valuesTop++] = firstObjectRef;
values[valuesTop++] = secondObjectRef;
values[valuesTop++] = thirdObjectRef;
values[valuesTop++] = fourthObjectRef;
((Object[]) values)[valuesTop++] = date;
values[valuesTop++] = counter;
((Object[]) values)[valuesTop++] = reference;
values[valuesTop++] = amount;
values[valuesTop++] = total;
((Object[]) values)[valuesTop++] = new DomainArray(firstSlots);
((Object[]) values)[valuesTop++] = new DomainArray(secondSlots);
((Object[]) values)[valuesTop++] = new DomainArray(thirdSlots);
values[valuesTop++] = rank;
((Object[]) values)[valuesTop++] = flags;
        }
        return values;
    }
}
