package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _2Z2LOKUPBYAY6FZBAVB3SA4VPN5SLPKQ extends DomainVariable
{
}
