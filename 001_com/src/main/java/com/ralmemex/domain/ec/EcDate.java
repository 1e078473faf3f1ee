/*
 * Represents a calendar date and time as one double that counts minutes from a fixed base day,
 * with seconds and milliseconds in the fraction, and keeps the broken-down year, month, day, hour,
 * minute, weekday, second and millisecond fields beside it. setJdate turns the fields into the
 * minute count, and setJdateParts turns the count back into fields. normalize runs both, so an
 * overflowing day or time field is carried forward. Equality, ordering and day-or-smaller
 * differences use the minute count, while year and month differences use the fields. Formatting
 * goes through a GregorianCalendar built from the fields. parseDate fills the fields from text
 * under a small %-directive format, adds a century to two-digit years and rejects dates that
 * change in the round trip.
 */
package com.ralmemex.domain.ec;

import com.ralmemex.domain.DateFormatter;
import com.ralmemex.domain.DomainInteger;
import com.ralmemex.domain.DomainString;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期类.
 */
public final class EcDate
{
    /** Date and time formats. */
    public static final String INTERNAL_DATE_IN = "%y%m%d";
    /**
     * In parseDate, the %o before H and M lets input come with or without a time; a missing hour
     * or minute is stored as zero.
     */
    public static final String INTERNAL_TIME_IN = "%y%m%d%oH%oM";
    public static final String INTERNAL_DATE_OUT = "%Y%m%d";
    public static final String INTERNAL_TIME_OUT = "%Y%m%d%H%M";
    public static final String INTERFACE_DATE_IN = "%m%d%y";
    public static final String INTERFACE_TIME_IN = "%m%d%y%oH%oM";

    /** Parts of a date used by gdate, between, add and setValue. */
    public static final int GDATE_YEAR = (0);       /* full year */
    public static final int GDATE_MONTH = (1);      /* month number */
    public static final int GDATE_DAY = (2);    /* day of month */
    public static final int GDATE_HOUR = (3);       /* 24-hour hour */
    public static final int GDATE_MINUTE = (4);     /* minute */
    /**
     * As a part selector, WDAY means day of week in gdate but whole weeks in between and add, and
     * setValue ignores it.
     */
    public static final int GDATE_WDAY = (5);       /* day of week */
    public static final int GDATE_SECOND = (6);     /* second */
    public static final int GDATE_MILLISECOND = (7);    /* millisecond */

    private static final int DBL_DIG = 15;

    /** Minutes counted from the base day; seconds and milliseconds
     * are stored in the fractional part.
     */
    private double jextdate;

    /**
     * Broken-down parts of the date.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Day of week; the calendar-based paths set it from Calendar.DAY_OF_WEEK minus one, so zero is
     * Sunday there, and setJdateParts sets it from the day count.
     */
    private int dow;
    private int second;
    private int millisecond;

    /* to initialize all fields to zero  */
    public EcDate()
    {
        // reset() sets the minute count to zero and derives the fields from it, so a new instance
        // holds the base day at midnight.
        reset();
    }

    public EcDate( long date )
    {
        // The argument is taken as a minute count, not as epoch milliseconds; setGDate derives the
        // fields from it.
        setValue( date );
    }

    /* create from EcDate  */
    public EcDate( EcDate date )
    {
        setValue( date );
    }

    public EcDate( double date )
    {
        setValue( date );
    }

    /**
     * Fields are stored exactly as given, without normalization, so an out-of-range day stays in
     * the fields while the minute count already carries it over.
     */
    public EcDate( int aYear, int aMonth, int aDay, int aHour, int aMinute, int aSecond, int aMillisecond )
    {
        year = aYear;
        month = aMonth;
        day = aDay;
        hour = aHour;
        minute = aMinute;
        second = aSecond;
        millisecond = aMillisecond;
        setJdate();

        try
        {
            // GregorianCalendar is lenient by default, so out-of-range parts roll over here as
            // well; the weekday comes out as 0 for Sunday through 6 for Saturday.
            Calendar cal = new GregorianCalendar( year, month - 1, day, hour, minute );
            dow = cal.get( Calendar.DAY_OF_WEEK ) - 1;
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    /** Normalize a year which might be missing its century, using a window
     * from 90 years before to 10 years after the current year.
     **/
    void normalizeYear()
    {
        if( year < 100 )// Need to normalize
        {
            try
            {
                Calendar rightNow = Calendar.getInstance();
                int currentYear = rightNow.get( Calendar.YEAR );
                // Extract off the century and force to be precisely divisible by NNN00 to simplify relative math.
                int currentCentury = ( currentYear / 100 ) * 100;
                year += currentCentury; /** Assumes that default still in current century **/

                // Keeps the year above current-90 and at most current+10. For example, with a
                // current year of C+50 (C a century), 95 first becomes C+95, which is above C+60,
                // so it drops to C-5; 30 becomes C+30 and stays.
                if( year <= ( currentYear - 90 ) ) /** Too far back: move forward one century **/
                {
                    year += 100;
                }
                else if( year > ( currentYear + 10 ) ) /** Bumped forward one century on high side of window **/
                {
                    year -= 100;
                }
            }
            catch( Exception ex )
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * computes julian number from year, month and day
     */
    private void setJdate()
    {
        long j0;
        long d0;
        long jdate;

        // j0 is -1 for months 1 and 2 and 0 for months 3 to 12, because the division truncates
        // toward zero; those two months therefore count at the end of the previous year.
        j0 = ( month - 14 ) / 12;

        // Integer day number. The day term is linear, so a day field one too large gives a number
        // one larger, which is how added days carry into the next month.
        d0 = ( ( 1461 * ( year + (long)4800 + j0 ) ) / 4 )
             + ( ( 367 * ( month - (long)2 - ( j0 * 12 ) ) ) / 12 )
             - ( ( 3 * ( ( year + 4900 + j0 ) / 100 ) ) / 4 )
             + (long)day
             - (long)32075 + 68569;

        d0 = d0 & 0xffffffffl;

        // Days before the base day number clamp to zero, so any earlier date maps to the base day
        // itself.
        if ( d0 < (long)2447393 )
            jdate = (long)0;
        else
            jdate = d0 - (long)2447393;

        // Days become minutes, and hour*60+minute is then added without range checks, so hour 25
        // carries 1500 minutes into the next day.
        jdate = jdate * 1440 & 0xffffffffl;
        jdate += hour * 60 + minute;

        // Seconds and milliseconds go into the fraction as (second*1000+millisecond)/60000
        // minutes, rounded to 14 decimals; for example, 30 seconds adds 0.5.
        if ( second == 0 && millisecond == 0 )
            jextdate = jdate;
        else
            jextdate = EcMath.round( jdate + (double)(second * 1000 + millisecond) / 60000, 14 );
    }

    /**
     * sets the value and breaks it down into year, month, day and time
     */
    public void setGDate(double jextdate) {
        this.jextdate = jextdate;
        setJdateParts();
    }

    private void setJdateParts()
    {
        long jdate = (long)jextdate;

        // The mask keeps only the low 32 bits of the minute count, so a negative count is read as
        // a large positive one.
        jdate = jdate & 0xffffffffl;

        // Whole days since the base day; the weekday cycles through 0 to 6 from there.
        long x0 = jdate / 1440;

        dow = (int)((x0 + 1) % 7l);

        // The base day number is added back, and day, month and year are recovered from it; x4 is
        // 1 exactly when the month comes out as 1 or 2, which moves the year forward by one.
        x0 += 2447393;
        long x1 = 4 * x0 / 146097;
        x0 -= (146097 * x1 + 3) / 4;
        long x2 = 4000 * (x0 + 1) / 1461001;
        x0 = x0 - 1461 * x2 / 4 + 31;
        long x3 = 80 * x0 / 2447;
        long x4 = x3 / 11;
        day = (int)(x0 - 2447 * x3 / 80);
        x3 = x3 + 2 - 12 * x4;
        month = (int)x3;
        year = (int)(100 * (x1 - 49) + x2 + x4);

        // The minutes left in the day give hour and minute; for example, 630 gives 10:30.
        long hhmm = jdate % 1440;

        hour = (int)(hhmm / 60);
        minute = (int)(hhmm % 60);

        // The fraction times 60000 is the milliseconds within the minute, rounded to absorb
        // floating-point error; 0.5 gives 30000, that is second 30 and millisecond 0.
        double dtime = (jextdate - Math.floor( jextdate )) * 60000;
        long msec = Math.round( dtime );
        second = (int)(msec / 1000);

        millisecond = (int)(msec % 1000);
    }

    /**
     * Gets the current date of the system's clock, with the time
     * when time is true.
     */
    private static EcDate getCurrentDate( boolean time )
    {
        return getDate( new Date(), time );
    }

    private static EcDate getDate( Date date, boolean time )
    {
        // Starts from the base day at midnight, so when time is false the hour, minute, second and
        // millisecond stay zero.
        EcDate result = new EcDate();

        try
        {
            TimeZone tz = TimeZone.getDefault();
            // Fields come from the default time zone, so the same instant can give different dates
            // on differently configured machines.
            Calendar cal = new GregorianCalendar( tz );
            cal.setTime( date );
            result.year = cal.get( Calendar.YEAR );
            result.month = cal.get( Calendar.MONTH ) + 1;
            result.day = cal.get( Calendar.DAY_OF_MONTH );
            result.dow = cal.get( Calendar.DAY_OF_WEEK ) - 1;

            if ( time )
            {
                result.hour = cal.get( Calendar.HOUR_OF_DAY );
                result.minute = cal.get( Calendar.MINUTE );
                result.second = cal.get( Calendar.SECOND );
                result.millisecond = cal.get( Calendar.MILLISECOND );
            }

            // The minute count is computed only after every field is set; without this call the
            // value would stay zero.
            result.setJdate();
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return result;
    }

    void normalize()
    {
        // Fields to minutes and back, so overflow is carried; for example, minute 75 becomes
        // hour+1, minute 15.
        setJdate();
        setJdateParts();
    }

    boolean isNormal()
    {
        // Remembers the calendar fields before the round trip; this object is normalized as a side
        // effect, so the check is not read-only.
        int day = this.day;
        int month = this.month;
        int year = this.year;

        setJdate(); // internal normalization!!!
        setJdateParts();

        // Only year, month and day are compared, so minute 75 passes as hour+1, minute 15, while
        // hour 25 moves the day and fails; day 31 in month 4 becomes day 1 of month 5 and fails.
        return ( day == this.day && month == this.month && year == this.year );
    }

    /**
     * Gets the current date value (without time) of the system's clock.
     */
    public static EcDate today()
    {
        return getCurrentDate( false );
    }

    /**
     * Gets the current date and time value of the system's clock.
     */
    public static EcDate now()
    {
        return getCurrentDate( true );
    }

    /**
     * Creates a date from its parts.
     */
    public static EcDate jdate(int y, int m, int d, int hh, int mm,int sec,int msec){
      return new EcDate(y, m, d, hh, mm,sec,msec);
    }

    /**
     * The int is widened to long and taken as a minute count.
     */
    public static int gdate(int date, int part){

        return (new EcDate(date)).gdate(part);
    }

    public static int gdate(double date, int part){

        return (new EcDate(date)).gdate(part);
    }

    /**
     * An unknown part returns 0, which cannot be told apart from a real zero field.
     */
    public int gdate(int part) {

        switch(part) {
                case GDATE_YEAR:
                return year;

                case GDATE_MONTH:
                return month;

                case GDATE_DAY:
                return day;

                case GDATE_HOUR:
                return hour;

                case GDATE_MINUTE :
                return minute;

                case GDATE_WDAY:
                return dow;

                case GDATE_SECOND:
                return second;

                case GDATE_MILLISECOND:
                return millisecond;

                default:
            }

        return 0;
    }

    public static int between(int date1,int date2,int part){

        return  new EcDate(date1).between(new EcDate(date2), part);
    }

    public static int between(double date1,double date2,int part){

        return  new EcDate(date1).between(new EcDate(date2), part);
    }

      public int between(EcDate date2, int part){
        EcDate date1 = this;
        EcDate temp;
        int result;

        // The earlier date is swapped into date1, so no result is negative.
        if ( date1.compareTo( date2 ) > 0)
        {
            temp = date1;
            date1 = date2;
            date2 = temp;
        }

        switch( part )
        {
            // Counts whole years only; from month 3 day 15 to month 3 day 14 one year later gives
            // 1 - 1 = 0.
            case GDATE_YEAR:
            result = date2.year - date1.year;
                if( date2.month < date1.month || ( date2.month == date1.month && date2.day < date1.day ) )
                result--;
                break;

            // Counts whole months the same way; from day 31 of one month to day 30 of the next
            // gives 1 - 1 = 0.
            case GDATE_MONTH:
            result = (date2.year - date1.year) * 12 + (date2.month - date1.month);
                if ( date2.day < date1.day )
                result--;
            break;

            // The (long) casts drop seconds and milliseconds before subtracting, and the division
            // truncates, so dates 1439 minutes apart are 0 days apart.
            case GDATE_DAY:
                result = (int)(((long)date2.jextdate - (long)date1.jextdate) / 1440);
            break;

            case GDATE_HOUR:
                result =  (int)(((long)date2.jextdate - (long)date1.jextdate) / 60);
            break;

            case GDATE_MINUTE :
                result = (int)((long)date2.jextdate - (long)date1.jextdate);
            break;

            case GDATE_WDAY:
                result = (int)(((long)date2.jextdate - (long)date1.jextdate) / (1440 * 7));
            break;

            // Uses the full fractional difference, scaled to milliseconds and rounded before
            // truncating to whole seconds.
            case GDATE_SECOND:
                result = (int)(Math.round((date2.jextdate - date1.jextdate) * 60000) / 1000);
            break;

            case GDATE_MILLISECOND:
                result = (int)Math.round((date2.jextdate - date1.jextdate) * 60000);
            break;

            default:
                result = 0;
        }

        return result;

      }

    public EcDate add( int value, int part )
    {
        // Works on a copy, so this date is left unchanged.
        EcDate date = new EcDate( this );

        switch( part )
        {
            case GDATE_YEAR:
                date.year += value; break;

            case GDATE_MONTH:
                date.month += value; break;

            case GDATE_DAY:
                date.day += value; break;

            case GDATE_HOUR:
                date.hour += value; break;

            case GDATE_MINUTE :
                date.minute += value; break;

            case GDATE_WDAY:
                date.day += value * 7; break;

            case GDATE_SECOND:
                date.second += value; break;

            case GDATE_MILLISECOND:
                date.millisecond += value; break;
        }

        // An unknown part leaves the copy as it was. normalize carries overflow: for example, hour
        // 22 plus 5 gives 27, which is 1620 minutes and reads back as 3:00 on the next day.
        date.normalize();

        return date;
    }

    private Calendar toCalendar()
    {
        Calendar cal = null;

        try
        {
            cal = new GregorianCalendar();
            // Calendar months are zero-based, hence month - 1; the calendar uses the default time
            // zone.
            cal.set( year, month - 1, day, hour, minute, second );
            cal.set( Calendar.MILLISECOND, millisecond );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }

        return cal;
    }

    public String toString()
    {
        return _toString( INTERNAL_DATE_OUT );
    }

    private String _toString( String format )
    {
        try
        {
            DateFormatter df = new DateFormatter( format );
            return df.format( toCalendar() );
        }
        catch( Exception ex )
        {
            // Any formatting failure gives an empty string rather than an exception.
            return "";
        }
    }

    public String toString( String format )
    {
        return _toString( format );
    }

    public int hashCode()
    {
        // Truncated minute count; dates that are equal have identical jextdate and so share this
        // hash.
        return (int)jextdate;
    }

    public boolean equals( Object obj )
    {
        if( obj instanceof EcDate )
        {
            // Compares only the minute count, with exact double equality.
            return jextdate == ( (EcDate)obj ).jextdate;
        }

        return false;
    }

    public int compareTo( EcDate anotherDate )
    {
        return EcMath.floatCompare( jextdate, anotherDate.jextdate );
    }

    public int compareTo( Object o )
    {
        // Throws ClassCastException when the argument is not an EcDate.
        return compareTo( (EcDate)o );
    }

    private void zero()
    {
        // Clears only the calendar fields; jextdate and dow keep their old values, so the value
        // has to be recomputed afterwards.
        year = 0;
        month = 0;
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
        millisecond = 0;
    }

    public void reset()
    {
        jextdate = 0;
        setJdateParts();
    }

    public EcDate setValue( EcDate date )
    {
        jextdate = date.jextdate;

        year = date.year;
        month = date.month;
        day = date.day;
        hour = date.hour;
        minute = date.minute;
        dow = date.dow;
        second = date.second;
        millisecond = date.millisecond;

        return this;
    }

    public EcDate setValue( long date )
    {
        setGDate( date );
        return this;
    }

    public EcDate setValue( double date )
    {
        setGDate( date );
        return this;
    }

    public EcDate setValue( int valuej, int part )
    {
        // Only the field changes. jextdate keeps its old value until normalize, isNormal or
        // setJdate runs, and GDATE_WDAY or an unknown part is ignored.
        switch( part )
        {
            case GDATE_YEAR:
                year = valuej; break;

            case GDATE_MONTH:
                month = valuej; break;

            case GDATE_DAY:
                day = valuej; break;

            case GDATE_HOUR:
                hour = valuej; break;

            case GDATE_MINUTE :
                minute = valuej; break;

            case GDATE_SECOND:
                second = valuej; break;

            case GDATE_MILLISECOND:
                millisecond = valuej; break;
        }

        return this;
    }

    /**
     * Parses buffer according to format into result.
     * position receives the number of characters consumed.
     */
    public static boolean parseDate(String format, char[] buffer, EcDate result, DomainInteger position)
    {
        boolean    optional, found;
        boolean zerostrip, yearset;
        int fmt_idx, str_idx;
        int buf_len;
        int numValue;
        int  realWidth;
        char[] fmt;
        char chSrc;

        // Returns true only when the whole format matched and the fields form a real date;
        // otherwise result is reset to the base day and false is returned. Input after the last
        // format character is not checked, and position reports how far parsing got.
        optional = found = false;
        zerostrip = yearset = false;
        fmt_idx = str_idx = 0;

        int state = 0;
        int width = 0;

        if(position != null)
        {
            position.setValue(0);
        }

        buf_len = buffer.length;

        // An empty buffer fails before result is touched.
        if(buf_len == 0)
        {
            return false;
        }

        fmt = format.toCharArray();

        result.zero();

        while(fmt_idx < fmt.length) {

            switch(fmt[fmt_idx]) {
                case '%':
                    fmt_idx++;
                    // %o marks the following field as optional: when it has no digits it is stored
                    // as 0 instead of failing.
                    if(fmt[fmt_idx] == 'o')
                    {
                        fmt_idx++;
                        optional = true;
                    }
                    else
                    {
                        optional = false;
                    }

                    switch(fmt[fmt_idx]) {
                        case 's':
                            // Once %s is seen, zero-strip stays on for every later field:
                            // punctuation is no longer skipped, and each field must fill exactly
                            // its width.
                            zerostrip = true;

                            fmt_idx++;       /* go to the next format character */

                            continue;

                        case 'y':
                        case 'Y':
                            // Both y and Y read up to four digits; a year below 100 gets its
                            // century later in normalizeYear.
                            state = 3;
                        width = 4;
                        yearset = true;
                        break;

                        case 'm':
                            state = 1;
                        width = 2;
                        break;

                        case 'd':
                            state = 2;
                        width = 2;
                        break;

                        case 'H':
                            state = 4;
                        width = 2;
                        break;

                        case 'M':
                            state = 5;
                        width = 2;
                        break;

                        case 'C':
                            state = 6;
                        width = 2;
                        break;

                        case 'L':
                            state = 7;
                        width = 3;
                        break;

                        default:
                            /* unknown format character: match it literally */
                            continue;
                    }

                    numValue = 0;
                    found = false;

                    // realWidth counts skipped characters against the width. Under %s, ' 5' for %m
                    // leaves realWidth 0 and succeeds, while '5' alone leaves 1 and fails.
                    realWidth = width;

                    while(str_idx < buf_len &&
                        (Character.isWhitespace(buffer[str_idx]) ||
                        (!zerostrip && DomainString.ispunct(buffer[str_idx])))){

                        str_idx++;
                        realWidth--;
                    }

                    // Reads at most width digits and stops at the first non-digit; for example, %m
                    // on '7/' reads 7 and leaves the slash for a literal in the format.
                    while(str_idx < buf_len &&
                        Character.isDigit( buffer[str_idx] ) && width-- > 0 &&
                        (!zerostrip || (realWidth > 0))){

                        chSrc = buffer[str_idx++];
                        numValue = chSrc - '0' + 10 * numValue;
                        found = true;
                        realWidth--;
                    }

                    // The value is stored even when no digit was found, which is how a missing
                    // optional field becomes 0.
                    switch(state) {
                        case 1:
                            result.setValue(numValue, GDATE_MONTH);
                            break;

                        case 2:
                            result.setValue(numValue, GDATE_DAY);
                            break;

                        case 3:
                            result.setValue(numValue, GDATE_YEAR);
                            break;

                        case 4:
                            result.setValue(numValue, GDATE_HOUR);
                            break;

                        case 5:
                            result.setValue(numValue, GDATE_MINUTE);
                            break;

                        case 6:
                            result.setValue(numValue, GDATE_SECOND);
                            break;

                        case 7:
                            result.setValue(numValue, GDATE_MILLISECOND);
                            break;
                    }

                    // && binds tighter than ||, so this fails when a required field has no digits,
                    // or under %s when skipped characters plus digits do not fill the width
                    // exactly.
                    if(!found && !optional || zerostrip && realWidth != 0){

                        result.reset();

                        return false;
                    }
                    state = 0;

                    fmt_idx++;       /* go to the next format character */

                    break;       /* case '%' */

                default:
                    if(str_idx < buf_len && fmt[fmt_idx] == buffer[str_idx])
                    {
                        /**
                        *   advance non-format string chars only when next character match in
                        *   the built-in format string and input string
                        **/
                        str_idx++;
                        fmt_idx++;
                    }
                    else
                    {
                        /**
                        *   mismatch: the input does not fit the format
                        **/
                        result.reset();

                        return false;
                    }

            }    /* switch(fmt[fmt_idx]) */
        }    /* while(fmt_idx < fmt.length) */

        // Only formats that contain a year field get the century window.
        if (yearset)
        {
            result.normalizeYear();
        }

        // isNormal also computes jextdate; a rolled-over combination such as day 31 in month 4, or
        // a date before the base day, is rejected here.
        if (!result.isNormal()) {
            result.reset();
            return false;
        }

        result.setJdate();
        if(position != null)
        {
            // The number of characters consumed, which may be less than the buffer length.
            position.setValue(str_idx);
        }

        return true;
    }


    public boolean isTrue()
    {
        // False for a reset date and for any date that clamps to the base day at midnight.
        return jextdate != 0;
    }

    public double getValue()
    {
        return jextdate;
    }
}
