/*
 * Declares a main method with an empty body, so running it does nothing.
 */
package com.zalteria.util.test;

public class KnowTest {
    public KnowTest() {
    }

    public static void main(String[] args) {
    }
}
