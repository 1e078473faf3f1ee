package com.nornerel.jdf.log;

import java.util.Date;

public class LogEntry
{
  // type of this LogEntry
  private EntryType entrytype;
  // message for this LogEntry
  private String entrymessage;
  // Exception message that occurred when this LogEntry was written
  private String exceptionmessage = null;
  // date when this LogEntry was constructed
  private Date date;

  // create LogEntry object with given type and message
  public LogEntry (EntryType inputentrytype, String inputentrymessage)
  {
    entrytype = inputentrytype;
    entrymessage = inputentrymessage;
    date = new Date();
    }

  // create LogEntry object with given type and message
  // and corresponding Exception
  public LogEntry (EntryType inputentrytype, String inputentrymessage,
                   Exception exception)
  {
    entrytype = inputentrytype;
    entrymessage = inputentrymessage;
    exceptionmessage = exception.toString();
    date = new Date();
    }

  public EntryType getEntryType() { return entrytype; }
  public String getEntryMessage() { return entrymessage; }
  public String getExceptionMessage()
  { return (exceptionmessage != null ? exceptionmessage : ""); }
  public Date getDate() { return date; }
  }
