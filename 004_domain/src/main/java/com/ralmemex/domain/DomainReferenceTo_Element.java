package com.ralmemex.domain;

/**
 * Reference to an element, held by RowVariable; the target type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceTo_Element extends DomainReference
{
}
