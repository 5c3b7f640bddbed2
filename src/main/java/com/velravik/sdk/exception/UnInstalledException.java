package com.velravik.sdk.exception;

/**
 * A call that needs the SDK installed came before install or after destroy.
 */
public class UnInstalledException extends RuntimeException {

    public UnInstalledException() {
        super("Velravik is not installed");
    }
}
