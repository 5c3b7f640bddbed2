package com.velravik.sdk.device.constant;

/**
 * Whether the pan-tilt follows a moving object.
 */
public enum MotionTrackStatus {
    OPEN,
    CLOSE
}
