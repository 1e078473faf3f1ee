package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _GQGY2EFCQKA53FA4OFZOIT7U73RPSGVP extends DomainVariable
{
}
