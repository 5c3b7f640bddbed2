package com.velravik.sdk.device.service;

/**
 * Parameters of a device command. Its fields travel to the device under their own names.
 */
public class BaseCmdRequest {

    /**
     * True when a parameter that the command cannot go without is missing; the command is then not
     * sent.
     */
    public boolean checkNull() {
        return false;
    }
}
