/*
 * Keeps one eagerly built instance that getService returns to every caller.
 */
package com.velravik.sdk.platform.service;

public class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getService() {
        return INSTANCE;
    }
}
