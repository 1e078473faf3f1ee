/*
 * Typed reference to CompositeRecord built on DomainReference. It can target a single record or an
 * array slot, and it supports pointer-style plus and minus over that array. Values pass through
 * the base _getValue and _setValue, and each result is narrowed to CompositeRecord or to this
 * class.
 */
package com.ralmemex.domain;

public class DomainReferenceToCompositeRecord extends  
 DomainReference    
{

public DomainReferenceToCompositeRecord() {}

public DomainReferenceToCompositeRecord(CompositeRecord  value0)
{ super(value0); }

public DomainReferenceToCompositeRecord(CompositeRecord [] value0, int value0Index)
{ super(value0, value0Index); }

/**
 * Binds this reference to a slot in an array of references by setting the base DVArray and DVIndex
 * fields directly. getNewInstance relies on this constructor to create elements for such arrays.
 */
public DomainReferenceToCompositeRecord(DomainReferenceToCompositeRecord [] array0, int array0Index)
{ DVArray = array0; DVIndex = array0Index; }

public CompositeRecord  getValue(int offset)
throws DomainInvalidReferenceException
{ return (CompositeRecord ) super._getValue(offset); }

public CompositeRecord  getValue0()
{ return (CompositeRecord ) value; }

public DomainReferenceToCompositeRecord setValue(CompositeRecord  value)
{ return (DomainReferenceToCompositeRecord) _setValue(value); }

public DomainReferenceToCompositeRecord setValue(CompositeRecord [] array0, int array0Index) 
{ return (DomainReferenceToCompositeRecord) _setValue(array0, array0Index); }

public DomainReferenceToCompositeRecord setValue(DomainReferenceToCompositeRecord other)
{ return (DomainReferenceToCompositeRecord) _setValue(other); }

public DomainReferenceToCompositeRecord  minus (int offset)
throws DomainInvalidReferenceException
{ return plus(-offset); }

public DomainReferenceToCompositeRecord  plus (int offset)
throws DomainInvalidReferenceException
{
if (array != null) return new DomainReferenceToCompositeRecord((CompositeRecord[]) array,index + offset);
if (offset == 0) return new DomainReferenceToCompositeRecord((CompositeRecord ) value);
throw new DomainInvalidReferenceException();
} 

@Override
public DomainVariable getNewInstance(DomainVariable[] domvararray, int ix)
{ return (DomainVariable) new DomainReferenceToCompositeRecord
  ((DomainReferenceToCompositeRecord[]) domvararray,ix); }

/**
 * copy starts from an empty reference and takes over this reference's target through
 * setValue(other), so the result is a separate reference object.
 */
@Override
public DomainVariable copy()
{ return new DomainReferenceToCompositeRecord().setValue(this); }

}
