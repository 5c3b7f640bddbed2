package com.zendanor.video.playback.mode;

/**
 * Where a page's video comes from: the live camera, the cloud recordings or the SD card.
 */
public enum VideoMode {
    ONLINE_IPC,
    CLOUD,
    DISK
}
