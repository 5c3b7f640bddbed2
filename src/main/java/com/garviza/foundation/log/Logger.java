/*
 * Every method ends in android.util.Log, with String.valueOf turning a null message into the text
 * "null" instead of throwing. The short and alias names only call the long-named methods, so a
 * change to a long method also changes its aliases.
 */
package com.garviza.foundation.log;

import android.util.Log;

/**
 * Static log facade of the plug-in, written through android.util.Log. The short names (d, i, w,
 * e) are the same levels as the long ones; log and print write at info level, dump at debug
 * level and severe at error level.
 */
public final class Logger {

    /**
     * No instances are made; every member is static.
     */
    private Logger() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        // The Throwable overloads pass it to Log, which appends its stack trace.
        Log.v(tag, String.valueOf(msg), tr);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Same call as error, but severe has no Throwable overload.
     */
    public static void severe(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The short names have only one Throwable overload, which is e.
     */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    /**
     * Writes at debug level like debug, so it carries no extra detail.
     */
    public static void dump(String tag, String msg) {
        debug(tag, msg);
    }
}
