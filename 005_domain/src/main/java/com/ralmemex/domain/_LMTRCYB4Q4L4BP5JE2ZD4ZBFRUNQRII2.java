package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _LMTRCYB4Q4L4BP5JE2ZD4ZBFRUNQRII2 extends DomainVariable
{
}
