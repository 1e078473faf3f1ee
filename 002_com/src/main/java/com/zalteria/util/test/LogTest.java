/*
 * Calls the static Logger in sequence: init with a log file path and three event types, startLog,
 * and a warning entry, then init, startLog and a warning again, and finally stopLog.
 */
package com.zalteria.util.test;

import com.zalteria.util.log.Logger;

public class LogTest {
  public LogTest() {
  }

  public static void main(String[] args)
{
    String firstlogname = "C:\\TestLogFile.log";
    String[] eventtypes =
        {
        "Error",
        "Warning",
        "System"};

    Logger.init(firstlogname, eventtypes); //initialize with event types
    Logger.startLog(); //open a new log
    Logger.logEntry("Warning", "this is a warning -- no exception added");
    Logger.init(firstlogname, eventtypes);
    Logger.startLog(); //open a new log
    Logger.logEntry("Warning", "this is a warning -- no exception added");
    Logger.stopLog();
  }
}
