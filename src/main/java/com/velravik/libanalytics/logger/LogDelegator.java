package com.velravik.libanalytics.logger;

/**
 * Where Log4a sends its lines.
 */
public interface LogDelegator {

    void println(int priority, String tag, String msg);

    void flush();

    void release();
}
