package com.velravik.libanalytics.logger;

import android.util.Log;

/**
 * Writes each line straight to logcat, so there is nothing to flush or release.
 */
public class AndroidLogger implements LogDelegator {

    @Override
    public void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    @Override
    public void flush() {
    }

    @Override
    public void release() {
    }
}
