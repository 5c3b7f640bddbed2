package com.velravik.player.control;

/**
 * Where a video stream comes from.
 */
public enum StreamSource {
    Device
}
