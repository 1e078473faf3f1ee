package com.zalteria.util.str;

/**
 * <p>Title: TimingFormat</p>
 * <p>Description: TimingFormat is a format conversion utility for time</p>
 * measurement.
 */
public class TimingFormat {

    /**
     * Formats milliseconds as seconds with a fractional part.
     *
     * @param millisec long
     * @return String
     */
    public static String getSec(long millisec) {
        return (millisec / 1000) + "." + String.format("%03d", millisec % 1000);
    }

}
