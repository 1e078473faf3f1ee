package com.ralmemex.domain;

/**
 * Reference to a row record, held by DomainRowVariable; the record type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToRowRecord extends DomainReference
{
}
