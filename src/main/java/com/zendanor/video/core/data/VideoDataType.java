package com.zendanor.video.core.data;

/**
 * What a player or a record page plays: cloud or SD-card recordings, or the live video of one
 * kind of device.
 */
public enum VideoDataType {
    CLOUD,
    DISK,
    RECORD,
    CLOUD_SINGLE,
    GARAGE,
    IPC_HUB,
    DOORBELL,
    ONLINE_IPC,
    ONLINE_NVR
}
