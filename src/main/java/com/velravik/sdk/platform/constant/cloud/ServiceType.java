package com.velravik.sdk.platform.constant.cloud;

/**
 * The kind of cloud-storage service a video device can be sold.
 */
public enum ServiceType {
    IPCAM,
    DOORBELL,
    GARAGE_DOOR,
    DVR_NVR
}
