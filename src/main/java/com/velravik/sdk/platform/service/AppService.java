/*
 * Hands out one eagerly made instance through getService; it keeps no state.
 */
package com.velravik.sdk.platform.service;

public class AppService {

    private static final AppService INSTANCE = new AppService();

    public static AppService getService() {
        return INSTANCE;
    }
}
