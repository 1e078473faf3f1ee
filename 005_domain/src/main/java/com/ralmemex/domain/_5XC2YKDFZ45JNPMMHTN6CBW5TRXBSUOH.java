package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _5XC2YKDFZ45JNPMMHTN6CBW5TRXBSUOH extends DomainVariable
{
}
