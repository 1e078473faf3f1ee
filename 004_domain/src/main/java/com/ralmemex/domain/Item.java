package com.ralmemex.domain;

/**
 * Element type of DomainReferenceToItem. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class Item extends DomainVariable
{
}
