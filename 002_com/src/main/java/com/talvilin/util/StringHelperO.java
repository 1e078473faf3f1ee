package com.talvilin.util;

/** The Ostermiller StringHelper (split, replace, prepad, postpad). */
public class StringHelperO extends com.Ostermiller.util.StringHelper {
}
