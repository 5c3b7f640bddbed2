/*
 * Checked exception with a message; ConfigManager.init throws it when the context is null.
 */
package com.velravik.sdk.config;

public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }
}
