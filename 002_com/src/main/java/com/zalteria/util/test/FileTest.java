/*
 * Declares a main method with an empty body, so running it does nothing.
 */
package com.zalteria.util.test;

public class FileTest {
    public FileTest() {
    }

    public static void main(String[] args) {
    }
}
