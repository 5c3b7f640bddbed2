package com.velravik.sdk.device.service.cmd;

/**
 * Base of the raw packets that travel through sendDanaData and come back as extend data.
 */
public abstract class DanaCmdPacket {
}
