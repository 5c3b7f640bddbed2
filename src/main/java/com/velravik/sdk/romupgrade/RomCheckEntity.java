package com.velravik.sdk.romupgrade;

/**
 * The firmware of a device: its id and current version.
 */
public class RomCheckEntity {

    public String deviceId;
    public String deviceRomCurVer;
}
