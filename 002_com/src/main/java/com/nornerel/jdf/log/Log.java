package com.nornerel.jdf.log;

import java.util.Vector;

public abstract class Log extends Thread
{
  // name of this Log
  private String name;
  // is Logging turned on for this Log?
  private boolean islogging;
  // delay between checking queue of LogEntry objects
  // for writing to log, in milliseconds.
  // Default is 1 millisecond.
  private long cycledelay = 1;
  // Vector which contains queue of LogEntry objects to be written
  private Vector logentryvector = new Vector();

  public Log (String inputname)
  { name = inputname; islogging = false; }

  public Log (String inputname, long inputcycledelay)
  { name = inputname; islogging = false; cycledelay = inputcycledelay; }

  public String getLogName() { return name; }

  public boolean isLogging() { return islogging; }
  public void startLogging()
  {
    try
    {
      islogging = true;
      start();
      }
    catch (IllegalThreadStateException ex) { islogging = isAlive(); }
    }

  public void stopLogging() { islogging = false; }

  public long getCycleDelay() { return cycledelay; }
  public void setCycleDelay (long inputcycledelay)
  { cycledelay = inputcycledelay; }

  public boolean addLogEntry (LogEntry logentry)
  {
    if (!islogging) return false;
    logentryvector.addElement (logentry);
    return true;
    }

  // Runs as separate thread and writes to Log LogEntry objects
  // that have been added to the logentryvector.
  // This Thread should continue to run indefinitely until stopLogging()
  // is invoked.
  public void run()
  {
    // until we are set not to be logging and all is written....
    while (true)
    {
      // sleep between cycles, as set by user
      try { sleep (cycledelay); }
      catch (InterruptedException ex) {}

      // if we have been set not to be logging, and
      // the logentryvector is empty, exit
      if (!islogging && (logentryvector.size() == 0)) break;

      // write all LogEntry objects in logentryvector to the log
      while (logentryvector.size() > 0)
      {
        // pull out the next LogEntry in the queue
        LogEntry logentry = (LogEntry)logentryvector.elementAt (0);

        // this call must be implemented by subclasses
        // to write to the log
        try { recordLogEntry (logentry); }
        catch (Exception e)
        {
          System.err.println ("LOGGING ERROR: in log '" + name + "' " +
            "generated Exception: " + e.toString() + ". Error occurred " +
            "while recording LogEntry: TYPE: " + logentry.getEntryType() +
            " MESSAGE: " + logentry.getEntryMessage() + " EXCEPTION: " +
            logentry.getExceptionMessage());
          }

        // remove this LogEntry we've written (the first element
        // in the Vector) so the next LogEntry element on the Vector
        // may be processed
        logentryvector.removeElementAt (0);
        }
      }

    // stop this Thread, it will die
    stop();
    }

  // Write the given LogEntry object to the Log.
  protected abstract void recordLogEntry (LogEntry logentry) throws Exception;
}
