package com.other.util;

/** A range of strings from a lower to an upper bound, both included, compared ignoring case. */
public class Range {
    private final String lower;
    private final String upper;

    public Range(String lower, String upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public boolean contains(String str) {
        return str.compareToIgnoreCase(lower) >= 0 && str.compareToIgnoreCase(upper) <= 0;
    }
}
