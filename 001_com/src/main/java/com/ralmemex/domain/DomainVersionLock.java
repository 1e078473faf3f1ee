package com.ralmemex.domain;

/**
 ** Compatibility lock between the generated components and this runtime.
 ** <p>
 ** A component passes the runtime version it was generated for to check()
 ** before it registers; DomainEnvironment.registerComponent refuses every
 ** component until a check has passed.
 */
public final class DomainVersionLock
{
	/* version of this runtime; the same the link editor stamps on the files it writes */
	private static final String VERSION = "1.00.042.0";

	private static boolean checked;

	private DomainVersionLock() {}

	/**
	 ** Checks a component's runtime version against this runtime.
	 ** Versions agree when their major and minor numbers are the same.
	 ** @param version the version the component was generated for, e.g. "1.00.042.0".
	 ** @return true if the versions agree; the lock is then open.
	 */
	public static synchronized boolean check(
			String version)
	{
		boolean agree = (version != null) && release(version).equals(release(VERSION));
		if (agree)
			checked = true;
		return agree;
	}

	/**
	 ** Returns true once a component passed the check.
	 */
	public static synchronized boolean hasBeenChecked() { return checked; }

	/* major.minor part of a version */
	private static String release(
			String version)
	{
		int dot = version.indexOf('.');
		if (dot < 0)
			return version;
		int next = version.indexOf('.', dot + 1);
		return (next < 0) ? version : version.substring(0, next);
	}
}
