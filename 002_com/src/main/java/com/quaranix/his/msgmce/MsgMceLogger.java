/*
 * Static helpers that send error and warning messages to the log4j logger "File" and keep a shared
 * message count. The public static patientName and accountNumber act as a current-patient context:
 * when patientName is non-empty, the WithPatientName methods prefix it and the account number onto
 * the message, and every call to those methods increments count. The WithoutPatientName methods
 * log the message unchanged and leave count alone.
 */
package com.quaranix.his.msgmce;

import com.google.common.base.Strings;

import org.apache.logging.log4j.LogManager;

public class MsgMceLogger
{
	public static String patientName;
	public static String accountNumber;
	private static int count;

	public static int getCount() {
		return count;
	}

	public static void incrementCount() {
		count++;
	}

	public static void logErrorWithPatientName(String message) {
		if(Strings.isNullOrEmpty(patientName))
		{
			LogManager.getLogger("File").error(message);
		} else {
			// With patientName A and accountNumber 7, message x is logged as "Patient Name : A /
			// Acct# : 7 - x".
			LogManager.getLogger("File").error("Patient Name : " + patientName + " / " + "Acct# : " + accountNumber + " - " + message);
		}
		incrementCount();
	}

	public static void logErrorWithPatientName(String message, Exception e) {
		if(Strings.isNullOrEmpty(patientName))
		{
			LogManager.getLogger("File").error(message, e);
		} else {
			LogManager.getLogger("File").error("Patient Name : " + patientName + " / " + "Acct# : " + accountNumber + " - " + message, e);
		}
		incrementCount();
	}

	public static void logWarnWithPatientName(String message) {
		if(Strings.isNullOrEmpty(patientName))
		{
			LogManager.getLogger("File").warn(message);
		} else {
			LogManager.getLogger("File").warn("Patient Name : " + patientName + " / " + "Acct# : " + accountNumber + " - " + message);
		}
		incrementCount();
	}

	public static void logErrorWithoutPatientName(String message) {
		LogManager.getLogger("File").error(message);
	}

	public static void logMessageWithoutPatientName(String message) {
		// Logs at error level, the same as logErrorWithoutPatientName, and does not change count.
		logErrorWithoutPatientName(message);
	}

	public static void logWarnWithoutPatientName(String message) {
		LogManager.getLogger("File").warn(message);
	}

	public static void logErrorWithoutPatientName(String message, Exception e) {
		LogManager.getLogger("File").error(message, e);
	}

}
