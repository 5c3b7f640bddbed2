package com.velravik.sdk.device.service;

/**
 * Result of a device command. The final code is stored in code (0 is success). A failed command
 * reaches the subscriber's onError as this response, so it is a Throwable.
 */
public class BaseCmdResponse extends Throwable {

    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + "}";
    }
}
