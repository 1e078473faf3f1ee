package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _T4B5SVZDYK25WD6SSTJZQCP3MFL4LBLD extends DomainVariable
{
}
