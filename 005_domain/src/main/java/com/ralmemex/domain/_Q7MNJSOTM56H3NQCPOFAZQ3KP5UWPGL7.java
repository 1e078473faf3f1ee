package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _Q7MNJSOTM56H3NQCPOFAZQ3KP5UWPGL7 extends DomainVariable
{
}
