package com.ralmemex.domain;

import java.io.Serializable;

/**
 ** Base of every 4J value: scalars, records, table rows and references.
 ** <p>
 ** A variable that is an element of an array knows the array and its index
 ** in it (DVArray, DVIndex), so that a reference to it can step through the array.
 */
public abstract class DomainVariable
		implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** the array this variable is an element of, or null. */
	public DomainVariable[] DVArray;

	/** the index of this variable in DVArray. */
	public int DVIndex;

	/**
	 ** Sets the value from another variable.
	 ** @param v the variable to borrow from.
	 ** @return this object.
	 */
	public abstract DomainVariable setValue(
			DomainVariable v);

	/**
	 ** Sets the value from its string form.
	 ** @param _env DomainEnvironment object.
	 ** @param s the string.
	 ** @return this object.
	 */
	public abstract DomainVariable setValue(
			DomainEnvironment _env,
			String s);

	/**
	 ** Sets the value from its string form.
	 ** @param _env DomainEnvironment object.
	 ** @param s the string.
	 ** @return this object.
	 */
	public abstract DomainVariable setValue(
			DomainEnvironment _env,
			DomainString s);

	/**
	 ** (re)set the value of the object.
	 */
	public abstract void reset();

	/**
	 ** Returns a new variable holding the same value.
	 */
	public abstract DomainVariable copy();

	/**
	 ** Compare this object to another.
	 ** @return -1 less than, 0 equal and 1 greater than.
	 */
	public abstract int compareTo(
			Object o);

	/**
	 ** Test the object for true.
	 */
	public abstract boolean isTrue();

	/**
	 ** Returns a reference to a new DomainVariable of the real type of the variable.
	 ** @param array the Domains array.
	 ** @param index the index into the Domains object to use.
	 */
	public abstract DomainVariable getNewInstance(
			DomainVariable[] array,
			int index);

	/**
	 ** Returns the columns of a record or row; a plain value has none.
	 ** @return the column variables, or null.
	 */
	public DomainVariable[] getColumns() { return null; }

	/**
	 ** Loads the variable from the current row of its table cursor;
	 ** a plain value has nothing to load.
	 ** @return 0 on success, else an error number.
	 */
	public int unload() { return 0; }

	/**
	 ** Returns the number of values the variable holds; a plain value holds one.
	 */
	public int count() { return 1; }
}
