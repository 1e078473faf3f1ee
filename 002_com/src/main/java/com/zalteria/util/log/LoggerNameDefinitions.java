/*
 * Names the five log entry types and groups them in LOG_MSG_TYPES, the set that Logger.init
 * registers when it is given only a file name.
 */
package com.zalteria.util.log;

/**
 * Utility interface for defining log event type
 */
public interface LoggerNameDefinitions
{
	public static final String LOG_MSG_EXCEPTION = "Exception";
	public static final String LOG_MSG_ERROR = "Error";
	public static final String LOG_MSG_WARNING = "Warning";
	public static final String LOG_MSG_INFO = "Info";
	public static final String LOG_MSG_SYSTEM = "System";
	
	public static final String[] LOG_MSG_TYPES =
	{
		LOG_MSG_EXCEPTION, LOG_MSG_ERROR, LOG_MSG_WARNING, LOG_MSG_INFO, LOG_MSG_SYSTEM
	};
}
