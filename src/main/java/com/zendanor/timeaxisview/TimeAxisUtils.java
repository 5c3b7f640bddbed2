package com.zendanor.timeaxisview;

import java.util.Locale;

public class TimeAxisUtils {

    /**
     * Seconds of the day as HH:mm:ss.
     */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
