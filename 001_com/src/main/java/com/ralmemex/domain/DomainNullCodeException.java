package com.ralmemex.domain;

/**
 ** Thrown when a code that points to no entry is used.
 */
public class DomainNullCodeException
		extends DomainException
{
	private static final long serialVersionUID = 1L;

	public DomainNullCodeException()
	{ super("Null code"); }
}
