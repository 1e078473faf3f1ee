package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _WZPB2H2KVQHWROCG4NGSWZSK3WEXDVB2 extends DomainVariable
{
}
