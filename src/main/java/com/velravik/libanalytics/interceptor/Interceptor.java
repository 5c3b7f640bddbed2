package com.velravik.libanalytics.interceptor;

/**
 * A filter an appender is built with.
 */
public interface Interceptor {
}
