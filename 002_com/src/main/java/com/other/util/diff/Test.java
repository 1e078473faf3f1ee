package com.other.util.diff;

/** Test of diff
 * @see DiffTest
 */
public class Test {

    public static void main(String[] arg) {
        DiffTest diffTest = new DiffTest();
        diffTest.testContext();
    }
}
