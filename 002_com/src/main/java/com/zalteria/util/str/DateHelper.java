/*
 * Counts whole local-time days: default-zone offsets are added before dividing milliseconds by one
 * day and truncating, so 36 hours gives 1.
 */
package com.zalteria.util.str;

import java.util.Date;
import java.util.TimeZone;

public class DateHelper {

	public static int daysBetween(Date dateBefore, Date dateAfter){
      TimeZone tz = TimeZone.getDefault();
      return   (int)((dateAfter.getTime() + tz.getOffset(dateAfter.getTime()) - dateBefore.getTime() - tz.getOffset(dateBefore.getTime())) / (1000 * 60 * 60 * 24));
	}
}
