/*
 * Typed wrapper over DomainReference for ChannelRecord targets. A reference points either at one
 * standalone ChannelRecord or at a slot in a ChannelRecord array. The getters and setters delegate
 * to the base _getValue and _setValue and add only the cast to ChannelRecord.
 */
package com.ralmemex.domain;

public class DomainReferenceToChannelRecord extends  
 DomainReference    
{

public DomainReferenceToChannelRecord() {}

public DomainReferenceToChannelRecord(ChannelRecord  value0)
{ super(value0); }

public DomainReferenceToChannelRecord(ChannelRecord [] value0, int value0Index)
{ super(value0, value0Index); }

public DomainReferenceToChannelRecord(DomainReferenceToChannelRecord [] array0, int array0Index)
{ DVArray = array0; DVIndex = array0Index; }

public ChannelRecord  getValue(int offset)
throws DomainInvalidReferenceException
{ return (ChannelRecord ) super._getValue(offset); }

public ChannelRecord  getValue0()
{ return (ChannelRecord ) value; }

public DomainReferenceToChannelRecord setValue(ChannelRecord  value)
{ return (DomainReferenceToChannelRecord) _setValue(value); }

public DomainReferenceToChannelRecord setValue(ChannelRecord [] array0, int array0Index) 
{ return (DomainReferenceToChannelRecord) _setValue(array0, array0Index); }

public DomainReferenceToChannelRecord setValue(DomainReferenceToChannelRecord other)
{ return (DomainReferenceToChannelRecord) _setValue(other); }

public DomainReferenceToChannelRecord  minus (int offset)
throws DomainInvalidReferenceException
{ return plus(-offset); }

public DomainReferenceToChannelRecord  plus (int offset)
throws DomainInvalidReferenceException
{
// An array-backed reference moves by index arithmetic, with no bounds check here. For example,
// index 3 with offset -2 gives a new reference at slot 1, and this reference is left unchanged.
if (array != null) return new DomainReferenceToChannelRecord((ChannelRecord[]) array,index + offset);
// A single-value reference can only be offset by zero, which returns a fresh reference to the same
// record; any other offset throws.
if (offset == 0) return new DomainReferenceToChannelRecord((ChannelRecord ) value);
throw new DomainInvalidReferenceException();
} 

@Override
public DomainVariable getNewInstance(DomainVariable[] domvararray, int ix)
{ return (DomainVariable) new DomainReferenceToChannelRecord
  ((DomainReferenceToChannelRecord[]) domvararray,ix); }

@Override
public DomainVariable copy()
{ return new DomainReferenceToChannelRecord().setValue(this); }

}
