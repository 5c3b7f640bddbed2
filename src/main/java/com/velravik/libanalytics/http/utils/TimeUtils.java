package com.velravik.libanalytics.http.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /**
     * The time timeSpan units away from now, in milliseconds; unit is the length of one unit in
     * milliseconds (86400000 for a day).
     */
    public static long getMillisByNow(long timeSpan, int unit) {
        return System.currentTimeMillis() + timeSpan * unit;
    }

    /**
     * Example: 0 gives "1970-01-01 00:00:00" in UTC.
     */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
