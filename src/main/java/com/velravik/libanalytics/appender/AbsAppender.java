package com.velravik.libanalytics.appender;

import com.velravik.libanalytics.interceptor.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the appenders: the lowest priority to write, the interceptors, and the write itself.
 */
public abstract class AbsAppender {

    protected int level;
    protected final List<Interceptor> interceptors = new ArrayList<>();

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A null list adds nothing.
     */
    public void addInterceptor(List<Interceptor> interceptors) {
        if (interceptors != null) {
            this.interceptors.addAll(interceptors);
        }
    }

    protected abstract void doAppend(int priority, String tag, String msg);
}
