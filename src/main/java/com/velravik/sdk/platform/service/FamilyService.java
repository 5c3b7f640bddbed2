/*
 * Keeps one eagerly built instance that getInstance hands every caller.
 */
package com.velravik.sdk.platform.service;

public class FamilyService {

    private static final FamilyService INSTANCE = new FamilyService();

    public static FamilyService getInstance() {
        return INSTANCE;
    }
}
