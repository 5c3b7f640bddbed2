package com.velravik.sdk.device.util;

/**
 * Errors for commands that cannot be sent because an argument is missing.
 */
public class ErrorFactory {

    public static Throwable create(Class<?> clz, String where) {
        return new IllegalArgumentException(clz.getSimpleName() + " is missing in " + where);
    }
}
