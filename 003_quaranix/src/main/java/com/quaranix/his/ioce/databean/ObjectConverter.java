/*
 * Converts between Integer or String and the DomainInteger or DomainString wrappers, formats a
 * DateUtil as year, month and day digits, and pads strings through String.format.
 */
package com.quaranix.his.ioce.databean;

import com.quaranix.his.common.utility.DateUtil;
import com.ralmemex.domain.DomainInteger;
import com.ralmemex.domain.DomainString;

public class ObjectConverter {

public ObjectConverter() {}

/**
 * A null argument throws NullPointerException, because the value is read with no check.
 */
public static Integer toJavaInteger(DomainInteger domainInteger){
	  Integer javaInt = new Integer(domainInteger.getValue());
	  return javaInt;
}

public static DomainInteger toDomainInteger(Integer javaInteger) {
	  DomainInteger domInt = new DomainInteger(javaInteger.intValue());
	  return domInt;
}

public static String toJavaString(DomainString domainString) {
	  return domainString.toString();
	}
	
public static com.ralmemex.domain.DomainString toDomainString(String javaString) {
	DomainString domainString = new DomainString(javaString);
	return domainString;
	}
	
	// Formats the date as yyyymmdd
	public static String toDate_YYYYMMDD(DateUtil date){
		StringBuffer myDate = new StringBuffer();
		myDate.append(date.getYear());

		// Month and day are zero-padded to two digits, so month 3 and day 7 append "03" and "07";
		// the year is appended as the raw number with no padding.
		int tmpInt = date.getMonth();
		if (tmpInt < 10)
			myDate.append("0"); // pad with zero

		myDate.append(tmpInt);

		tmpInt = date.getDate();
		if (tmpInt < 10)
			myDate.append("0"); // pad with zero

		myDate.append(tmpInt);
		return myDate.toString();
	}
	
	// Helper method that pads right until it reaches n length
	// Ex. padRight("ooc",7) would return "ooc    " (3+4 spaces)
	public static String padRight(String s, int n) {
		// Builds a format such as "%1$-7s". A string already n or more characters long comes back
		// unchanged, and a null s prints as "null".
		return String.format("%1$-" + n + "s", s);
	}

	// Helper method that pads left until it reaches n length
	// Ex. padLeft("ooc",7) would return "    ooc" (4+3 spaces)
	public static String padLeft(String s, int n) {
		return String.format("%1$" + n + "s", s);
	}

}
