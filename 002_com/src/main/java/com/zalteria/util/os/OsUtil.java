/*
 * Runs a command line as an external process, gathers each line of its standard output and keeps
 * them in an instance field read through getLastProcessOutput. That field stays null until a run
 * completes, and each later run overwrites it. main only prints the current user name.
 */
package com.zalteria.util.os;

import com.zalteria.util.str.ArrayHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class OsUtil {

	public static void main(String[] args){
		String username = System.getProperty("user.name");
		System.out.println("username = " + username);
	}

	public void runExternalProcess(String cmdLine, boolean wait) throws SecurityException, IOException, InterruptedException{

		if (cmdLine==null || cmdLine.equals(""))
			 throw new IllegalArgumentException("Error: Unknown External Process");

		Runtime rt = Runtime.getRuntime();
		// Runtime.exec splits the command on whitespace, so quoted arguments are not kept
		// together.
		Process pr = rt.exec(cmdLine);

	     BufferedReader br = new BufferedReader(new InputStreamReader(pr.getInputStream()));

	     String s = null;
	     ArrayList al = new ArrayList();

	        try
	        {
	            // Reading to the end of the stream blocks until the process closes its output,
	            // even when wait is false.
	            while ((s = br.readLine()) != null)
	                al.add(s);
	        }
	        catch (IOException e)
	        {
	            // A read failure is printed, and the lines gathered so far are still stored.
	            e.printStackTrace();
	        }
	        finally
	        {
	            br.close();
	        }

		try
		{
			if (wait) pr.waitFor();
		}
		finally
		{
			pr.getOutputStream().close();
			pr.getErrorStream().close();
		}

		setLastProcessOutput(ArrayHelper.objectToString(al.toArray()));

	}


	private String[] lastProcessOutput;

	/**
	 * @return the lastProcessOutput
	 */
	public String[] getLastProcessOutput() {
		return lastProcessOutput;
	}

	/**
	 * @param lastProcessOutput the lastProcessOutput to set
	 */
	public void setLastProcessOutput(String[] lastProcessOutput) {
		this.lastProcessOutput = lastProcessOutput;
	}

}
