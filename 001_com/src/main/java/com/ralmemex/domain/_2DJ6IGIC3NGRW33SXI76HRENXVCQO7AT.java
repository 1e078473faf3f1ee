package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _2DJ6IGIC3NGRW33SXI76HRENXVCQO7AT extends DomainVariable
{
}
