package com.ralmemex.domain.le;

/**
 * A character set that linked files can be written in: the tables that
 * translate from it to ISO 8859-1 and back, its name, and its code page flag.
 */
public class LECharConvert {

    int[] from;         /* To ISO 8859-1   */
    int[] to;           /* From ISO 8859-1 */
    String name;
    int codePage;

    LECharConvert(int[] from, int[] to, String name, int codePage) {
        this.from = from;
        this.to = to;
        this.name = name;
        this.codePage = codePage;
    }
}
