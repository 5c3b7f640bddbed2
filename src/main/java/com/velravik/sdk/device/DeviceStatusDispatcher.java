/*
 * At construction, registers a debouncing wrapper with the native layer. Holds the app callback
 * and the last delivered status with its time, which the wrapper reads and updates.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;

/**
 * 设备状态监听器，对短时间内重复的状态做了抖动处理
 */
public class DeviceStatusDispatcher {

    private static final String TAG = "DeviceStatusDispatcher";
    /**
     * -1 means no status has been delivered yet, and together with lastStatusTime 0 it lets the
     * first status through.
     */
    int lastStatus = -1;
    long lastStatusTime = 0;
    OnDevStatusChangeCallback callback;

    /**
     * 构造函数
     *
     * @param deviceManager the device manager
     */
    public DeviceStatusDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerDevStatusChangeCallback(new DevStatusDebounceCallback(this));
    }

    /**
     * 设置监听回调
     *
     * @param callback the callback
     */
    public void setCallback(OnDevStatusChangeCallback callback) {
        this.callback = callback;
    }

}
