/*
 * Static helpers for splitting, joining, replacing, padding and parsing strings without using
 * regular expressions. All of them return new strings and hold no state.
 */
package com.quaranix.common;

import java.util.StringTokenizer;

public class StringUtils {
    /**
     * StringTokenizer treats each character of the delimiter as a separator and skips empty
     * tokens, so toArray("a,,b", ",") returns {"a", "b"}. A null input gives an empty array.
     */
    public static String[] toArray(String string, String delimiter) {
        final String[] strArray;
        int idx = 0;
        StringTokenizer tokenizer;

        if (string != null) {
            tokenizer = new StringTokenizer(string, delimiter);
            strArray = new String[tokenizer.countTokens()];
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                strArray[idx++] = token;
            }
        } else {
            strArray = new String[0];
        }

        return strArray;
    }

    /**
     * Replace every occurrence of 'find' with the 'replace'
     * <br>
     * Do NOT use the regex classes here.
     *
     * @param source string to do the replacement in.
     * @param find string to search for.
     * @param replace string to replace.
     * @return solution string (possibly the unchanged source)
     */
    public static String stringReplace(String source, String find, String replace) {
        // The source must be non-null, because length() is called before any null checks.
        int stringLen = source.length();
        if (find == null) return source;
        int findLen = find.length();
        if (findLen == 0) return source;
        if (replace == null) {replace = "";}
        int replaceLen = replace.length();

        int length = stringLen;
        // Counting the matches first lets the buffer be sized exactly. For example, "aXbX" with
        // find "X" and replace "YY" gives count 2 and length 4 + 2 × 1 = 6.
        if (findLen != replaceLen) {
            int start = 0;
            int count = 0;
            int end;
            while ((end = source.indexOf(find, start)) != -1) {
                count++;
                start = end + findLen;
            }
            if (count == 0) return source;
            length += (count * (replaceLen - findLen));
        }

        int start = 0;
        int end = source.indexOf(find, start);
        // When the lengths are equal the counting pass is skipped, so this check is what returns
        // the source unchanged when there is no match.
        if (end == -1) return source;

        StringBuffer sb = new StringBuffer(length);
        do {
            sb.append(source.substring(start, end)).append(replace);
            // Searching resumes after the whole match, so occurrences never overlap. Replacing
            // "aa" in "aaa" gives one replacement plus a trailing "a".
            start = end + findLen;
        } while ((end = source.indexOf(find, start)) != -1);

        sb.append(source.substring(start, stringLen));
        return sb.toString();
    }

    /**
     * Returns the default for null or unparsable text, because NumberFormatException is caught.
     * For example, stringToInt("12a", 0) returns 0.
     */
    public static int stringToInt(String strint, int defaultint) {
        try {
            if (strint == null) return defaultint;
            return Integer.parseInt(strint);

        } catch (Exception ex) {
        }

        return defaultint;
    }

    /**
     * Null or empty input returns EmptyValues.STRING. Otherwise the separator goes only between
     * elements, so {"a", "b"} with "," becomes "a,b".
     */
    public static String fromArray(String [] strarr, String separator) {
        if (strarr == null || strarr.length < 1) {
            return EmptyValues.STRING;
        }

        StringBuffer buffer = new StringBuffer(strarr[0]);
        for (int idx = 1; idx < strarr.length; idx++) {
            // Next field
            buffer.append(separator);
            buffer.append(strarr[idx]);
        }

        return buffer.toString();
    }

    public static String[] fixedLengthStringToArray(String fixedString, int itemLength) {
        int fixedStringLength = fixedString.length();

        // Integer division drops any trailing remainder: "abcdefg" with length 3 gives {"abc",
        // "def"}. An itemLength of 0 throws ArithmeticException.
        int arraySize = fixedStringLength / itemLength;
        String[] strArr = new String[arraySize];
        int begidx = 0;
        int endidx = itemLength;
        for (int idx = 0; idx < arraySize; idx++) {
            strArr[idx] = fixedString.substring(begidx, endidx);
            begidx = endidx;
            endidx += itemLength;
        }

        return strArr;
    }

    /**
     * Pads on the left up to the given length. For example, justifyRight("7", 3, '0') gives "007".
     * A value already longer than the length is returned whole, not truncated.
     */
    public static String justifyRight(String value, int length, char fillchar) {
        StringBuffer buffer = new StringBuffer(length);

        int spaceCount = length - value.length();
        while (spaceCount-- > 0) {
            buffer.append(fillchar);
        }
        buffer.append(value);

        return buffer.toString();
    }

    /**
     * The same as justifyRight, but the fill characters go after the value, so ("7", 3, ' ') gives
     * "7  ".
     */
    public static String justifyLeft(String value, int length, char fillchar) {
        StringBuffer buffer = new StringBuffer(length);

        int spaceCount = length - value.length();
        buffer.append(value);

        while (spaceCount-- > 0) {
            buffer.append(fillchar);
        }

        return buffer.toString();
    }
}
