/*
 * Wraps one private SharedPreferences file, opened once by a lazily created, synchronized
 * singleton; writes use apply, so they return before reaching disk.
 */
package com.zendanor.video.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's own key-value settings (tips already shown, selected devices, flags).
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "velravik_plugin_prefs";

    private static PreferenceHelper instance;

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The application context is used because the instance is held in a static and must not
        // keep an Activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /**
     * The int is boxed on return, so the result is never null.
     */
    public Integer getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
