package com.ralmemex.domain;

/**
 ** Thrown to jump to a label of a frame.
 */
public class DomainJumpException
		extends DomainException
{
	private static final long serialVersionUID = 1L;

	public DomainJumpException(
			String label,
			String frame)
	{ super("Jump to label " + label + " of frame " + frame); }
}
