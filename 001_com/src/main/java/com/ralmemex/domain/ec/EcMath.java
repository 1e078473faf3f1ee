package com.ralmemex.domain.ec;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 ** Floating point helpers of the 4J runtime.
 */
public final class EcMath
{
	/* relative difference below which two numbers are equal: 14 significant digits */
	private static final double PRECISION = 1E-14;

	private EcMath() {}

	/**
	 ** Compares two numbers to 14 significant digits, the precision the runtime
	 ** shows floating point numbers with.
	 ** @return -1 if d1 is less than d2, 0 if they are equal, 1 if d1 is greater.
	 */
	public static int floatCompare(
			double d1,
			double d2)
	{
		double diff = d1 - d2;
		double scale = Math.max(Math.abs(d1), Math.abs(d2));

		if (Math.abs(diff) <= scale * PRECISION)
			return 0;
		return (diff < 0) ? -1 : 1;
	}

	/**
	 ** Rounds a number to the given decimal places, halves away from zero.
	 ** @param value the number.
	 ** @param places the number of decimal places.
	 ** @return the rounded number.
	 */
	public static double round(
			double value,
			int places)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}
}
