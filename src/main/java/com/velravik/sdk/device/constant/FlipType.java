package com.velravik.sdk.device.constant;

/**
 * How the picture is mirrored.
 */
public enum FlipType {
    NONE,
    HORIZONTAL,
    VERTICAL
}
