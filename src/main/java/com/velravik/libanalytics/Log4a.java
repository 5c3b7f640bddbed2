package com.velravik.libanalytics;

import android.util.Log;

import com.velravik.libanalytics.logger.AndroidLogger;
import com.velravik.libanalytics.logger.LogDelegator;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class Log4a {

    /**
     * Starts with a logcat-backed delegate, so logging works before setLogger is ever called.
     */
    private static LogDelegator sLoggerDelegate = new AndroidLogger();//默认一个AndroidLogger

    /**
     * Send a DEBUG log message.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     */
    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    /**
     * Send an ERROR log message.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     */
    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void flush() {
        // The delegate is null after release() or setLogger(null); every call is then a no-op
        // until a new delegate is set.
        if (sLoggerDelegate != null) {
            sLoggerDelegate.flush();
        }
    }

    /**
     * Get the Current Logger Delegate.
     */
    public static LogDelegator getLogger() {
        return sLoggerDelegate;
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable.
     *
     * @param tr An exception to log.
     */
    public static String getStackTraceString(Throwable tr) {
        // Returns an empty string for a null throwable, so callers can append the result without a
        // null check.
        if (tr == null) {
            return "";
        }

        // No stack trace when an UnknownHostException is in the cause chain.
        Throwable t = tr;
        // Walks the whole cause chain, so a wrapped UnknownHostException also suppresses the
        // trace.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Send an INFO log message.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     */
    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void println(int priority, String tag, String msg) {
        if (sLoggerDelegate != null) {
            sLoggerDelegate.println(priority, tag, msg);
        }
    }

    public static void release() {
        if (sLoggerDelegate != null) {
            sLoggerDelegate.release();
        }
        // After this, flush and println do nothing until setLogger installs a new delegate.
        sLoggerDelegate = null;
    }

    /**
     * Set the Logger Delegate that performs the logging.
     *
     * @param delegate
     */
    public static void setLogger(LogDelegator delegate) {
        sLoggerDelegate = delegate;
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     */
    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    /**
     * Send a WARN log message.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     */
    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    /**
     * Send an ERROR log message and log the exception.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     * @param tr  An exception to log.
     */
    public static void e(String tag, String msg, Throwable tr) {
        // With a null or host-lookup throwable, the logged text is msg followed by a bare newline.
        println(Log.ERROR, tag, msg + '\n' + getStackTraceString(tr));
    }

    /**
     * Send a WARN log message and log the exception.
     *
     * @param tag The tag of the log.
     * @param msg The message you would like recorded.
     * @param tr  An exception to log.
     */
    public static void w(String tag, String msg, Throwable tr) {
        println(Log.WARN, tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void e(String tag, Throwable tr) {
        println(Log.ERROR, tag, getStackTraceString(tr));
    }

    public static void w(String tag, Throwable tr) {
        println(Log.WARN, tag, getStackTraceString(tr));
    }

}
