package com.velravik.libanalytics.http.exception;

/**
 * Thrown when the SDK is used before EventManager.init.
 */
public class EventException extends RuntimeException {

    public EventException(String message) {
        super(message);
    }
}
