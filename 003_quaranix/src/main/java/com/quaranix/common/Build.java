/*
 * Two compile-time build settings, copied into any class that reads them.
 */
package com.quaranix.common;

public class Build {
	public static final String table_name = "gapc.ctl";
	public static final boolean isOCE = true;
}
