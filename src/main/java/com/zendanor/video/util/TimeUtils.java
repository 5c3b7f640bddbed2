package com.zendanor.video.util;

import java.util.Calendar;

public class TimeUtils {

    /**
     * Local midnight of the given day, in milliseconds. month is 1 to 12.
     */
    public static long toTimestamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
