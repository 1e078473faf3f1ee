package com.ralmemex.domain;

/**
 * Element type of DomainReferenceTo_246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ. Its columns are not known from the runtime's files,
 * so it is declared abstract: it serves as the type the reference points at.
 */
public abstract class _246VBUNSNPATSV3SUH2XYPS7LMLOVGIQ extends DomainVariable
{
}
