package com.velravik.sdk.device.constant;

/**
 * Kind of device, as DeviceCache derives it from the platform's product types and features.
 */
public enum DeviceType {
    IPC,
    IPC_HUB,
    FISH_EYE_IPC,
    NVR,
    NVR_NO_MIX_MULTI_CHANNEL,
    NVR_NO_MIX_NO_MULTI_CHANNEL,
    NVR_SPLIT,
    DVR,
    DVR_NO_MIX_MULTI_CHANNEL,
    DVR_NO_MIX_NO_MULTI_CHANNEL,
    DVR_SPLIT,
    RING,
    GARAGE_DOOR_OPENER_WITH_CAMERA,
    DV
}
