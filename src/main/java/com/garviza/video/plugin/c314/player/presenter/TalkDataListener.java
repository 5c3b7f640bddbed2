/*
 * Forwards each microphone buffer to the presenter's device as talk audio.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.player.control.DataListener;
import com.velravik.sdk.device.bean.AvData;

import java.util.Arrays;

/**
 * Sends each buffer of the microphone to the device as talk audio.
 */
class TalkDataListener implements DataListener {
    final PlayerPresenter presenter;

    TalkDataListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onData(byte[] data, int dataLen) {
        // Copies only the first dataLen bytes into a new array, so the sent data holds no bytes
        // past dataLen, stamped with the send time.
        presenter.player.audioController.sendMediaData2(presenter.device,
                new AvData(0, null, Arrays.copyOf(data, dataLen), 1, System.currentTimeMillis()));
    }
}
