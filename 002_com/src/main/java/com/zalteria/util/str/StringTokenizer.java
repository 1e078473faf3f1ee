package com.zalteria.util.str;

public class StringTokenizer extends com.Ostermiller.util.StringTokenizer{

    /**
     * Create a StringTokenizer with the default delimiters (white space).
     * Calls super constructor without modifications.
     * @param text text to be tokenized.
     */
    public StringTokenizer(String text){
        super(text);
    }

    /**
     * Create a StringTokenizer with a set of delimiters.
     * Calls super constructor without modifications.
     * @param text text to be tokenized.
     * @param nontokenDelims a String containing delimiters.
     */
    public StringTokenizer(String text, String nontokenDelims){
        super(text, nontokenDelims);
    }

    /**
     * Create a StringTokenizer with a set of delimiters.
     * Calls super constructor without modifications.
     * @param text text to be tokenized.
     * @param nontokenDelims a String containing delimiters.
     * @param tokenDelims a String containing delimiters that should be returned as tokens.
     */
    public StringTokenizer(String text, String nontokenDelims, String tokenDelims){
        super(text, nontokenDelims, tokenDelims);
    }

    /**
     * Create a StringTokenizer with a set of delimiters.
     * @param text text to be tokenized.
     * @param nontokenDelims a String containing delimiters.
     * @param tokenDelims a String containing delimiters that should be returned as tokens.
     * @param returnEmptyTokens if true, and two delimiters occur sequentially,
     * an empty token will be returned.
     */
    public StringTokenizer(String text, String nontokenDelims, String tokenDelims, boolean returnEmptyTokens){
        super(text, nontokenDelims, tokenDelims, returnEmptyTokens);
    }

    /**
     * Create a StringTokenizer with a set of delimiters.
     * Calls super constructor without modifications.
     * @param text text to be tokenized.
     * @param delims a String containing delimiters.
     * @param delimsAreTokens if true, each delimiter is a token.
     */
    public StringTokenizer(String text, String delims, boolean delimsAreTokens){
        super(text, delims, delimsAreTokens);
    }
}
