package com.zendanor.video.account;

import android.content.Context;

import com.zendanor.video.base.context.BaseApplication;

/**
 * Keeps the joined login token (access key, token, secret, cloud token, user) in the plug-in's
 * preferences.
 */
public class TokenStore {

    private static final String PREFS_NAME = "token_store";
    private static final String KEY_TOKEN = "token";

    private static TokenStore instance;

    private TokenStore() {
    }

    public static synchronized TokenStore getInstance() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    public void saveToken(String token) {
        BaseApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
