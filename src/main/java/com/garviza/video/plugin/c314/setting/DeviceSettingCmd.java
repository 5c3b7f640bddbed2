package com.garviza.video.plugin.c314.setting;

import com.zendanor.video.core.cmd.JsonCmd;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads (GetDevSetting) or sets (SetDevSetting, with its value) one setting of the camera on its
 * JSON channel; the answer carries the setting's value.
 */
public class DeviceSettingCmd extends JsonCmd {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    final String cmd;
    final String name;
    final Integer value;

    public DeviceSettingCmd(String cmd, String name, Integer value) {
        this.cmd = cmd;
        this.name = name;
        this.value = value;
        transId = NEXT_ID.incrementAndGet();
        requestId = transId;
    }
}
