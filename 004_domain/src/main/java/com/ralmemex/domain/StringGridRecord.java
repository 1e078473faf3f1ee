package com.ralmemex.domain;

/**
 * Element type of DomainReferenceToStringGridRecord. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class StringGridRecord extends DomainVariable
{
}
