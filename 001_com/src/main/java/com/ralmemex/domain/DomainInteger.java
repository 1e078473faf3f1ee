package com.ralmemex.domain;

/**
 ** 4J Integer object.
 */
public final class DomainInteger
		extends DomainVariable
{
	private static final long serialVersionUID = -3019266531822843376L;

	protected int value;

	public DomainInteger() {}

	public DomainInteger(int value) { this.value = value; }

	public DomainInteger(boolean value)
	{ this.value = (value)? 1 : 0; }

	public DomainInteger(
			DomainEnvironment _env,
			String s)
	{ setValue(_env, s); }

	public DomainInteger(
			DomainEnvironment _env,
			DomainString s)
	{ setValue(_env, s); }

	public DomainInteger(DomainInteger di)
	{ value = di.value; }

	public DomainInteger(
			DomainInteger[] array,
			int index)
	{ DVArray = array; DVIndex = index; }

	/**
	 ** Test DomainInteger object for true.
	 ** @return true or false.
	 */
	@Override
	public boolean isTrue() { return (value != 0); }

	/**
	 ** (re)set the value of the object.
	 */
	@Override
	public void reset() { value = 0; }

	/**
	 ** Compare this object to another.
	 ** <p>
	 ** @param anotherInteger the object to compare to.
	 ** @return -1 less than, 0 equal and 1 greater than.
	 */
	public int compareTo(
			DomainInteger anotherInteger)
	{
		int thisVal = this.value;
		int anotherVal = (anotherInteger).value;
		return (thisVal < anotherVal) ? -1 : (thisVal == anotherVal) ? 0 : 1;
	}

	/**
	 ** Compare this object to another.
	 ** <p>
	 ** @param o the object to compare to.
	 ** @return -1 less than, 0 equal and 1 greater than.
	 */
	public int compareTo(
			Object o)
	{ return compareTo((DomainInteger)o); }

	/**
	 ** Returns the value.
	 ** @return the int value.
	 */
	public int getValue() { return this.value; }

	/**
	 ** Sets the value.
	 ** @param aValue value.
	 ** @return this object.
	 */
	public DomainInteger setValue(
			int aValue)
	{
		value = aValue;

		return this;
	}

	/**
	 ** Sets the value.
	 ** @param aValue value.
	 ** @return this object.
	 */
	public DomainInteger setValue(
			long aValue)
	{
		value = (int)aValue;

		return this;
	}

	/**
	 ** Sets the value.
	 ** @param di the object to borrow from.
	 ** @return this object.
	 */
	public DomainInteger setValue(
			DomainInteger di)
	{
		value = di.value;

		return this;
	}

	/**
	 ** Sets the value.
	 ** @param _env DomainEnvironment object.
	 ** @param aValue value.
	 ** @return this object.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			String aValue)
	{
		_env.LastError.reset();

		/* Make sure it is not null or zero length */
		if ((aValue == null) || (aValue.length() <= 0)) {
			_env.LastError.setValue(4);
			reset();
			return this;
		}

		try {
			char[] temp = aValue.toCharArray();
			value = parseAfterSpaces(temp, temp.length);
		} catch (NumberFormatException ex) {
			_env.LastError.setValue(1);
			reset();
		}

		return this;
	}

	/**
	 ** Sets the value.
	 ** @param _env DomainEnvironment object.
	 ** @param aValue value.
	 ** @return this object.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			DomainString aValue)
	{
		_env.LastError.reset();

		/* Make sure it is not null or zero length */
		if ((aValue == null) || (aValue.count <= 0)) {
			_env.LastError.setValue(4);
			reset();
			return this;
		}

		try {
			value = parseAfterSpaces(aValue.value, aValue.count);
		} catch (NumberFormatException ex) {
			_env.LastError.setValue(1);
			reset();
		}

		return this;
	}

	/* Parses the first count characters as a decimal integer, leading spaces trimmed to allow for '-' parsing. */
	private static int parseAfterSpaces(char[] temp, int count)
	{
		int index = 0;
		for (; (index < count) && (temp[index] == ' '); index++);
		return parseInt(temp, index, count, 10);
	}

	/**
	 * Parses the string argument as a signed integer in the radix specified by the second argument.
	 *
	 * The characters in the string must all be digits of the specified radix (as determined by
	 * whether {@link java.lang.Character#digit(char, int)} returns a nonnegative value),
	 * except that the first character may be an ASCII minus sign <code>'-&#92;u002D'</code> to indicate a negative value.
	 *
	 * @param s    the <code>String</code> containing the <code>int</code> representation to be parsed
	 * @param radix the radix to be used while parsing <code>s</code>
	 * @return     the integer represented by the string argument in the specified radix.
	 * throws     NumberFormatException – If the String does not contain a parsable int.
	 */
	public static int parseInt(
			DomainString s,
			int radix)
			throws NumberFormatException
	{ return parseInt(s.value, 0, s.count, radix); }

	/* Parses the characters from beginIndex up to endIndex as a signed integer. */
	static int parseInt(
			char[] str,
			int beginIndex,
			int endIndex,
			int radix)
			throws NumberFormatException
	{
		if (str == null)
			throw new NumberFormatException("null");

		if (radix < Character.MIN_RADIX)
			throw new NumberFormatException("radix " + radix + " less than Character.MIN_RADIX");

		if (radix > Character.MAX_RADIX)
			throw new NumberFormatException("radix " + radix + " greater than Character.MAX_RADIX");

		if (beginIndex >= endIndex)
			throw new NumberFormatException("");

		int result = 0;
		boolean negative = false;
		int i = beginIndex;
		int max = endIndex;
		int limit;
		int multmin;
		int digit;

		if (max > 0) {
			if (str[beginIndex] == '-') {
				negative = true;
				limit = Integer.MIN_VALUE;
				i++;
			} else
				limit = -Integer.MAX_VALUE;
			multmin = limit / radix;
			if (i < max) {
				digit = Character.digit(str[i++], radix);
				if (digit < 0)
					throw new NumberFormatException("For input string: \"" + String.valueOf(str, beginIndex, endIndex-beginIndex) +"\"");
				else
					result = -digit;
			}
			while (i < max) {
				// Accumulating negatively avoids surprises near MAX_VALUE
				digit = Character.digit(str[i++], radix);
				if (digit < 0)
					throw new NumberFormatException("For input string: \"" + String.valueOf(str, beginIndex, endIndex-beginIndex) +"\"");

				if (result < multmin)
					throw new NumberFormatException("For input string: \"" + String.valueOf(str, beginIndex, endIndex-beginIndex) +"\"");

				result *= radix;
				if (result < limit+digit)
					throw new NumberFormatException("For input string: \"" + String.valueOf(str, beginIndex, endIndex-beginIndex) +"\"");

				result -= digit;
			}

			if (negative)
				if (i > beginIndex + 1)
					return result;
				else	/* Only got "-" */
					throw new NumberFormatException("For input string: \"" + String.valueOf(str, beginIndex, endIndex-beginIndex) +"\"");
			else
				return -result;
		} else
			throw new NumberFormatException("For input string: \"" + String.valueOf(str, beginIndex, endIndex-beginIndex) +"\"");
	}

	/**
	 ** Sets the value.
	 ** @param v value object.
	 ** @return this object.
	 */
	@Override
	public DomainVariable setValue(
			DomainVariable v)
	{
		if (v instanceof DomainInteger)
			this.value = ((DomainInteger)v).value;
		else if (v instanceof DomainString) {
			try {
				value = parseAfterSpaces(((DomainString)v).value, ((DomainString)v).count);
			} catch (NumberFormatException ex) {
				reset();
			}
		}

		return this;
	}

	/**
	 ** Gets the value as a string.
	 ** @return the string representation of the value.
	 */
	@Override
	public String toString() { return String.valueOf(value); }

	@Override
	public int hashCode()
	{ return value; }

	@Override
	public boolean equals(
			Object obj)
	{
		if (obj instanceof DomainInteger)
			return (value == ((DomainInteger)obj).value);
		else
			return false;
	}

	/**
	 ** Compare this object to a primitive.
	 ** <p>
	 ** @param value primitive to compare to.
	 ** @return true if they are equal false otherwise.
	 */
	public boolean equals(
			int value)
	{ return this.value == value; }

	public DomainVariable copy()
	{ return new DomainInteger(this); }

	/**
	 ** Returns a reference to a new DomainVariable of the real type of the variable.
	 ** @param array the Domains array.
	 ** @param index the index into the Domains object to use.
	 ** @return a reference to a new DomainVariable of the real type of the variable.
	 */
	@Override
	public DomainVariable getNewInstance(
			DomainVariable[] array,
			int index)
	{ return new DomainInteger((DomainInteger[])array, index); }
}
