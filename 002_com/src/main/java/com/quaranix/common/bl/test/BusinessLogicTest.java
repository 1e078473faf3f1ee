/*
 * An entry point whose main method does nothing when run.
 */
package com.quaranix.common.bl.test;

public class BusinessLogicTest {

	public static void main(String[] args) {
	}
}
