/*
 * Creates the five dispatchers once, all from the same device manager. Its getters return those
 * same instances on every call, so listeners registered through one call see frames routed later
 * through any other.
 */
package com.velravik.sdk.device;

/**
 * Builds the dispatchers, each of which registers its native callback with the device manager,
 * and hands them out.
 */
public class CallbackDispatcher {
    private final ConnectionDispatcher connectionDispatcher;
    private final VideoDispatcher videoDispatcher;
    private final AudioDispatcher audioDispatcher;
    private final ExtendDispatcher extendDispatcher;
    private final DeviceStatusDispatcher deviceStatusDispatcher;

    /**
     * Building the dispatchers is what hooks them into native code; AudioDispatcher's constructor,
     * for one, registers its native callback with the manager at this point.
     */
    public CallbackDispatcher(DeviceManager deviceManager) {
        connectionDispatcher = new ConnectionDispatcher(deviceManager);
        videoDispatcher = new VideoDispatcher(deviceManager);
        audioDispatcher = new AudioDispatcher(deviceManager);
        extendDispatcher = new ExtendDispatcher(deviceManager);
        deviceStatusDispatcher = new DeviceStatusDispatcher(deviceManager);
    }

    public ConnectionDispatcher connectionDispatcher() {
        return connectionDispatcher;
    }

    public VideoDispatcher videoDispatcher() {
        return videoDispatcher;
    }

    public AudioDispatcher audioDispatcher() {
        return audioDispatcher;
    }

    public ExtendDispatcher extendDispatcher() {
        return extendDispatcher;
    }

    public DeviceStatusDispatcher deviceStatusDispatcher() {
        return deviceStatusDispatcher;
    }
}
