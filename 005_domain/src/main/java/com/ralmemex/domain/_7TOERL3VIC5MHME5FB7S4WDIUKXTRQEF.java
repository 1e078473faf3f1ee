package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _7TOERL3VIC5MHME5FB7S4WDIUKXTRQEF extends DomainVariable
{
}
