package com.ralmemex.domain;

/**
 ** Thrown when a code refers to an entry that was deleted.
 */
public class DomainInvalidCodeException
		extends DomainException
{
	private static final long serialVersionUID = 1L;

	public DomainInvalidCodeException()
	{ super("Invalid code"); }
}
