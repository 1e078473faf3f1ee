package com.ralmemex.domain;

/**
 * Reference held by the columns of DomainRecord; the type of its target is not part of the runtime, so it is an untyped DomainReference.
 */
public class DomainReferenceC extends DomainReference
{
}
