package com.velravik.sdk.device.constant;

/**
 * Direction of a pan-tilt move.
 */
public enum PTZ {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
