package com.garviza.video.plugin.c314.setting.safeguard.view;

import java.util.Map;

/**
 * A screen of the push switch of each message type ("motion", "sound"; 1 on, 0 off).
 */
public interface MessagePushView {

    void onMessagePushTypeLoaded(Map<String, Integer> typeSwitch);

    void onMessagePushTypeSet();

    void onMessagePushTypeSetError(Throwable e);
}
