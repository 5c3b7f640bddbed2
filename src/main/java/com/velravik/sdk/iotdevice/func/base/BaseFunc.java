package com.velravik.sdk.iotdevice.func.base;

/**
 * A function of an IoT device (its class keys the device's constraint map).
 */
public abstract class BaseFunc {
}
