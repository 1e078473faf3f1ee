/*
 * Reads Rows and Color from a per-user preferences node, printing 40 and Blue when unset; putPrefs
 * writes 80 and Red.
 */
package com.zalteria.util.pref;

import java.util.prefs.Preferences;

public class PrefsTest {

	  public static void main(String args[]) throws Exception {
	    Preferences prefs = Preferences.userRoot().node(
	        "com/javaranch/preferences");
	    int numRows = prefs.getInt("Rows", 40);
	    String color = prefs.get("Color", "Blue");
	    System.out.println("Color:" + color);
	    System.out.println("Rows:" + numRows);
	  }

	  public void putPrefs(Preferences prefs) {
	    prefs.putInt("Rows", 80);
	    prefs.put("Color", "Red");
	  }

}
