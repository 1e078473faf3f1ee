package com.other.util;

/** String helpers that StringHelper lacks. */
public class MoreStringO {

    public static int indexOfIgnoreCase(String str, String find) {
        return str.toUpperCase().indexOf(find.toUpperCase());
    }

    /** Pads str with spaces on the right up to len characters. */
    public static String padTo(String str, int len) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < len) sb.append(' ');
        return sb.toString();
    }
}
