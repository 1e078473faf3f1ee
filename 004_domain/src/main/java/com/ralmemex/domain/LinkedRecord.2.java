package com.ralmemex.domain;

public class LinkedRecord extends DomainVariable
{
DomainEnvironment _env;
DomainVariable[] values;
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
public com.ralmemex.domain.TextRecord[] firstSlots;
public com.ralmemex.domain.TextRecord[] secondSlots;
public com.ralmemex.domain.TextRecord[] thirdSlots;
public com.ralmemex.domain.DomainInteger rank;
public com.ralmemex.domain.DomainBit flags;
public LinkedRecord(DomainEnvironment env)
{
this._env = env;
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
// Each slot is given its own array and index, the same way array elements of this record are
// built. The sizes used here (3, 3 and 6) are repeated in reset, toString, setValue and the
// constructors, so they must change together.
this.firstSlots = new com.ralmemex.domain.TextRecord[3];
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
 * Used for elements of a LinkedRecord array. It records the owning array and this element's index;
 * the field setup is the same as in the single-record constructor.
 */
public LinkedRecord(DomainEnvironment env, LinkedRecord[] base, int i)
{
this._env = env;
this.DVArray = base;
this.DVIndex = i;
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
 * Clears every field in place without replacing the objects, so the columns cached by getColumns
 * still point at live fields. The environment, the array and the index are not touched.
 */
public void reset()
{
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
@Override
public String toString()
{
	StringBuffer sb = new StringBuffer();
	sb.append("{");
sb.append(firstRecordRef.toString()).append(",");
sb.append(secondRecordRef.toString()).append(",");
sb.append(firstObjectRef.toString()).append(",");
sb.append(secondObjectRef.toString()).append(",");
sb.append(thirdObjectRef.toString()).append(",");
sb.append(fourthObjectRef.toString()).append(",");
sb.append(date.toString()).append(",");
sb.append(counter.toString()).append(",");
sb.append(reference.toString()).append(",");
sb.append(amount.toString()).append(",");
sb.append(total.toString()).append(",");
sb.append("{");
for (int i = 0; i < 3; i++)
sb.append(firstSlots[i].toString()).append(",");
// Drops the comma after the last slot before closing the group. Each group always has at least
// three slots, so the removed character is always a comma.
sb.deleteCharAt(sb.length()-1).append("},");
sb.append("{");
for (int i = 0; i < 3; i++)
sb.append(secondSlots[i].toString()).append(",");
sb.deleteCharAt(sb.length()-1).append("},");
sb.append("{");
for (int i = 0; i < 6; i++)
sb.append(thirdSlots[i].toString()).append(",");
sb.deleteCharAt(sb.length()-1).append("},");
sb.append(rank.toString()).append(",");
sb.append(flags.toString()).append(",");
// Drops the comma after flags, then closes the outer brace. For example,
// {a,b,...,{x,y,z},...,r,f}.
return sb.deleteCharAt(sb.length()-1).append("}").toString();
}
/**
 * Copies field by field into this record's own objects, so no field object is shared with other.
 * The environment is also taken from other. DVArray and DVIndex are left unchanged.
 */
public LinkedRecord setValue(LinkedRecord other)
{
this._env = other._env;
this.firstRecordRef.setValue(other.firstRecordRef);
this.secondRecordRef.setValue(other.secondRecordRef);
this.firstObjectRef.setValue(other.firstObjectRef);
this.secondObjectRef.setValue(other.secondObjectRef);
this.thirdObjectRef.setValue(other.thirdObjectRef);
this.fourthObjectRef.setValue(other.fourthObjectRef);
this.date.setValue(other.date);
this.counter.setValue(other.counter);
this.reference.setValue(other.reference);
this.amount.setValue(other.amount);
this.total.setValue(other.total);
for (int i = 0; i < 3; i++)
firstSlots[i].setValue(other.firstSlots[i]);

for (int i = 0; i < 3; i++)
secondSlots[i].setValue(other.secondSlots[i]);

for (int i = 0; i < 6; i++)
thirdSlots[i].setValue(other.thirdSlots[i]);

this.rank.setValue(other.rank);
this.flags.setValue(other.flags);
return this;
}
/**
 * Throws ClassCastException if the argument is not a LinkedRecord.
 */
public DomainVariable setValue(DomainVariable domainvariable)
{
	return this.setValue((LinkedRecord) domainvariable);
}
public DomainVariable setValue(DomainEnvironment domainenvironment, String s)
{
	// The object order here must match getColumns and toString, since each field is filled by
	// position from the string. Each slot group is passed as a single DomainArray wrapper.
	domainenvironment.setValueFromString(s, new Object[]{firstRecordRef, secondRecordRef, firstObjectRef, secondObjectRef, thirdObjectRef, fourthObjectRef, date, counter, reference, amount, total, new DomainArray(firstSlots), new DomainArray(secondSlots), new DomainArray(thirdSlots), rank, flags});
	return this;
}
public DomainVariable setValue(DomainEnvironment domainenvironment, DomainString domainstring)
{
	domainenvironment.setValueFromString(domainstring, new Object[]{firstRecordRef, secondRecordRef, firstObjectRef, secondObjectRef, thirdObjectRef, fourthObjectRef, date, counter, reference, amount, total, new DomainArray(firstSlots), new DomainArray(secondSlots), new DomainArray(thirdSlots), rank, flags});
	return this;
}
/**
 * The new record uses this record's environment, and setValue then fills it with this record's
 * values.
 */
public DomainVariable copy()
{
return new LinkedRecord(_env).setValue(this);
}
/**
 * The cast requires base to actually be a LinkedRecord[]; otherwise it throws ClassCastException.
 */
public DomainVariable getNewInstance(DomainVariable base[], int i)
{
return new LinkedRecord(_env, (LinkedRecord[]) (LinkedRecord[]) base, i);
}
/**
 * Always returns 0, so any two records compare as equal.
 */
public int compareTo(Object o)
{
int c = 0;
return c;
}
/**
 * Always returns false, whatever the field values are.
 */
public boolean isTrue()
{
boolean tru = false;
return tru;
}
/**
 * Built on the first call and cached, so later calls return the same array with the same
 * DomainArray wrappers. The column order matches the order used by toString and by both string
 * setters. Sixteen entries are filled, so indices 16 to 24 stay null.
 */
public DomainVariable[] getColumns()
{
if (values == null)
{
values = new DomainVariable[25];
int valuesTop = 0;
((DomainVariable[]) values)[valuesTop++] = firstRecordRef;
((DomainVariable[]) values)[valuesTop++] = secondRecordRef;
((DomainVariable[]) values)[valuesTop++] = firstObjectRef;
((DomainVariable[]) values)[valuesTop++] = secondObjectRef;
((DomainVariable[]) values)[valuesTop++] = thirdObjectRef;
((DomainVariable[]) values)[valuesTop++] = fourthObjectRef;
((Object[]) values)[valuesTop++] = date;
((DomainVariable[]) values)[valuesTop++] = counter;
((Object[]) values)[valuesTop++] = reference;
((DomainVariable[]) values)[valuesTop++] = amount;
((DomainVariable[]) values)[valuesTop++] = total;
((Object[]) values)[valuesTop++] = new DomainArray(firstSlots);
((Object[]) values)[valuesTop++] = new DomainArray(secondSlots);
((Object[]) values)[valuesTop++] = new DomainArray(thirdSlots);
((DomainVariable[]) values)[valuesTop++] = rank;
((Object[]) values)[valuesTop++] = flags;
}
return values;
}
}
