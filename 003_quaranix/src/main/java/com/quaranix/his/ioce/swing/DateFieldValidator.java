/*
 * Declares an empty class with no fields or methods.
 */
package com.quaranix.his.ioce.swing;

public class DateFieldValidator
{
}
