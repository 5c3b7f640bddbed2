package com.velravik.sdk.iotdevice.func.constraint;

/**
 * The limits a device puts on one control command of a function.
 */
public class IotDeviceConstraint {
}
