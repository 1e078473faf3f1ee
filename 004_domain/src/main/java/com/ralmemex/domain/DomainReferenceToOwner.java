package com.ralmemex.domain;

/**
 * Reference to the owner of a ReferenceRow; the owner type is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceToOwner extends DomainReference
{
}
