package com.ralmemex.domain;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 ** Facts about the operating system the runtime runs on.
 */
public final class OSEnvironment
{
	private OSEnvironment() {}

	/**
	 ** Returns the name of this host.
	 */
	public static String getHostname()
	{
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException ex) {
			return "localhost";
		}
	}

	/**
	 ** Returns true on Windows.
	 */
	public static boolean isWindows()
	{ return File.separatorChar == '\\'; }

	/**
	 ** Returns the value of an environment variable.
	 ** @param name the name of the variable.
	 ** @return the value, or null if it is not set.
	 */
	public static String getProperty(
			String name)
	{ return System.getenv(name); }

	/**
	 ** Returns the character that separates the directories of a path list
	 ** in an environment variable.
	 */
	public static String getEnvPathDelim()
	{ return File.pathSeparator; }
}
