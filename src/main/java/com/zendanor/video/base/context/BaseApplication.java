package com.zendanor.video.base.context;

import android.app.Application;
import android.content.Context;

/**
 * Base of the plug-in's Application. It keeps the application context in a static field for the
 * code that has no Context of its own (toasts, preferences, dimensions).
 */
public class BaseApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
