package com.velravik.sdk.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the cookie that the device SDK identifies this app install with, in private storage.
 */
public class SecurityHelper {

    private static final String PREFS = "velravik_security";
    private static final String KEY_COOKIE = "cookie";
    private static SecurityHelper instance;

    private final SharedPreferences prefs;

    private SecurityHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SecurityHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityHelper(context);
        }
        return instance;
    }

    /**
     * Made on first use. Throws when the stored cookie is damaged.
     */
    public String getCookie() {
        String cookie = prefs.getString(KEY_COOKIE, null);
        if (cookie == null) {
            rebuild();
            cookie = prefs.getString(KEY_COOKIE, null);
        }
        if (cookie.length() != 32) {
            throw new IllegalStateException("damaged cookie");
        }
        return cookie;
    }

    /**
     * Replaces the cookie with a new one.
     */
    public void rebuild() {
        prefs.edit().putString(KEY_COOKIE, UUID.randomUUID().toString().replace("-", "")).commit();
    }
}
