package com.velravik.video.controller;

import com.velravik.player.control.DataListener;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Hands each audio frame of one stream to the listener configured for it.
 */
class AudioFrameCallback implements OnAudioDataCallback {
    volatile DataListener listener;

    @Override
    public void onRecieve(String devId, MsgType msgType, AvData avData) {
        DataListener current = listener;
        if (current != null) {
            current.onData(avData.getData(), avData.getSize());
        }
    }
}
