package com.zalteria.util.str;

import java.util.Date;

public class DateHelper {

	public static int daysBetween(Date dateBefore, Date dateAfter){
      return   (int)((dateAfter.getTime() - dateBefore.getTime()) / (1000 * 60 * 60 * 24));
	}
}
