package com.ralmemex.domain;

/**
 * Reference to an entity record, held by LinkedRecord; the record type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToEntityRecord extends DomainReference
{
}
