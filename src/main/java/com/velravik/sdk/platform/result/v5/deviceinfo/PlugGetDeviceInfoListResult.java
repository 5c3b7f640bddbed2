package com.velravik.sdk.platform.result.v5.deviceinfo;

/**
 * The device-info answer for a list of devices.
 */
public class PlugGetDeviceInfoListResult extends PlugGetDeviceInfoResult {
}
