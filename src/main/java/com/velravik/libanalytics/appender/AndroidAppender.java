/*
 * Writes each log entry straight to the Android system log through Log.println, configured by a
 * fluent Builder that holds a minimum level and optional interceptors. create() passes the Builder
 * to the constructor, which hands its level and interceptor list to the base class; the list stays
 * null when no interceptor was added.
 */
package com.velravik.libanalytics.appender;

import android.util.Log;

import com.velravik.libanalytics.interceptor.Interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * android 的appender
 */

public class AndroidAppender extends AbsAppender {
    public AndroidAppender(Builder builder) {
        setLevel(builder.level);
        addInterceptor(builder.interceptors);
    }

    @Override
    protected void doAppend(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static class Builder{
        /**
         * Defaults to VERBOSE unless setLevel is called.
         */
        private int level = Log.VERBOSE;
        private List<Interceptor> interceptors;

        public Builder addInterceptor(Interceptor interceptor) {
            if(interceptor == null){
                throw new IllegalArgumentException("addInterceptor interceptor can not be null!");
            }

            // Created lazily on the first add, so a Builder with no interceptors passes null to
            // the appender.
            if(interceptors == null){
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public AndroidAppender create(){
            return new AndroidAppender(this);
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }
    }
}
