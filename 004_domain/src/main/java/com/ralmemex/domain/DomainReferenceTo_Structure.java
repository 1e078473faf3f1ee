package com.ralmemex.domain;

/**
 * Reference to an structure, held by RowVariable; the target type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceTo_Structure extends DomainReference
{
}
