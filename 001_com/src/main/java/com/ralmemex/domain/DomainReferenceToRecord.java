package com.ralmemex.domain;

/**
 * Reference to a record, held by the records and rows of 001 and 004; the record type is not
 * part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToRecord extends DomainReference
{
}
