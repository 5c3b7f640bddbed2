/*
 * Keeps one eagerly built instance that getInstance returns to every caller.
 */
package com.velravik.sdk.platform.service;

public class SuspendService {

    private static final SuspendService INSTANCE = new SuspendService();

    public static SuspendService getInstance() {
        return INSTANCE;
    }
}
