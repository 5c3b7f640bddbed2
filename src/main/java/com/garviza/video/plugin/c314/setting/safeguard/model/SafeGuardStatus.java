package com.garviza.video.plugin.c314.setting.safeguard.model;

/**
 * Whether the camera guards by its plans at all.
 */
public enum SafeGuardStatus {
    OPEN,
    CLOSE
}
