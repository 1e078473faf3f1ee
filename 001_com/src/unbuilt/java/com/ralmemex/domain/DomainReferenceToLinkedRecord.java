/*
 * Casting layer over DomainReference for LinkedRecord. It offers the same constructors, setters,
 * offset arithmetic and factory hooks as the other typed references. A reference holds either one
 * LinkedRecord or an array and index, and every plus or minus result is a new object.
 */
package com.ralmemex.domain;

public class DomainReferenceToLinkedRecord extends  
 DomainReference    
{

public DomainReferenceToLinkedRecord() {}

public DomainReferenceToLinkedRecord(LinkedRecord value0)
{ super(value0); }

public DomainReferenceToLinkedRecord(LinkedRecord[] value0, int value0Index)
{ super(value0, value0Index); }

public DomainReferenceToLinkedRecord(DomainReferenceToLinkedRecord[] array0, int array0Index)
{ DVArray = array0; DVIndex = array0Index; }

public LinkedRecord getValue(int offset)
throws DomainInvalidReferenceException
{ return (LinkedRecord) super._getValue(offset); }

public LinkedRecord getValue0()
{ return (LinkedRecord) value; }

public DomainReferenceToLinkedRecord setValue(LinkedRecord value)
{ return (DomainReferenceToLinkedRecord) _setValue(value); }

public DomainReferenceToLinkedRecord setValue(LinkedRecord[] array0, int array0Index) 
{ return (DomainReferenceToLinkedRecord) _setValue(array0, array0Index); }

public DomainReferenceToLinkedRecord setValue(DomainReferenceToLinkedRecord other)
{ return (DomainReferenceToLinkedRecord) _setValue(other); }

public DomainReferenceToLinkedRecord  minus (int offset)
throws DomainInvalidReferenceException
{ return plus(-offset); }

public DomainReferenceToLinkedRecord  plus (int offset)
throws DomainInvalidReferenceException
{
// When array-backed, the new index is index + offset; for example, index 0 plus 4 gives slot 4,
// and range is not checked at this point.
if (array != null) return new DomainReferenceToLinkedRecord((LinkedRecord[]) array,index + offset);
// Without an array, only offset zero is meaningful, and it returns a new reference to the same
// record.
if (offset == 0) return new DomainReferenceToLinkedRecord((LinkedRecord) value);
throw new DomainInvalidReferenceException();
} 

@Override
public DomainVariable getNewInstance(DomainVariable[] domvararray, int ix)
{ return (DomainVariable) new DomainReferenceToLinkedRecord
  ((DomainReferenceToLinkedRecord[]) domvararray,ix); }

/**
 * The copy is produced by setValue(other) on a fresh empty instance.
 */
@Override
public DomainVariable copy()
{ return new DomainReferenceToLinkedRecord().setValue(this); }

}
