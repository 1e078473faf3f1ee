package com.ralmemex.domain.le;

/**
 * An attribute written into the root index of a linked file: its ident,
 * length, and count values of its argument.
 */
public class LEAttribute {

    int ident;
    int length;
    int count;
    String arg;
}
