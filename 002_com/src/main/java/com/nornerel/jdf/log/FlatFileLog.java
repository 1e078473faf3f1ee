/*
 * Appends each LogEntry as one delimited text line to a file and rotates that file when it grows
 * past a size limit. The constructors create the file if it is absent and reject a directory or an
 * unwritable path. Log's worker thread calls recordLogEntry once per queued entry; rotation copies
 * the content to a timestamp-suffixed file and deletes the original, so the next append starts a
 * fresh file.
 */
package com.nornerel.jdf.log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class FlatFileLog extends Log
{
  private String logfilepath;
  private String delimiter;
  private long maxfilesizeinkilobytes;

  public FlatFileLog (String inputname, String inputlogfilepath,
                      String inputdelimiter, long inputmaxfilesizeinkilobytes)
    throws LogException
  {
    super (inputname);
    logfilepath = inputlogfilepath;
    delimiter = inputdelimiter;
    maxfilesizeinkilobytes = inputmaxfilesizeinkilobytes;
    // Every failure in these checks, including the LogExceptions thrown inside, is caught and
    // rewrapped into one LogException carrying the first exception's text.
    try {
      File file = new File (logfilepath);
      if (file.isDirectory())
        throw new LogException ("File path string '" + logfilepath + "' " +
                                "is a directory, not a file.");
      else file.createNewFile();
      if (!file.canWrite())
        throw new LogException ("Cannot write to file '" + logfilepath + "'.");
      }
    catch (Exception e) { throw new LogException ("Could not construct " +
         "FlatFileLog. Exception: " + e.toString()); }
    }

  public FlatFileLog (String inputname, String inputlogfilepath,
                      String inputdelimiter, long inputmaxfilesizeinkilobytes,
                      long inputcycledelay)
    throws LogException
  {
    super (inputname, inputcycledelay);
    logfilepath = inputlogfilepath;
    delimiter = inputdelimiter;
    maxfilesizeinkilobytes = inputmaxfilesizeinkilobytes;
    try {
      File file = new File (logfilepath);
      if (file.isDirectory())
        throw new LogException ("File path string '" + logfilepath + "' " +
                                "is a directory, not a file.");
      else file.createNewFile();
      if (!file.canWrite())
        throw new LogException ("Cannot write to file '" + logfilepath + "'.");
      }
    catch (Exception e) { throw new LogException ("Could not construct " +
         "FlatFileLog. Exception: " + e.toString()); }
    }

  public String getLogFilePath() { return logfilepath; }
  public String getDelimiter() { return delimiter; }
  public long getMaxFileSizeInKiloBytes() { return maxfilesizeinkilobytes; }

  protected void recordLogEntry (LogEntry logentry) throws Exception
  {
    // The file is reopened in append mode for each entry and closed right after, so no stream is
    // held between entries.
    PrintStream printstream = new PrintStream (new FileOutputStream
      (logfilepath, true));
    // LogEntry returns an empty string when there is no exception, so such a line ends with a
    // trailing delimiter.
    printstream.println (logentry.getDate().toString() + delimiter +
                         logentry.getEntryType().getName() + delimiter +
                         logentry.getEntryMessage() + delimiter +
                         logentry.getExceptionMessage());
    // PrintStream does not throw IOException on write, so checkError is the sign that the write
    // failed; it is read before the stream is closed.
    boolean error = printstream.checkError();
    printstream.flush();
    printstream.close();
    if (error) throw new LogException ("Error condition in PrintStream when " +
                                       "writing to file '" + logfilepath +
                                       "'");
    File currentfile = new File (logfilepath);
    // The limit is in kilobytes: with 10, rotation starts once the file exceeds 10240 bytes, and a
    // file of exactly 10240 bytes is kept.
    if (currentfile.length() > (maxfilesizeinkilobytes * 1024))
    {
      // The current time in milliseconds is appended with no separator; createNewFile fails if two
      // rotations of this path land in the same millisecond.
      String newfilepath = logfilepath + String.valueOf (System.currentTimeMillis());
      File newfile = new File (newfilepath);
      if (!newfile.createNewFile()) throw new LogException ("Attempting to " +
         "create backup log file '" + newfilepath + "' but file already " +
         "exists.");
      BufferedInputStream bin = new BufferedInputStream (new FileInputStream
        (logfilepath));
      BufferedOutputStream bout = new BufferedOutputStream
        (new FileOutputStream (newfilepath));
      int i = 0;
      while (true)
      {
        i = bin.read();
        if (i == -1) break;
        else bout.write (i);
        }
      bin.close();
      bout.flush();
      bout.close();
      currentfile.delete();
      }
    }
  }
