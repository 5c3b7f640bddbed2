package com.velravik.sdk.device;

/**
 * Listeners of one kind, kept per device id.
 */
public interface ICallback<T> {
    int getCallbacksCount(String key);

    void unregisterAll(String key);

    void unregisterEveryThing();

    boolean containCallback(String key, T callback);

    void register(String key, T callback);

    void unregister(String key, T callback);
}
