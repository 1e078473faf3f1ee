/*
 * Names a category of log entries, ties it to one Log and carries its own on/off switch, which
 * LogManager.writeEntry checks before queuing an entry on that Log.
 */
package com.nornerel.jdf.log;

public class EntryType
{
  private String name;
  private Log log;
  private boolean islogging;

  /**
   * Logging starts on here; the three-argument constructor lets the caller choose.
   */
  public EntryType (String inputname, Log inputlog)
  {
    name = inputname;
    log = inputlog;
    islogging = true;
  }

  public EntryType (String inputname, Log inputlog, boolean inputislogging)
  {
    name = inputname;
    log = inputlog;
    islogging = inputislogging;
  }

  public String getName() { return name; }
  public String getLogName() { return log.getLogName(); }
  public Log getLog() { return log; }
  public void setLog (Log inputlog) { log = inputlog; }

  public void startLogging() { islogging = true; }
  public void stopLogging() { islogging = false; }
  public boolean isLogging() { return islogging; }
  
  }
