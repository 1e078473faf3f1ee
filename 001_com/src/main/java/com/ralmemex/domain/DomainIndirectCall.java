package com.ralmemex.domain;

import java.lang.reflect.Method;

/**
 ** A component method found by name (DomainEnvironment.getComponentMethod),
 ** or the note that none was found and the call is to be ignored.
 */
public final class DomainIndirectCall
{
	final Method method;
	final Object component;
	final boolean ignore;

	/**
	 ** A method of a component.
	 ** @param method the method.
	 ** @param component the component it is called on.
	 */
	public DomainIndirectCall(
			Method method,
			Object component)
	{ this.method = method; this.component = component; this.ignore = false; }

	/**
	 ** No method was found.
	 ** @param ignore true if calling it is to be ignored.
	 */
	public DomainIndirectCall(
			boolean ignore)
	{ this.method = null; this.component = null; this.ignore = ignore; }
}
