package com.velravik.sdk.utils;

import android.content.Context;

/**
 * The application context of the SDK, set by install.
 */
public class ContextUtil {

    private static final ContextUtil INSTANCE = new ContextUtil();

    private volatile Context context;

    public static ContextUtil get() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
