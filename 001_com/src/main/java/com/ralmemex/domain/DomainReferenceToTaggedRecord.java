/*
 * Wraps DomainReference so callers handle TaggedRecord without casting. A reference is set from a
 * record, from an array plus index, or from another reference, and plus and minus step through the
 * array. getNewInstance and copy let generic DomainVariable code create and duplicate these
 * references.
 */
package com.ralmemex.domain;

public class DomainReferenceToTaggedRecord extends  
 DomainReference    
{

public DomainReferenceToTaggedRecord() {}

public DomainReferenceToTaggedRecord(TaggedRecord value0)
{ super(value0); }

public DomainReferenceToTaggedRecord(TaggedRecord[] value0, int value0Index)
{ super(value0, value0Index); }

public DomainReferenceToTaggedRecord(DomainReferenceToTaggedRecord[] array0, int array0Index)
{ DVArray = array0; DVIndex = array0Index; }

public TaggedRecord getValue(int offset)
throws DomainInvalidReferenceException
{ return (TaggedRecord) super._getValue(offset); }

/**
 * Reads the base value field directly, with no offset and without the checked exception that
 * getValue declares.
 */
public TaggedRecord getValue0()
{ return (TaggedRecord) value; }

public DomainReferenceToTaggedRecord setValue(TaggedRecord value)
{ return (DomainReferenceToTaggedRecord) _setValue(value); }

public DomainReferenceToTaggedRecord setValue(TaggedRecord[] array0, int array0Index) 
{ return (DomainReferenceToTaggedRecord) _setValue(array0, array0Index); }

public DomainReferenceToTaggedRecord setValue(DomainReferenceToTaggedRecord other)
{ return (DomainReferenceToTaggedRecord) _setValue(other); }

public DomainReferenceToTaggedRecord  minus (int offset)
throws DomainInvalidReferenceException
{ return plus(-offset); }

public DomainReferenceToTaggedRecord  plus (int offset)
throws DomainInvalidReferenceException
{
if (array != null) return new DomainReferenceToTaggedRecord((TaggedRecord[]) array,index + offset);
if (offset == 0) return new DomainReferenceToTaggedRecord((TaggedRecord) value);
throw new DomainInvalidReferenceException();
} 

/**
 * Generic code uses this to create an element of an array of these references. The array passed in
 * must really be a DomainReferenceToTaggedRecord[], or the cast throws ClassCastException.
 */
@Override
public DomainVariable getNewInstance(DomainVariable[] domvararray, int ix)
{ return (DomainVariable) new DomainReferenceToTaggedRecord
  ((DomainReferenceToTaggedRecord[]) domvararray,ix); }

@Override
public DomainVariable copy()
{ return new DomainReferenceToTaggedRecord().setValue(this); }

}
