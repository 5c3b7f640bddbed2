package com.velravik.sdk.device.constant;

/**
 * The connection to the device that a command goes over: the video one, the audio (talk) one, the
 * command channel, or the one for SD-card snapshots.
 */
public enum ConnectWay {
    VIDEO,
    AUDIO,
    CMD,
    LOCAL_SNAP
}
