/*
 * Receives each raw device status code that DeviceStatusListener forwards from the SDK.
 */
package com.garviza.video.plugin.c314.devicestatus;

public interface DeviceStatusCallback {

    void onStatusChanged(int status);

}
