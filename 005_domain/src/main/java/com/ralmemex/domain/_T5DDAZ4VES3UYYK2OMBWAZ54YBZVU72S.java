package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _T5DDAZ4VES3UYYK2OMBWAZ54YBZVU72S extends DomainVariable
{
}
