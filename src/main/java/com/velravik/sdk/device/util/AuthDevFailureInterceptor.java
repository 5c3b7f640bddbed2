package com.velravik.sdk.device.util;

/**
 * Signs the user in to the device servers again after a command answered code 2; true when that
 * worked and the command may be sent once more.
 */
public interface AuthDevFailureInterceptor {
    boolean reAuth();
}
