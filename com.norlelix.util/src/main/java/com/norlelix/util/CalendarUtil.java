/*
 * Calendar helpers that work on whole days in the default time zone. They truncate a calendar to
 * midnight, step one day forward, test for yesterday and count the days between two dates.
 */
package com.norlelix.util;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {
    
    private static final long MILLISECS_PER_DAY = 86400000L;
    
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
    
    public static Calendar createDay(Date date) {
        Calendar result = Calendar.getInstance();
        if(date != null) {
            result.setTime(date);
            }
        clearTime(result);
        return result;
        }

    public static Calendar createNextDay(Calendar day) {
        Calendar result = (Calendar)day.clone();
        result.add(Calendar.DATE, 1);
        return result;
    }

    public static boolean isYesterday(Calendar date) {
        Calendar yesterday = Calendar.getInstance();
        // On January 1 this sets DAY_OF_YEAR to 0. The lenient calendar rolls that back to
        // December 31 of the previous year, so the year check below still matches.
        yesterday.set(Calendar.DAY_OF_YEAR, yesterday.get(Calendar.DAY_OF_YEAR) - 1);
        
        int todayDay = yesterday.get(Calendar.DAY_OF_YEAR);
        int dateDay = date.get(Calendar.DAY_OF_YEAR);
        
        if (todayDay == dateDay && yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
            return true;
        }
        
        return false;
    }

    public static int getIntervalInDays(Date firstDate, Date secondDate) {
        // The division truncates toward zero, so a second date earlier than the first gives a
        // negative count.
        return (int)((date2msec(secondDate) - date2msec(firstDate)) / MILLISECS_PER_DAY);
    }

    private static long date2msec(Date date) {
        Calendar day = createDay(date);
        // Adding the zone offset turns local midnight into the same wall-clock value in
        // milliseconds. Two midnights across a spring-forward change are 23 hours apart raw, but
        // 24 hours apart after the offset, so the division gives 1 instead of 0.
        return day.getTimeInMillis() + day.getTimeZone().getOffset(day.getTimeInMillis());
    }
}
