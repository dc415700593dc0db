package com.norlelix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
	private static final SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyyMMdd'_'HH");
	
	
    /**
     * @return Date converted to String like 20100926_18
     */
    public static String formatDateInGMT(Date date) {
        // The result is in UTC whatever the default time zone is. The one formatter is used by
        // one caller at a time.
        synchronized (gmtFormat) {
            gmtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return gmtFormat.format(date);
        }
    }
}
