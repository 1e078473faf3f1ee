package com.ralmemex.domain;

/**
 ** Thrown when a reference does not point to a value.
 */
public class DomainInvalidReferenceException
		extends DomainException
{
	private static final long serialVersionUID = 1L;

	public DomainInvalidReferenceException()
	{ super("Invalid reference"); }
}
