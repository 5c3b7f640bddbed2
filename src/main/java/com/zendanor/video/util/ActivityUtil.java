package com.zendanor.video.util;

import android.app.Activity;

import app.VelravikApplication;

import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.Velravik;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plug-in's open activities, as BaseActivity reports them, so they can be closed
 * together; a screen opened after the exit installs the device SDK again. The application
 * registers it as BaseActivity's lifecycle listener and as its plug-in exit listener.
 */
public class ActivityUtil implements BaseActivity.ActivityLifecycleListener, VelravikApplication.PluginExitListener {

    private static final List<Activity> activities = new ArrayList<>();
    /**
     * The screens that exit closes; once they are all gone, the device SDK is torn down.
     */
    private static final List<Activity> closing = new ArrayList<>();
    /**
     * Whether the exit tore the device SDK down: the next screen installs it again.
     */
    private boolean sdkDestroyed;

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
     * Leaves the plug-in: every open screen is closed, and once the last is gone the device SDK is
     * torn down.
     */
    public static void exit() {
        closing.clear();
        closing.addAll(activities);
        for (Activity activity : new ArrayList<>(closing)) {
            activity.finish();
        }
    }

    @Override
    public void onPluginExit() {
        exit();
    }

    @Override
    public void onCreated(Activity activity) {
        if (sdkDestroyed) {
            sdkDestroyed = false;
            VelravikApplication.getInstance().installDeviceSdk();
        }
        activities.add(activity);
    }

    @Override
    public void onDestroyed(Activity activity) {
        activities.remove(activity);
        if (closing.remove(activity) && closing.isEmpty()) {
            Velravik.get().destroy();
            sdkDestroyed = true;
        }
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
