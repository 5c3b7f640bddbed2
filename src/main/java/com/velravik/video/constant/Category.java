package com.velravik.video.constant;

/**
 * The stream an audio playback belongs to.
 */
public enum Category {
    LIVE_VIDEO,
    SDCARD_VIDEO
}
