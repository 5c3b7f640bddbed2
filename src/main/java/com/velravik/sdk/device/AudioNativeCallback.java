/*
 * Queues one task per frame on the dispatcher's single-thread executor and returns at once, so the
 * caller never waits for listeners. The task captures the final parameters, and the frame object
 * itself is passed on, not copied.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Moves each native audio frame onto the dispatcher's worker thread.
 */
class AudioNativeCallback implements OnAudioDataCallback {
    final AudioDispatcher dispatcher;

    AudioNativeCallback(AudioDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onRecieve(final String devId, final MsgType msgType, final AvData avData) {
        dispatcher.executor.execute(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(devId, msgType, avData);
            }
        });
    }
}
