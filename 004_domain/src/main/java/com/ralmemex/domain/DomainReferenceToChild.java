package com.ralmemex.domain;

/**
 * Reference to the child of a ReferenceRow; the child type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToChild extends DomainReference
{
}
