/*
 * Requests to read and to set the push switch of each message type of a device.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import java.util.Map;

public interface MessagePushContract {

    void setMessagePushType(int paId, String deviceId, Map<String, Integer> map);

    void getMessagePushType(int paId, String deviceId);
}
