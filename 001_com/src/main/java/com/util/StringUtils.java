/*
 * String helpers: joining values with spaces, reformatting dates between two SimpleDateFormat
 * patterns, and building arrays of fixed-length DomainFixedString objects.
 */
package com.util;

import com.ralmemex.domain.DomainFixedString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class StringUtils {

    private static final Logger logger = Logger.getLogger(StringUtils.class);

    public static String cat ( Object... v ) {
        StringBuilder sb = new StringBuilder();
        // Every value, null included, is followed by one space, so cat("a", 1) gives "a 1 " with a
        // trailing space.
        for ( Object o : v )
            sb.append(o).append(" ");
        return sb.toString();
    }

    public static String convertToDomainDate ( String date,
                                               String inputPatter,
                                               String outputPattern ) {
        try {
            if ( date == null || date.trim().isEmpty() ) return "        ";
            Date date1 = new SimpleDateFormat(inputPatter).parse(date);
            String formattedDate = new SimpleDateFormat(outputPattern).format(date1);
            // The result is parsed back and rendered in the input pattern; formattedDate is used
            // only if that reproduces the input or the input has a dash. With the default lenient
            // parsing, MM/dd/yyyy "02/30/2020" comes back as "03/01/2020", so the original string
            // is returned.
            Date date2 = new SimpleDateFormat(outputPattern).parse(formattedDate);
            String backwards = new SimpleDateFormat(inputPatter).format(date2);
            if ( date.equals(backwards) || date.contains("-") ) {
                return formattedDate;
            }
        } catch ( ParseException e ) {
            // unparseable dates are returned unchanged
        }
        return date;
    }

    public static DomainFixedString[] createEmptyDomainStringArray ( int elementLength,
                                                                     int arrayLength ) {
        DomainFixedString[] tmp = new DomainFixedString[arrayLength];
        for ( int idx = 0; idx < tmp.length; idx++ ) {
            tmp[idx] = new DomainFixedString(elementLength);
        }
        return tmp;
    }
}
