/*
 * Keeps one eagerly built instance that getService returns to every caller.
 */
package com.velravik.sdk.platform.service.v5;

public class AirlinkService {

    private static final AirlinkService INSTANCE = new AirlinkService();

    public static AirlinkService getService() {
        return INSTANCE;
    }
}
