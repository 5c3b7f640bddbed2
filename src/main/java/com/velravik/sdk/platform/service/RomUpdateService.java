/*
 * Keeps one eagerly built instance that getService returns to every caller.
 */
package com.velravik.sdk.platform.service;

public class RomUpdateService {

    private static final RomUpdateService INSTANCE = new RomUpdateService();

    public static RomUpdateService getService() {
        return INSTANCE;
    }
}
