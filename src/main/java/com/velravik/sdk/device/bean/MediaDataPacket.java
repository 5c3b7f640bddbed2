package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.MsgType;

/**
 * A frame waiting in VideoDispatcher's queue, with the device and kind it came with.
 */
public class MediaDataPacket {
    public final String devId;
    public final MsgType type;
    public final AvData data;

    public MediaDataPacket(String devId, MsgType type, AvData data) {
        this.devId = devId;
        this.type = type;
        this.data = data;
    }
}
