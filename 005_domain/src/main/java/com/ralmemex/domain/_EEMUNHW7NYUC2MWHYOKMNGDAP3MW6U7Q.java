package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _EEMUNHW7NYUC2MWHYOKMNGDAP3MW6U7Q extends DomainVariable
{
}
