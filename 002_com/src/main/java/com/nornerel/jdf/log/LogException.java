/*
 * Checked, message-only exception used across the log package.
 */
package com.nornerel.jdf.log;

public class LogException extends Exception
{
  public LogException (String string) { super (string); }
  }
