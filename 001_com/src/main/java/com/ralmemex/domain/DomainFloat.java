package com.ralmemex.domain;

import com.ralmemex.domain.ec.EcMath;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 ** 4J floating point number.
 */
public class DomainFloat
		extends DomainVariable
{
	private static final long serialVersionUID = -8264946141441283544L;

	/* machine parameters */
	private static final double DBL_EPSILON = 2.220446049250313E-016;
	private static final int DBL_DIG = 15; // # of decimal digits of precision

	private static final MathContext context = new MathContext(DBL_DIG - 1);

	protected double value;

	/**
	 ** Default constructor.
	 ** The default value is 0.0.
	 */
	public DomainFloat() {}

	/**
	 ** Constructor.
	 ** @param value the value for the object.
	 */
	public DomainFloat(double value)
	{ this.value = value; }

	private DomainFloat(DomainFloat df)
	{
		value = df.getValue();
	}

	/**
	 ** Constructor.
	 ** @param _env DomainEnvironment object.
	 ** @param s string representing the number that should be converted to a double value.
	 */
	public DomainFloat(
			DomainEnvironment _env,
			String s)
	{
		_env.LastError.reset();

		try {
			if (!validStringToLongNumber(s)) {
				throw new NumberFormatException();
			}
			this.value = Double.valueOf(s).doubleValue();
		} catch (NumberFormatException e) {
			_env.LastError.setValue(1);
			this.value = 0.0;
		}
	}

	/**
	 ** Constructor.
	 ** @param _env DomainEnvironment object.
	 ** @param s string representing the number that should be converted to a double value.
	 */
	public DomainFloat(
			DomainEnvironment _env,
			DomainString s)
	{
		_env.LastError.reset();

		try {
			if (!validStringToLongNumber(s.toString())) {
				throw new NumberFormatException();
			}
			this.value = Double.valueOf(s.getValue()).doubleValue();
		} catch (NumberFormatException e) {
			_env.LastError.setValue(1);
			this.value = 0.0;
		}
	}

	public DomainFloat(
			DomainFloat[] array,
			int index)
	{ DVArray = array; DVIndex = index; }

	/**
	 ** (re)set the value to the default.
	 */
	@Override
	public void reset() { this.value = 0.0; }

	/**
	 ** Compares this object with the specified object for order.
	 ** Returns a negative integer, zero, or a positive integer as this object is numerically less than, equal to, or greater than the specified object.
	 ** @param anotherFloat Object to compare to.
	 ** @return an integer less than zero if this object is numerically less than the specified object,
	 ** 	zero if equal to the specified object,
	 **     or an integer greater than zero if this object is numerically greater than the specified object.
	 */
	public int compareTo(
			DomainFloat anotherFloat)
	{
		return DomainFloat.compare(this.value, (anotherFloat).value);
	}

	/**
	 ** Compares this object with the specified object for order.
	 ** Returns a negative integer, zero, or a positive integer as this object is numerically less than, equal to, or greater than the specified object.
	 ** @param o DomainFloat object to compare to.
	 ** @return an integer less than zero if this object is numerically less than the specified object,
	 **     zero if equal to the specified object,
	 **     or an integer greater than zero if this object is numerically greater than the specified object.
	 */
	public int compareTo(
			Object o)
	{ return compareTo((DomainFloat)o); }

	/**
	 ** Compares two double numbers.
	 ** @param d1 first double number to compare.
	 ** @param d2 second double number to compare.
	 ** @return an integer less than zero if d1 is numerically less than d2,
	 ** 	zero if d1 == d2
	 **     or an integer greater than zero if d1 is numerically greater than d2.
	 */
	public static int compare(
			double d1,
			double d2)
	{ return EcMath.floatCompare(d1, d2); }

	/**
	 ** Get the value from the object.
	 ** @return the double value.
	 */
	public double getValue() { return this.value; }

	/**
	 ** Sets the value of the object.
	 ** @param value
	 ** @return reference to itself.
	 */
	public DomainFloat setValue(
			double value)
	{
		this.value = value;

		return(this);
	}

	/**
	 ** Sets the value of the object.
	 ** @param _env DomainEnvironment object.
	 ** @param value
	 ** @return reference to the variable object on which it was called.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			String value)
	{
		_env.LastError.reset();

		/* Make sure it is not null or zero length */
		if ((value == null) || (value.length() <= 0)) {
			_env.LastError.setValue(4);
			reset();
			return this;
		}
		try {
			if (!validStringToLongNumber(value)) {
				throw new NumberFormatException();
			}
			this.value = Double.parseDouble(value);
		} catch (NumberFormatException ex) {
			_env.LastError.setValue(1);
			reset();
		}
		return(this);
	}

	/**
	 ** Checks that a String could be converted to a number.
	 ** @param s
	 */
	public static boolean validStringToLongNumber(String s)
	{
		boolean e = false;
		boolean numbers = false;
		boolean minus = false;
		boolean point = false;
		for (int i = 0; i < s.length(); i++)
		{
			if (Character.isDigit(s.charAt(i))) numbers = true;
			else if (s.charAt(i) == '.') {
				if (point) return(false);
				else point = true;
			}
			else if (s.charAt(i) == '-') {
				if (minus) return(false);
				else minus = true;
			}
			else if (s.charAt(i) == 'e' || s.charAt(i) == 'E') {
				if (e) return(false);
				else { e = true; minus = false; }
			}
			else {
				if (numbers) return(false);
			}
		}
		return(true);
	}

	/**
	 ** Sets the value of the object.
	 ** @param _env
	 ** @param value.
	 ** @return reference to the variable object on which it was called.
	 */
	@Override
	public DomainVariable setValue(
			DomainEnvironment _env,
			DomainString value)
	{ return setValue(_env, value.toString()); }

	/**
	 ** Sets the value of the object.
	 ** @param v value object.
	 ** @return reference to the variable object on which it was called.
	 */
	@Override
	public DomainVariable setValue(
			DomainVariable v)
	{
		this.value = ((DomainFloat)v).getValue();
		return this;
	}

	/* Returns the value as a string, without a trailing ".0". */
	@Override
	public String toString()
	{
		// round to 14 significant digits
		BigDecimal big = new BigDecimal(this.value, DomainFloat.context);

		String s = String.valueOf(big.doubleValue());

		if (s.endsWith(".0"))
			s = s.substring(0, s.length() - 2);

		return(s);
	}

	/**
	 ** Generates a hash code from the value of the object.
	 ** @return hash code generated from the object.
	 */
	@Override
	public int hashCode()
	{
		long bits = Double.doubleToLongBits(this.value);
		return (int)(bits ^ (bits >>> 32));
	}

	/**
	 ** Compares two objects.
	 ** @param obj an object to compare with.
	 ** @return the objects have same value.
	 **
	 ** TODO: This is wrong, it should do epsilon comparison like the compare method.
	 */
	@Override
	public boolean equals(
			Object obj)
	{
		if (obj instanceof DomainFloat)
			return this.value == (((DomainFloat)obj).getValue());
		else
			return(false);
	}

	/**
	 ** Rounds the value to the given decimal places.
	 ** @param value the value to round.
	 ** @param places the number of decimal places to round to.
	 ** @return the rounded value.
	 */
	public static double round(
			double value,
			int places)
	{ return EcMath.round(value, places); }

	public static double round(
			double value,
			DomainInteger places)
	{ return round(value, places.getValue()); }

	/**
	 ** Creates a copy of it self as a DomainVariable object.
	 ** @return the copy.
	 */
	public DomainVariable copy()
	{ return new DomainFloat(this); }

	public static void main(
			String[] args)
	{
		DomainFloat f1 = new DomainFloat(2101.1634);
		DomainFloat f2 = new DomainFloat(2101.1634);

		if (f1.compareTo(f2) != 0)
			System.out.println("ERROR: f1 should equal 2101.163400");

		f1.setValue(698.4599999999999);
		f2.setValue(698.46);

		if (f1.compareTo(f2) != 0)
			System.out.println("ERROR: f1 should equal 698.460000");

		f1.setValue(20156.4196353);
		f2.setValue(20156.4196353);

		if (f1.compareTo(f2) != 0)
			System.out.println("ERROR: f1 should equal 20156.4196353");

		f1.setValue(31.44064673755689);
		f2.setValue(31.440647000000000);

		f1.setValue(10);
		f2.setValue(20);

		DomainFloat f3 = new DomainFloat(30);
		DomainFloat f4 = new DomainFloat(40);

		if (f3.compareTo(f4) == 1)
			System.out.println("ERROR: f3 < f4");

		if (f4.compareTo(f3) == -1)
			System.out.println("ERROR: f3 < f4");

		int value = f4.compareTo(f4);

		if (value == 1)
			System.out.println("ERROR: f4 <= f4");
	}

	/**
	 ** Test desiredDomainVariable object for true.
	 ** @return true or false.
	 */
	@Override
	public boolean isTrue()
	{ if(DomainFloat.compare(this.value, 0.0) != 0) return(true); else return(false); }

	/**
	 ** Creates a new instance of the DomainVariable as a DomainFloat.
	 ** @param array the Domains array.
	 ** @param index the index into the Domains object to use.
	 ** @return a new object.
	 */
	@Override
	public DomainVariable getNewInstance(
			DomainVariable[] array,
			int index)
	{ return new DomainFloat((DomainFloat[])array, index); }
}
