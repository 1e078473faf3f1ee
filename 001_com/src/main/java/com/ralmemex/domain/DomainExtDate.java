package com.ralmemex.domain;

import com.ralmemex.domain.ec.EcDate;

public final class DomainExtDate extends DomainVariable {
	private EcDate GDate;

	/**
	 * @return Returns the gDate.
	 */
	public EcDate getGDate() {
		return GDate;
	}

	/**
	 * @param date
	 *            The gDate to set.
	 */
	public void setGDate(EcDate date) {
		GDate = date;
	}

	/**
	 * Constructor
	 */
	public DomainExtDate() {
		GDate = new EcDate();
	}

	/**
	 * Constructor
	 * 
	 * @param date
	 */
	public DomainExtDate(long date) {
		GDate = new EcDate(date);
	}

	/**
	 * Constructor
	 * 
	 * @param date
	 */
	public DomainExtDate(DomainDate date) {
		GDate = new EcDate(date.getGDate());
	}

	/**
	 * Constructor
	 * 
	 * @param date
	 */
	public DomainExtDate(double date) {
		GDate = new EcDate(date);
	}

	/**
	 * Constructor
	 * 
	 * @param date
	 */
	public DomainExtDate(DomainExtDate date) {
		GDate = new EcDate(date.getGDate());
	}

	/**
	 * Constructor
	 * 
	 * @param date
	 */
	public DomainExtDate(EcDate date) {
		GDate = new EcDate(date);
	}

	/**
	 * Constructor
	 * 
	 * @param _env
	 * @param text
	 */
	public DomainExtDate(DomainEnvironment _env, String text) {

		GDate = new EcDate();
		setValue(_env, text);
	}

	/**
	 * Constructor
	 * 
	 * @param array
	 * @param index
	 */
	public DomainExtDate(DomainExtDate[] array, int index) {

		GDate = new EcDate();
		DVArray = array;
		DVIndex = index;
	}

	/**
	 * Constructor
	 * 
	 * @param aYear
	 * @param aMonth
	 * @param aDate
	 * @param aHour
	 * @param aMinute
	 */
	public DomainExtDate(int aYear, int aMonth, int aDate, int aHour,
			int aMinute) {

		GDate = new EcDate(aYear, aMonth, aDate, aHour, aMinute, 0, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param aYear
	 * @param aMonth
	 * @param aDate
	 * @param aHour
	 * @param aMinute
	 * @param aSecond
	 * @param aMillisecond
	 */
	public DomainExtDate(int aYear, int aMonth, int aDate, int aHour,
			int aMinute, int aSecond, int aMillisecond) {

		GDate = new EcDate(aYear, aMonth, aDate, aHour, aMinute, aSecond,
				aMillisecond);
	}

	/**
	 * <p>				
	 * The static function "today" returns the system current date.
	 * </p>
	 * 
	 * @return The Date Type Result
	 */
	public static DomainExtDate today() {

		return new DomainExtDate(EcDate.today());
	}

	/**
	 * <p>
	 * The static function "now" returns the system current date-time.
	 * </p>
	 * 
	 * @return The Result of the Type DomainExtDate
	 */
	public static DomainExtDate now() {

		return new DomainExtDate(EcDate.now());
	}

	/**
	 * Return a DomainExtDate object initialized with the parameters specified.
	 * 
	 * @param aYear
	 * @param aMonth
	 * @param aDay
	 * @param aHour
	 * @param aMinute
	 * @return A DomainExtDate object
	 */
	public static DomainExtDate jdate(int aYear, int aMonth, int aDay,
			int aHour, int aMinute) {

		return new DomainExtDate(aYear, aMonth, aDay, aHour, aMinute, 0, 0);
	}

	/**
	 * Return a DomainExtDate object initialized with the parameters specified.
	 * 
	 * @param aYear
	 * @param aMonth
	 * @param aDay
	 * @param aHour
	 * @param aMinute
	 * @param aSecond
	 * @param aMillisecond
	 * @return A DomainExtDate object
	 */
	public static DomainExtDate jdate(int aYear, int aMonth, int aDay,
			int aHour, int aMinute, int aSecond, int aMillisecond) {

		return new DomainExtDate(aYear, aMonth, aDay, aHour, aMinute, aSecond,
				aMillisecond);
	}

	/**
	 * Return a int representation of the given date.
	 * 
	 * @param Date
	 * @param flag
	 * @return A int representation of the given date
	 */
	public static int gdate(int Date, int flag) {

		return EcDate.gdate(Date, flag);
	}

	/**
	 * Return a int representation of the given date.
	 * 
	 * @param Date
	 * @param flag
	 * @return A int representation of the given date
	 */
	public static int gdate(double Date, int flag) {

		return EcDate.gdate(Date, flag);
	}

	/**
	 * Return a int representation of this DomainExtDate object.
	 * 
	 * @param gflag
	 * @return A int representation of this DomainExtDate
	 */
	public int gdate(int gflag) {

		return GDate.gdate(gflag);
	}

	/**
	 * Return the number of (year/month/day/hour/minute/second/millisecond) 
	 * between two int date.
	 * 
	 * @param date1
	 * @param date2
	 * @param flag
	 * @return The number of (year/month/day/hour/minute/second/millisecond) 
	 * between two date
	 */
	public static int between(int date1, int date2, int flag) {

		return (new DomainExtDate(date1)).between(new DomainExtDate(date2),
				flag);
	}

	/**
	 * Return the number of (year/month/day/hour/minute/second/millisecond) 
	 * between two double date.
	 * 
	 * @param date1
	 * @param date2
	 * @param flag
	 * @return The number of (year/month/day/hour/minute/second/millisecond) 
	 * between two date
	 */
	public static int between(double date1, double date2, int flag) {

		return (new DomainExtDate(date1)).between(new DomainExtDate(date2),
				flag);
	}

	/**
	 * Return the number of (year/month/day/hour/minute/second/millisecond) 
	 * between this date and the anotherDate-object specified as parameter.
	 * 
	 * @param anotherDate
	 * @param flag
	 * @return The number of (year/month/day/hour/minute/second/millisecond) 
	 * between two date
	 */
	public int between(DomainExtDate anotherDate, int flag) {

		return GDate.between(anotherDate.getGDate(), flag);
	}

	/**
	 * Return the number of (year/month/day/hour/minute/second/millisecond) 
	 * between this date and the anotherDate-object specified as parameter.
	 * 
	 * @param anotherDate
	 * @param flag
	 * @return The number of (year/month/day/hour/minute/second/millisecond) 
	 * between two date
	 */
	public int between(DomainExtDate anotherDate, DomainInteger flag) {

		return between(anotherDate, flag.value);
	}

	/**
	 * Return a copy of this date with the value added
	 * 
	 * @param value
	 * @param flag
	 * @return The resulting datetime
	 */
	public DomainExtDate add(int value, int flag) {

		DomainExtDate result = (DomainExtDate) copy();
		result.setValue(GDate.add(value, flag));
		return result;
	}
	
	/**
	 * Return a copy of this date with the value added
	 * 
	 * @param value
	 * @param flag
	 * @return The resulting datetime
	 */
	public DomainExtDate add(int value, DomainInteger flag) {

		return add(value, flag.value);
	}
	
	/**
	 * Return a copy of this date with the value added
	 * 
	 * @param value
	 * @param flag
	 * @return The resulting datetime
	 */
	public DomainExtDate add(DomainInteger value, int flag) {

		return add(value.value, flag);
	}
	
	/**
	 * String representation of this date
	 * 
	 * @return String representation of this date
	 */
	public String toString() {

		return GDate.toString("%Y%m%d");
	}

	/**
	 * String representation of this date
	 * 
	 * @return String representation of this date
	 */
	public String toString(String format) {

		return GDate.toString(format);
	}

	/**
	 * String representation of this date
	 * 
	 * @return String representation of this date
	 */
	public String toString(DomainString format) {

		return GDate.toString(format.toString());
	}

	/**
	 * hash value of this date
	 * 
	 * @return hash value of this date
	 */
	public int hashCode() {

		return (int) GDate.getValue();
	}

	/**
	 * Comparing whether two dates are equal individually.
	 * 
	 * @param obj
	 * @return true, the two dates are equal; false, the two dates are not equal
	 */
	public boolean equals(Object obj) {

		if (obj instanceof DomainExtDate)
			return GDate.equals(((DomainExtDate) obj).getGDate());
		else
			return false;
	}

	/**
	 * Comparing this date with the date specified as parameter.
	 * 
	 * @param anotherDate
	 */
	public int compareTo(DomainExtDate anotherDate) {

		return GDate.compareTo(anotherDate.getGDate());
	}

	/**
	 * Comparing this date with the date specified as parameter.
	 * 
	 * @param o
	 */
	public int compareTo(Object o) {

		return compareTo((DomainExtDate) o);
	}

	/**
	 * Return an entire copy of this DomainExtDate
	 * 
	 * @return An entire copy of this DomainExtDate
	 */
	public DomainVariable copy() {

		return new DomainExtDate(this);
	}

	/**
	 * Reset this DomainExtDate value to initial value
	 * 
	 */
	public void reset() {

		GDate.reset();
	}

	/**
	 * Set the value of this DomainExtDate
	 * 
	 * @param date
	 * @return This DomainExtDate
	 */
	public DomainExtDate setValue(DomainDate date) {

		GDate.setValue(date.getGDate());
		return this;
	}

	/**
	 * Set the value of this DomainExtDate 
	 * 
	 * @param date
	 * @return This DomainExtDate
	 */
	public DomainExtDate setValue(long date) {

		GDate.setValue(date);
		return this;
	}

	/**
	 * Set the value of this DomainExtDate 
	 * 
	 * @param date
	 * @return This DomainExtDate
	 */
	public DomainExtDate setValue(DomainExtDate date) {

		GDate.setValue(date.getGDate());
		return this;
	}

	/**
	 * Set the value of this DomainExtDate 
	 * 
	 * @param date
	 * @return This DomainExtDate
	 */
	public DomainExtDate setValue(double date) {

		GDate.setValue(date);
		return this;
	}

	/**
	 * Set the value of this DomainExtDate 
	 * 
	 * @param date
	 * @return This DomainExtDate
	 */
	public DomainExtDate setValue(EcDate date) {

		GDate.setValue(date);
		return this;
	}

	/**
	 * Set the value of this DomainExtDate 
	 * 
	 * @param v
	 * @return This DomainExtDate, or null if the type is not supported
	 */
	public DomainVariable setValue(DomainVariable v) {

		if (v instanceof DomainDate)
			return setValue((DomainDate) v);
		else if (v instanceof DomainExtDate)
			return setValue((DomainExtDate) v);
		else if (v instanceof DomainInteger)
			return setValue(((DomainInteger) v).getValue());
		else if (v instanceof DomainFloat)
			return setValue(((DomainFloat) v).getValue());

		return null;
	}

	/**
	 * Build date with text
	 * 
	 * @param _env
	 * @param s
	 * @return A DomainExtDate object
	 */
	public DomainVariable setValue(DomainEnvironment _env, String s) {

		_env.LastError.reset();
		if (s == null || s.length() <= 0) {
			_env.LastError.setValue(4);
			reset();
			return this;
		}

		if (!parseDate("%y%m%d", s.toCharArray(), this, null)) {
			_env.LastError.setValue(3);
			reset();
			return this;
		}

		_env.LastError.setValue(0);
		return this;
	}

	/**
	 * Build date with text, using the default format
	 * 
	 * @param _env
	 * @param s
	 * @return A DomainExtDate object
	 */
	public DomainVariable setValue(DomainEnvironment _env, DomainString s) {

		return setValue(_env, s, "%y%m%d");
	}

	/**
	 * Build date with text & format
	 * 
	 * @param _env
	 * @param s
	 * @param fmt
	 * @return A DomainExtDate object
	 */
	public DomainVariable setValue(DomainEnvironment _env, DomainString s,
			String fmt) {

		_env.LastError.reset();
		if (s == null || s.length() <= 0) {
			_env.LastError.setValue(4);
			reset();
			return this;
		}

		if (!parseDate(fmt, s.toCharArray(), this, null)) {
			_env.LastError.setValue(3);
			reset();
			return this;
		}

		_env.LastError.setValue(0);
		return this;
	}

	/**
	 * Set the value of this DomainExtDate
	 * 
	 * @param value
	 * @param flag
	 * @return This DomainExtDate
	 */
	public DomainExtDate setValue(int value, int flag) {

		GDate.setValue(value, flag);
		return this;
	}

	/**
	 * Parse date
	 * 
	 * @param format
	 * @param buffer
	 * @param result
	 * @param position
	 * @return true: success; false:error
	 */
	 static boolean parseDate(String format, char[] buffer,
			DomainExtDate result, DomainInteger position) {

		EcDate tmpDate = result.getGDate();
		boolean ret = EcDate.parseDate(format, buffer, tmpDate, position);
		result.setValue(tmpDate);
		return ret;
	}

	/**
	 * Verify whether the DomainExtDate's value is TRUE
	 * 
	 * @return whether the value is TRUE
	 */
	public boolean isTrue() {

		return GDate.isTrue();
	}

	/**
	 * Get the value of this DomainExtDate
	 * 
	 * @return value
	 */
	public double getValue() {

		return GDate.getValue();
	}

	/**
	 * Get a new instance bound to the given array and index.
	 * 
	 * @return A new instance
	 */
	public DomainVariable getNewInstance(DomainVariable[] array, int index) {
		return new DomainExtDate((DomainExtDate[]) array, index);
	}
}
