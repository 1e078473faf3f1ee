package com.ralmemex.domain;

/**
 * Reference to an entity, held by DomainRecord and RowVariable; the entity type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToEntity extends DomainReference
{
}
