/*
 * Static helpers for reading and replacing a character range of a fixed-width line.
 */
package com.ixdavik.batch;

public interface DomainUtils_IN {

	/**
	 * Keeps src before start and from end on, with value in between; the result grows or shrinks
	 * when value's length differs from end minus start. Out-of-range indexes throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String domainStringCombine(String src, String value, int start, int end) {
		return src.substring(0, start) + value + src.substring(end);
	}
	
	public static String getValue(String src, int start, int end) {
		return src.substring(start, end);
	}
}
