package com.velravik.sdk.device.constant;

/**
 * Day of a guard plan; the device numbers them 1 (Monday) to 7 (Sunday).
 */
public enum Weekday {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * A number outside 1 to 7 gives null.
     */
    public static Weekday getWeekday(int day) {
        return day >= 1 && day <= 7 ? values()[day - 1] : null;
    }
}
