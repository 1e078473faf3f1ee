/*
 * Holds an empty constructor and an entry point that does nothing when run.
 */
package com.zalteria.util;

public class InspectorTest {
    public InspectorTest() {
    }

    public static void main(String[] args) {
    }
}
