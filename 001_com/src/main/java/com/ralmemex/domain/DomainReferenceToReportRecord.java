/*
 * Reference type for ReportRecord. It is a thin casting layer over DomainReference that covers a
 * single record or an indexed position in a ReportRecord array. Offsetting creates new references
 * instead of mutating this one, and a non-array reference accepts only offset zero.
 */
package com.ralmemex.domain;

public class DomainReferenceToReportRecord extends  
 DomainReference    
{

public DomainReferenceToReportRecord() {}

public DomainReferenceToReportRecord(ReportRecord  value0)
{ super(value0); }

public DomainReferenceToReportRecord(ReportRecord [] value0, int value0Index)
{ super(value0, value0Index); }

public DomainReferenceToReportRecord(DomainReferenceToReportRecord [] array0, int array0Index)
{ DVArray = array0; DVIndex = array0Index; }

public ReportRecord  getValue(int offset)
throws DomainInvalidReferenceException
{ return (ReportRecord ) super._getValue(offset); }

public ReportRecord  getValue0()
{ return (ReportRecord ) value; }

public DomainReferenceToReportRecord setValue(ReportRecord  value)
{ return (DomainReferenceToReportRecord) _setValue(value); }

public DomainReferenceToReportRecord setValue(ReportRecord [] array0, int array0Index) 
{ return (DomainReferenceToReportRecord) _setValue(array0, array0Index); }

public DomainReferenceToReportRecord setValue(DomainReferenceToReportRecord other)
{ return (DomainReferenceToReportRecord) _setValue(other); }

/**
 * minus(n) is plus(-n). For example, minus(2) on slot 5 yields slot 3, while on a single-value
 * reference any nonzero n throws DomainInvalidReferenceException.
 */
public DomainReferenceToReportRecord  minus (int offset)
throws DomainInvalidReferenceException
{ return plus(-offset); }

public DomainReferenceToReportRecord  plus (int offset)
throws DomainInvalidReferenceException
{
// The cast to ReportRecord[] throws ClassCastException if the base array holds a different element
// type.
if (array != null) return new DomainReferenceToReportRecord((ReportRecord[]) array,index + offset);
if (offset == 0) return new DomainReferenceToReportRecord((ReportRecord ) value);
throw new DomainInvalidReferenceException();
} 

@Override
public DomainVariable getNewInstance(DomainVariable[] domvararray, int ix)
{ return (DomainVariable) new DomainReferenceToReportRecord
  ((DomainReferenceToReportRecord[]) domvararray,ix); }

@Override
public DomainVariable copy()
{ return new DomainReferenceToReportRecord().setValue(this); }

}
