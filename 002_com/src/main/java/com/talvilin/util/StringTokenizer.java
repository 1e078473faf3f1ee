package com.talvilin.util;

/** The Ostermiller StringTokenizer. */
public class StringTokenizer extends com.Ostermiller.util.StringTokenizer {
    public StringTokenizer(String text) { super(text); }
    public StringTokenizer(String text, String nontokenDelims) { super(text, nontokenDelims); }
    public StringTokenizer(String text, String nontokenDelims, String tokenDelims) { super(text, nontokenDelims, tokenDelims); }
    public StringTokenizer(String text, String nontokenDelims, String tokenDelims, boolean returnEmptyTokens) { super(text, nontokenDelims, tokenDelims, returnEmptyTokens); }
    public StringTokenizer(String text, String delims, boolean delimsAreTokens) { super(text, delims, delimsAreTokens); }
}
