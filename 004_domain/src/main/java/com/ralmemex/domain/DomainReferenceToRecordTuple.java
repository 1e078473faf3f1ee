package com.ralmemex.domain;

/**
 * Reference to a record tuple, held by RowTuple; the tuple type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToRecordTuple extends DomainReference
{
}
