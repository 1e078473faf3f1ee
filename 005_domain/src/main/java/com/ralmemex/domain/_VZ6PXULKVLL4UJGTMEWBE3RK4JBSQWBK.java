package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _VZ6PXULKVLL4UJGTMEWBE3RK4JBSQWBK extends DomainVariable
{
}
