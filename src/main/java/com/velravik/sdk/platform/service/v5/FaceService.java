package com.velravik.sdk.platform.service.v5;

public class FaceService {

    private static final FaceService INSTANCE = new FaceService();

    public static FaceService getService() {
        return INSTANCE;
    }
}
