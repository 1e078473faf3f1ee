/*
 * An empty class with no fields, methods or state.
 */
package com.quaranix.common.bl;

public class BusinessLogic {
}
