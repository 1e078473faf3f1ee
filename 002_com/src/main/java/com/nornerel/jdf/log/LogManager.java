package com.nornerel.jdf.log;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class LogManager
{
  private static Hashtable loghashtable = new Hashtable();
  private static Hashtable entrytypehashtable = new Hashtable();

  private LogManager() {}

  public static synchronized void addLog (Log log) throws LogException
  {
    if (loghashtable.get (log.getLogName()) != null) throw new LogException
      ("ERROR: A Log with name '" + log.getLogName() + "' already exists.");
    else loghashtable.put (log.getLogName(), log);
    }

  // add a brand-new Log log and set the EntryTypes for this log
  // to be the Strings in entrytypenames
  public static synchronized void addLogAndEntryTypes (Log log,
                      String[] entrytypenames) throws LogException
  {
    // if this Log already exists, throw Exception
    if (loghashtable.get (log.getLogName()) != null) throw new LogException
      ("ERROR: A Log with name '" + log.getLogName() + "' already exists.");

    // if any of these EntryType names already exist, throw Exception
    for (int index = 0; index < entrytypenames.length; index++)
    {
      if (entrytypehashtable.get (entrytypenames[index]) != null)
        throw new LogException ("ERROR: An EntryType with name " +
                               "'" + entrytypenames[index] + "' " +
                               "already exists.");
      }

    // otherwise, add the Log
    loghashtable.put (log.getLogName(), log);

    // add all EntryTypes with names in entrytypenames.
    for (int index = 0; index < entrytypenames.length; index++)
      setEntryType (entrytypenames[index], log.getLogName());
    }

  // remove log and all EntryTypes associated
  // with this Log. Return any Strings in an array that contains
  // the names of the EntryTypes removed.
  public static synchronized String[] removeLog (Log log)
  {
    loghashtable.remove (log.getLogName());
    Enumeration enumeration = entrytypehashtable.keys();
    Vector vector = new Vector();

    // look at all EntryType objects in entrytypehashtable, keep names
    // of those with the same log name as log.getLogName() so
    // we can return it
    while (enumeration.hasMoreElements())
    {
      String entrytypename = (String)enumeration.nextElement();

      try
      {
        if (((EntryType)entrytypehashtable.get (entrytypename)).getLogName().
            equals (log.getLogName()))
        {
          vector.addElement (entrytypename);
          entrytypehashtable.remove (entrytypename);
          }
        }
      catch (NullPointerException ex) {}
      }

    // copy EntryType names into String[] to return
    String[] entrytypenames;
    if (vector.size() == 0) entrytypenames = new String[0];
    else
    {
      entrytypenames = new String[vector.size()];
      vector.copyInto (entrytypenames);
      }
    return entrytypenames;
    }

  // return String[] of all Log names
  public static synchronized String[] getLogNames()
  {
    Enumeration keys = loghashtable.keys();
    Vector vector = new Vector();
    while (keys.hasMoreElements()) vector.addElement (keys.nextElement());
    String[] returnarray = new String[vector.size()];
    if (vector.size() > 0) vector.copyInto (returnarray);
    return returnarray;
    }

  // return Log[] of all Log objects
  public static synchronized Log[] getLogs()
  {
    Enumeration elements = loghashtable.elements();
    Vector vector = new Vector();
    while (elements.hasMoreElements()) vector.addElement (elements.nextElement());
    Log[] returnarray = new Log[vector.size()];
    if (vector.size() > 0) vector.copyInto (returnarray);
    return returnarray;
    }

  // return Log with given name, null if none exists
  public static synchronized Log getLog (String logname)
  { return (Log)loghashtable.get (logname); }

  // set EntryType with the given entrytypename to send
  // its LogEntry messages to Log with logname,
  // throws Exception if no Log with given logname exists
  public static synchronized void setEntryType (String entrytypename,
                                                String logname)
    throws LogException
  {
    Log log = (Log)loghashtable.get (logname);

    // if Log with name logname doesn't exist, throw Exception
    if (log == null) throw new LogException ("ERROR: No Log with " +
       "name '" + logname + "' exists.");

    // otherwise, create EntryType with given name, logging turned on
    else entrytypehashtable.put (entrytypename, new EntryType
      (entrytypename, log));
    }

  // set EntryType with the given entrytypename to send
  // its LogEntry messages to Log with logname
  // with islogging set to state of islogging,
  // throws Exception if no Log with given logname exists
  public static synchronized void setEntryType (String entrytypename,
                                                String logname,
                                                boolean islogging)
    throws LogException
  {
    Log log = (Log)loghashtable.get (logname);

    // if Log with name logname doesn't exist, throw Exception
    if (log == null) throw new LogException ("ERROR: No Log with name " +
                                             "'" + logname + "' exists.");

    // otherwise, create EntryType with given name
    else entrytypehashtable.put (entrytypename, new EntryType
      (entrytypename, log, islogging));
    }

  // delete EntryType entrytype
  public static synchronized void removeEntryType (String entrytypename)
  { entrytypehashtable.remove (entrytypename); }

  // return EntryTypes in String[]
  public static synchronized String[] getEntryTypeNames()
  {
    Enumeration keys = entrytypehashtable.keys();
    Vector vector = new Vector();
    while (keys.hasMoreElements()) vector.addElement (keys.nextElement());
    String[] returnarray = new String[vector.size()];
    if (vector.size() > 0) vector.copyInto (returnarray);
    return returnarray;
    }

  // return log name that EntryType entrytype sends its log messages to
  public static synchronized String sentToLog (String entrytypename)
    throws LogException
  {
    try
    {
      EntryType entrytype = (EntryType)entrytypehashtable.get (entrytypename);
      return entrytype.getLogName();
      }
    catch (NullPointerException ex)
    {
      throw new LogException ("ERROR: no EntryType exists with name '" +
                              entrytypename + "'.");
      }
    }

  // turn logging on for all EntryType objects
  // (but EntryType objects do not necessarily pipe
  // their messages to a logging Log until the Log
  // to which they belong is started
  public static synchronized void startAllEntryTypesLogging()
  {
    Enumeration enumeration = entrytypehashtable.elements();
    while (enumeration.hasMoreElements())
    {
      EntryType entrytype = (EntryType)enumeration.nextElement();
      entrytype.startLogging();
      }
    }

  // turn logging off for all EntryType objects
  public static synchronized void stopAllEntryTypesLogging()
  {
    Enumeration enumeration = entrytypehashtable.elements();
    while (enumeration.hasMoreElements())
    {
      EntryType entrytype = (EntryType)enumeration.nextElement();
      entrytype.stopLogging();
      }
    }

  // turn logging on for a particular EntryType
  // entrytypename
  public static synchronized void startEntryTypeLogging (String entrytypename)
    throws LogException
  {
    try
    {
      EntryType entrytype = (EntryType)entrytypehashtable.get (entrytypename);
      entrytype.startLogging();
      }
    catch (NullPointerException ex)
    {
      throw new LogException ("ERROR: no EntryType exists with name '" +
                              entrytypename + "'. Cannot start logging " +
                              "for this EntryType.");
      }
    }

  // turn logging off for a particular EntryType entrytypename
  public static synchronized void stopEntryTypeLogging (String entrytypename)
    throws LogException
  {
    try
    {
      EntryType entrytype = (EntryType)entrytypehashtable.get (entrytypename);
      entrytype.stopLogging();
      }
    catch (NullPointerException ex)
    {
      throw new LogException ("ERROR: no EntryType exists with name '" +
                              entrytypename + "'. Cannot stop logging " +
                              "for this EntryType.");
      }
    }

  public static synchronized void startAllLogs()
  {
    Enumeration enumeration = loghashtable.elements();
    while (enumeration.hasMoreElements())
    {
      Log log = (Log)enumeration.nextElement();
      log.startLogging();
      }
    }

  public static synchronized void stopAllLogs()
  {
    Enumeration enumeration = loghashtable.elements();
    while (enumeration.hasMoreElements())
    {
      Log log = (Log)enumeration.nextElement();
      log.stopLogging();
      }
    }

  public static synchronized void startLog (String logname) throws LogException
  {
    try
    {
      Log log = (Log)loghashtable.get (logname);
      log.startLogging();
      }
    catch (NullPointerException ex)
    {
      throw new LogException ("ERROR: no Log exists with name '" +
                              logname + "'. Cannot start this Log.");
      }
    }

  public static synchronized void stopLog (String logname) throws LogException
  {
    try
    {
      Log log = (Log)loghashtable.get (logname);
      log.stopLogging();
      }
    catch (NullPointerException ex)
    {
      throw new LogException ("ERROR: no Log exists with name '" +
                              logname + "'. Cannot stop this Log.");
      }
    }

  // add a LogEntry with the given message and (optional)
  // Exception message to the EntryType entrytypename
  public static synchronized boolean writeEntry (String entrytypename,
                                                 String entry,
                                                 Exception exception)
  { try
    {
      EntryType entrytype = (EntryType)entrytypehashtable.get (entrytypename);

      // if no EntryType with given name has been set, throw Exception
      if (entrytype == null) throw new LogException ("ERROR: No " +
         "EntryType with name '" + entrytypename + "' exists.");

      if (!entrytype.isLogging()) return false;

      LogEntry logentry;

      // if no Exception has been specified, create the
      // LogEntry without an exception message
      if (exception == null) logentry = new LogEntry (entrytype, entry);
      else logentry = new LogEntry (entrytype, entry, exception);
      return entrytype.getLog().addLogEntry (logentry);
      }

    // catch all exceptions, to make sure writeEntry()
    // NEVER generates an Exception that may interfere
    // with the flow of a program
    catch (Exception e)
    {
      System.err.println (new Date().toString() + " LOGGING ERROR: " +
                          "while attempting to form new LogEntry with " +
                          "message '" + entry + "'. Exception: " +
                          e.toString());
      return false;
      }
    }

  public static synchronized boolean writeEntry (String entrytypename,
                                                 String entry)
  { return writeEntry (entrytypename, entry, null); }
  }
