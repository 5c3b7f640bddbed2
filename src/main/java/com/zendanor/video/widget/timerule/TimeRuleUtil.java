package com.zendanor.video.widget.timerule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day arithmetic for the record date bar. Days come back as zero-padded yyyy-MM-dd, so that they
 * order correctly with String.compareTo.
 */
public class TimeRuleUtil {

    /**
     * The day daysBack days before the given y-M-d day (a negative count goes forward).
     */
    public static String getDateBefore(String date, int daysBack) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a y-M-d date: " + date, e);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return format.format(calendar.getTime());
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
    }
}
