package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _IBH5H6DUAYJ4V7ITT4HLG6FGGOSZKSAN extends DomainVariable
{
}
