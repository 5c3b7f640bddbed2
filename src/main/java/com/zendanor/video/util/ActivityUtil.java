package com.zendanor.video.util;

import android.app.Activity;

import app.VelravikApplication;

import com.velravik.cloud.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plug-in's open activities, as BaseActivity reports them, so they can be closed
 * together. The application registers it as BaseActivity's lifecycle listener and as its plug-in
 * exit listener.
 */
public class ActivityUtil implements BaseActivity.ActivityLifecycleListener, VelravikApplication.PluginExitListener {

    private static final List<Activity> activities = new ArrayList<>();

    public static boolean isActivityExist(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Leaves the plug-in: every open screen is closed.
     */
    public static void exit() {
        finishAll();
    }

    @Override
    public void onPluginExit() {
        exit();
    }

    @Override
    public void onCreated(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void onDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onPaused(Activity activity) {
    }

    @Override
    public void onResumed(Activity activity) {
    }

    @Override
    public void onStopped(Activity activity) {
    }
}
