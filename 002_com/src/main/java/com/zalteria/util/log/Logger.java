package com.zalteria.util.log;

import com.zalteria.util.file.FileHelper;
import com.nornerel.jdf.log.FlatFileLog;
import com.nornerel.jdf.log.LogException;
import com.nornerel.jdf.log.LogManager;

/**
 * Utility class that provides a uniform and consistent method of info output to
 * a file
 */
public class Logger implements LoggerNameDefinitions
{
	private static String logFileName;
	private static String logTokenDelimiter;
	private static String[] logEventTypes;
	private static long logFileMaxSize;
	private static long logInputCycleDelay;


	/**
	 * Method getLogEventTypes.
	 * @return String[]
	 */
	public static String[] getLogEventTypes()
	{
		return logEventTypes;
	}

	/**
	 * Method getLogFileMaxSize.
	 * @return long
	 */
	public static long getLogFileMaxSize()
	{
		return logFileMaxSize;
	}

	/**
	 * Method getLogFileName.
	 * @return String
	 */
	public static String getLogFileName()
	{
		return logFileName;
	}

	/**
	 * Method getLogInputCycleDelay.
	 * @return long
	 */
	public static long getLogInputCycleDelay()
	{
		return logInputCycleDelay;
	}

	/**
	 * Method getLogTokenDelimiter.
	 * @return String
	 */
	public static String getLogTokenDelimiter()
	{
		return logTokenDelimiter;
	}

	/**
	 * Initialization method
	 * 
	 * @param fileName
	 */
	public static void init(String fileName)
	{
		Logger.init(fileName, LOG_MSG_TYPES);
	}

	/**
	 * Initialization method
	 * 
	 * @param fileName log file name
	 * @param eventTypes event types
	 */
	public static void init(String fileName, String[] eventTypes)
	{
		try
		{
			//check_log_Mgr
			if (Logger.getLogFileName() != null && //has been set up
				Logger.getLogFileName().equalsIgnoreCase(fileName)) //name is equal to the current one
			{
				Logger.startLog();
			}
			else
			{
				//Set parameters for the log
				Logger.setLogFileName(fileName);
				Logger.setLogEventTypes(eventTypes);
				Logger.setLogTokenDelimiter("\t");
				Logger.setLogFileMaxSize(2000);
				Logger.setLogInputCycleDelay(0);
				//Setup the log
				try
				{
					FlatFileLog flatfilelog;
					flatfilelog = new FlatFileLog(FileHelper.getFileStem(Logger.getLogFileName()),
						Logger.getLogFileName(), Logger.getLogTokenDelimiter(),
						Logger.getLogFileMaxSize(), Logger.getLogInputCycleDelay());
					LogManager.addLogAndEntryTypes(flatfilelog, Logger.getLogEventTypes());
					LogManager.startLog(FileHelper.getFileStem(Logger.getLogFileName()));
				}
				catch (LogException e)
				{
					System.out.println("Couldn't set up Logs or EntryTypes! Exception: " + e);
					System.exit(1);
				}
			}
		}
		catch (IllegalAccessError e2)
		{
			System.out.println("Single Logger Exception: " + e2);
			System.exit(1);
		}
	}


	/**
	 * Method logEntry: method for making log entry, 
	 * 
	 * @param entryType
	 * @param entryText
	 * @return boolean
	 */
	public static boolean logEntry(String entryType, String entryText)
	{
		return LogManager.writeEntry(entryType, entryText);
	}

	/**
	 * Method logEntry: method for making log entry, 
	 * 
	 * @param entryType
	 * @param entryText
	 * @param entryException
	 * @return boolean
	 */
	public static boolean logEntry(String entryType, String entryText, Exception entryException)
	{
		return LogManager.writeEntry(entryType, entryText, entryException);
	}


	/**
	 * Method setLogEventTypes.
	 * @param newLogEventTypes String[]
	 */
	public static void setLogEventTypes(String[] newLogEventTypes)
	{
		logEventTypes = newLogEventTypes;
	}

	/**
	 * Method setLogFileMaxSize.
	 * @param newLogFileMaxSize long
	 */
	public static void setLogFileMaxSize(long newLogFileMaxSize)
	{
		logFileMaxSize = newLogFileMaxSize;
	}

	/**
	 * Method setLogFileName.
	 * @param newLogFileName String
	 */
	public static void setLogFileName(String newLogFileName)
	{
		logFileName = newLogFileName;
	}

	/**
	 * Method setLogInputCycleDelay.
	 * @param newLogInputCycleDelay long
	 */
	public static void setLogInputCycleDelay(long newLogInputCycleDelay)
	{
		logInputCycleDelay = newLogInputCycleDelay;
	}

	/**
	 * Method setLogTokenDelimiter.
	 * @param newLogTokenDelimiter String
	 */
	public static void setLogTokenDelimiter(String newLogTokenDelimiter)
	{
		logTokenDelimiter = newLogTokenDelimiter;
	}

	/**
	 * Method startLog.
	 * Start Log Manager for this log
	 * to allow this log to start writing data for new set of rows
	 */
	public static void startLog()
	{
		try
		{
			LogManager.startLog(FileHelper.getFileStem(Logger.getLogFileName()));
		}
		catch (LogException e)
		{
			System.out.println("Couldn't start up Log! Exception: " + e);
			System.exit(1);
		}
	}

	/**
	 * Method stopLog.
	 * Stop Log Manager for this log (without closing it)
	 * to prevent this log from making new entry
	 */
	public static void stopLog()
	{
		try
		{
			LogManager.stopLog(FileHelper.getFileStem(Logger.getLogFileName()));
		}
		catch (LogException e)
		{
			System.out.println("Couldn't close up Log! Exception: " + e);
			System.exit(1);
		}
	}

}
