/*
 * Wraps an EcDate as a DomainVariable and passes arithmetic, comparison, formatting and parsing to
 * it. Static helpers wrap raw int or double dates in temporary instances and then call the
 * instance methods. Parsing from text reports its outcome through _env.LastError: 4 for null or
 * empty input, 3 when parsing fails, and 0 on success; the date is reset on either failure. The
 * array-element constructor and getNewInstance tie an instance to a slot of a DomainDate array
 * through DVArray and DVIndex.
 */
package com.ralmemex.domain;

import com.ralmemex.domain.ec.EcDate;

public final class DomainDate extends DomainVariable {
    /**
     * Each constructor creates its own EcDate here, while setGDate stores whatever reference it is
     * given.
     */
    private EcDate  GDate;

    public EcDate getGDate() {
        return GDate;
    }

    public void setGDate(EcDate gdate) {
        GDate = gdate;
    }

    public DomainDate() {
        super();
        GDate = new EcDate();
    }

    public DomainDate(long date) {
        GDate = new EcDate(date);
    }

    /**
     * Backs copy(): the copy gets its own EcDate, built from the source's.
     */
    public DomainDate(DomainDate date) {
        GDate = new EcDate(date.getGDate());
    }

    public DomainDate(double date) {
        GDate = new EcDate(date);
    }

    public DomainDate(DomainExtDate date) {
        GDate = new EcDate((long)date.getValue());
    }

    public DomainDate(EcDate date) {
        GDate = new EcDate(date);
    }

    /**
     * Parses with the default "%y%m%d" layout and leaves the outcome in _env.LastError.
     */
    public DomainDate(DomainEnvironment _env, String text) {
        GDate = new EcDate();
        setValue(_env, text);
    }

    /**
     * Used by getNewInstance; starts from a fresh EcDate and records the owning array and slot.
     */
    public DomainDate(DomainDate[] array, int index) {
        GDate = new EcDate();
        DVArray = array;
        DVIndex = index;
    }

    /**
     * Seconds and milliseconds default to zero.
     */
    public DomainDate(int aYear, int aMonth, int aDay, int aHour, int aMinute) {
            GDate = new EcDate(aYear, aMonth, aDay, aHour, aMinute, 0, 0);
    }

    public DomainDate(int aYear, int aMonth, int aDay, int aHour, int aMinute,
                      int aSecond, int aMillisecond) {
            GDate = new EcDate(aYear, aMonth, aDay, aHour, aMinute, aSecond, aMillisecond);
    }

    public static DomainDate today() {
        return new DomainDate(EcDate.today());
    }

    public static DomainDate now() {
        return new DomainDate(EcDate.now());
    }

    public static DomainDate jdate(int year, int month, int day, int hour, int minute) {
        return new DomainDate(year, month, day, hour, minute, 0, 0);
    }

    public static DomainDate jdate(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        return new DomainDate(year, month, day, hour, minute, second, millisecond);
    }

    public static int gdate(int date, int flag) {
        return EcDate.gdate(date, flag);
    }

    public static int gdate(double date, int flag) {
        return EcDate.gdate(date, flag);
    }

    public int gdate(int flag) {
        return GDate.gdate(flag);
    }

    /**
     * Builds two temporary instances from the raw values; flag is passed to EcDate.between
     * unchanged.
     */
    public static int between(int date1, int date2, int flag) {
        return new DomainDate(date1).between(new DomainDate(date2), flag);
    }

    public static int between(double date1, double date2, int flag) {
        return new DomainDate(date1).between(new DomainDate(date2), flag);
    }

    public int between(DomainDate date2, int flag) {
        return GDate.between(date2.getGDate(), flag);
    }

    public int between(DomainDate date2, DomainInteger flag) {
        return between(date2, flag.value);
    }

    /**
     * Works on a copy: the copy's date is set from what GDate.add returns, and the copy is what
     * the caller gets.
     */
    public DomainDate add(int value, int flag) {
        DomainDate date = (DomainDate)copy();
        date.setValue(GDate.add(value, flag));
        return date;
    }

    public DomainDate add(int value, DomainInteger flag) {
        return add(value, flag.value);
    }

    public DomainDate add(DomainInteger value, int flag) {
        return add(value.value, flag);
    }

    @Override
    public String toString() {
        return GDate.toString("%Y%m%d");
    }

    public String toString(String format) {
        return GDate.toString(format);
    }

    public String toString(DomainString format) {
        return GDate.toString(format.toString());
    }

    @Override
    public int hashCode() {
            // The EcDate value is truncated to int to form the hash.
            return (int) GDate.getValue();
    }

    @Override
    public boolean equals(Object obj) {
            if (obj instanceof DomainDate)
                return GDate.equals(((DomainDate)obj).getGDate());
            return false;
    }

    public int compareTo(DomainDate anotherDate) {
            return GDate.compareTo(anotherDate.getGDate());
    }

    /**
     * Throws ClassCastException when o is not a DomainDate.
     */
    public int compareTo(Object o) {
            return compareTo((DomainDate)o);
    }

    public DomainVariable copy() {
        return new DomainDate(this);
    }

    @Override
    public void reset() {
        GDate.reset();
    }

    public DomainDate setValue(DomainDate date) {
        GDate.setValue(date.getGDate());

        return this;
    }

    public DomainDate setValue(long date) {
        GDate.setValue(date);

        return this;
    }

    public DomainDate setValue(DomainExtDate date) {
        GDate.setValue((long)date.getValue());

        return this;
    }

    public DomainDate setValue(double date) {
        GDate.setValue(date);

        return this;
    }

    public DomainDate setValue(EcDate date) {
        GDate.setValue(date);

        return this;
    }

    @Override
    public DomainVariable setValue(DomainVariable v) {
        if (v instanceof DomainDate) {
            return setValue((DomainDate) v);
        } else if (v instanceof DomainExtDate) {
            return setValue((DomainExtDate)v);
        } else if (v instanceof DomainInteger) {
            return setValue(((DomainInteger)v).getValue());
        } else if (v instanceof DomainFloat) {
            return setValue(((DomainFloat)v).getValue());
        }

        return null;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment _env, String s) {
        // LastError is cleared first so no stale code survives; each exit path below then sets a
        // fresh one.
        _env.LastError.reset();

        if (s == null || s.length() <= 0) {
            _env.LastError.setValue(4);
            reset();
            return this;
        }

        // On failure, reset() discards whatever was partly parsed.
        if (parseDate("%y%m%d", s.toCharArray(), this, null) == false) {
            _env.LastError.setValue(3);
            reset();
            return this;
        }

        _env.LastError.setValue(0);

        return this;
    }

    @Override
    public DomainVariable setValue(DomainEnvironment _env, DomainString s) {
        return setValue(_env, s, "%y%m%d");
    }

    /**
     * Same flow as the String overload, except that the caller chooses the layout.
     */
    public DomainVariable setValue(DomainEnvironment _env, DomainString s, String fmt) {
        _env.LastError.reset();

        if (s == null || s.length() <= 0) {
            _env.LastError.setValue(4);
            reset();
            return this;
        }

        if (parseDate(fmt, s.toCharArray(), this, null) == false) {
            _env.LastError.setValue(3);
            reset();
            return this;
        }

        _env.LastError.setValue(0);

        return this;
    }

    public DomainDate setValue(int value, int flag) {
        GDate.setValue(value, flag);
        return this;
    }

    /**
     * Parses into the EcDate held by result in place, then sets that date back on result. position
     * is passed straight through, and both callers here pass null. Returns true on success.
     */
    static boolean parseDate(String format, final char[] buffer,
                             DomainDate result, DomainInteger position) {
        EcDate date = result.getGDate();
        boolean ok = EcDate.parseDate(format, buffer, date, position);
        result.setValue(date);
        return ok;
    }

    @Override
    public boolean isTrue() {
        return GDate.isTrue();
    }

    public long getValue() {
        return (long)GDate.getValue();
    }

    @Override
    public DomainVariable getNewInstance(DomainVariable[] array, int index) {
        return new DomainDate((DomainDate[])array, index);
    }

}
